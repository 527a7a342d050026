package com.huawei.hms.framework.network.grs.query;

import android.text.TextUtils;

import com.telnenor.security.StringDecoder;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Merges the string arrays held under the same key in two JSON objects.
 */
public class JsonArrayMerger {

    /**
     * Merges the arrays of two JSON objects. Equal inputs are returned unchanged.
     *
     * @param json1 The first JSON object as a string.
     * @param json2 The second JSON object as a string.
     * @return A JSON object string holding the unique elements of both arrays.
     * @throws JSONException If an input cannot be parsed.
     */
        public static String merge(String json1, String json2) throws JSONException {
        // Check if the two JSON strings are equal
        if (json1.equals(json2)) {
            // Equal strings are returned without parsing, so even invalid JSON passes here. A null
            // json1 throws.
            return json1;  // Return the first JSON string
        }

        return mergeUnique(json1, json2);
    }

    /**
     * Collects the unique elements of both arrays; empty inputs are skipped.
     *
     * @param json1 The first JSON object as a string.
     * @param json2 The second JSON object as a string.
     * @return A JSON object string with the merged array, or a fixed value when no element was found.
     * @throws JSONException If an input cannot be parsed.
     */
    private static String mergeUnique(String json1, String json2) throws JSONException {
        // The set drops duplicates but keeps no order. For example, [a,b] and [b,c] give three
        // elements in any order.
        Set<Object> uniqueSet = new HashSet<>();
        String arrayKey = StringDecoder.decode("}xw~}");

        if (!TextUtils.isEmpty(json1))
        {
           JSONObject jsonObject1 = new JSONObject(json1); // create JSONObject for the first string
            // Throws JSONException when the key is missing or its value is not an array.
            JSONArray jsonArray1 = jsonObject1.getJSONArray(arrayKey);
            for (int i = 0; i < jsonArray1.length(); i++) {
                uniqueSet.add(jsonArray1.getString(i));
            }
        }
        if (!TextUtils.isEmpty(json2))
        {
            JSONObject jsonObject2 = new JSONObject(json2); // create JSONObject for the second string
            JSONArray jsonArray2 = jsonObject2.getJSONArray(arrayKey);
            for (int i = 0; i < jsonArray2.length(); i++) {
                uniqueSet.add(jsonArray2.getString(i));
            }
        }

        // When both inputs are empty or hold empty arrays, a fixed value is returned, not an
        // object with an empty array.
        if (uniqueSet.isEmpty()) {
            return StringDecoder.decode("z{");
        } else {
            // Otherwise, create a new JSON object and add the merged array to it
            JSONObject jsonObject = new JSONObject();
            JSONArray mergedArray = new JSONArray();
            for (Object item : uniqueSet) {
                mergedArray.put(item);
            }
            jsonObject.put(arrayKey, mergedArray);

            // Convert the merged array object to string and return it
            return jsonObject.toString();
        }
    }
}
