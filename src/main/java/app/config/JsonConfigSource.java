/*
 * Holds a JSON document parsed from a stream and answers path-style lookups against it. After
 * parsing, mergeSection picks the entry of a sections array whose identifying field equals the
 * given key. Depending on a numeric setting read through getString, it either copies one value
 * from that entry or deep-merges the entry into the root via putRecursive. Parse and JSON errors
 * are logged rather than thrown, leaving the document as it was, and getString then falls back to
 * its default.
 */
package app.config;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Iterator;

import mitt.JamBank.LogStub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config.api.ConfigReader;

public class JsonConfigSource implements ConfigReader {
    public final JSONObject json;

    public JsonConfigSource(InputStream stream, String packageSpecificKey) {
        // Must run before mergeSection, because the merge reads and writes json.
        json = readJson(stream);
        mergeSection(packageSpecificKey);
    }

    /**
     * Returns an empty object for a null stream or on a read or parse failure, so json is never
     * null. With an empty object, the later merge finds no sections array and only logs.
     */
    public final JSONObject readJson(InputStream stream) {
        final String tag = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("");
        if (stream != null) {
            try {
                return new JSONObject(StreamReader.readToString(stream,
                        dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("")));
            } catch (IOException e) {
                LogStub.log(tag, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
            } catch (JSONException e) {
                LogStub.log(tag, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
            }
        }
        return new JSONObject();
    }

    public final void mergeSection(String packageSpecificKey) {
        final String copiedKey = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("");
        final String tag = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("");

        try {
            JSONObject section = findSection(packageSpecificKey);
            if (section == null) {
                return;
            }

            // The second argument of getString acts as the default, returned when the path is
            // missing.
            String numericText = getString(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""),
                    dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
            // Starts from a fixed default, which is kept when the text is not a number.
            BigDecimal numericValue = new BigDecimal(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));

            try {
                // valueOf goes through the double's string form, so the text 2 becomes 2.0.
                // compareTo ignores scale, so 2.0 still equals a threshold of 2.
                numericValue = BigDecimal.valueOf(Double.parseDouble(numericText));
            } catch (NumberFormatException e) {
                LogStub.log(tag, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
            }

            // Equal to the first threshold: copy a single value; at or above the second: merge the whole section
            if (numericValue.compareTo(new BigDecimal(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""))) == 0) {
                // getJSONObject throws if the root lacks this object, and getString throws if the
                // section lacks the copied key. Either way the outer catch is reached and nothing
                // is written.
                json.getJSONObject(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""))
                    .put(copiedKey, section.getString(copiedKey));
            } else if (numericValue.compareTo(new BigDecimal(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""))) >= 0) {
                Iterator<String> keys = section.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // This one key is skipped so that it is not copied into the root.
                    if (!dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("").equals(key)) {
                        putRecursive(key, section.get(key), json);
                    }
                }
            }
        } catch (JSONException e) {
            LogStub.log(tag, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        }
    }

    /**
     * When both the incoming value and the existing target entry are objects, their children merge
     * recursively; otherwise the value replaces the target entry, so arrays are replaced whole.
     * Example: target {a:{x:1,y:2}} merged with key a and value {y:3} gives {a:{x:1,y:3}}. A null
     * key, value or target is ignored.
     */
    public final void putRecursive(String key, Object value, JSONObject target) throws JSONException {
        if (key == null || value == null || target == null) {
            return;
        }

        if (value instanceof JSONObject && target.optJSONObject(key) != null) {
            JSONObject nested = (JSONObject) value;
            for (Iterator<String> keys = nested.keys(); keys.hasNext();) {
                String k = keys.next();
                putRecursive(k, nested.get(k), target.getJSONObject(key));
            }
        } else {
            target.put(key, value);
        }
    }

    /**
     * Returns the first matching entry, or null. A missing array, or an entry that lacks the
     * compared field, throws JSONException, which mergeSection catches.
     */
    public final JSONObject findSection(String packageSpecificKey) throws JSONException {
        JSONArray sections = json.getJSONArray(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        for (int i = 0; i < sections.length(); i++) {
            JSONObject candidate = sections.getJSONObject(i);
            if (candidate.getString(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("")).equals(packageSpecificKey)) {
                return candidate;
            }
        }
        return null;
    }

    @Override
    public String getString(String section, String key) {
        String separator = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("");
        // A section ending in the separator returns the default at once, since split would drop
        // the trailing empty part.
        if (section.endsWith(separator)) {
            return key;
        }

        // Walks the path parts after the first one; the last part names the value
        String[] parts = section.split(separator);
        try {
            JSONObject current = json;
            // Example: parts P0, P1, P2 descend into the object at P1 and return the text of its
            // P2 entry.
            for (int i = 1; i < parts.length; i++) {
                if (i == parts.length - 1) {
                    Object val = current.get(parts[i]);
                    // Non-string values are returned through toString, e.g. the number 2 becomes
                    // the text 2.
                    return val.toString();
                } else {
                    current = current.getJSONObject(parts[i]);
                }
            }
        } catch (JSONException e) {
            LogStub.log(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""),
                    dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("") + section);
        }
        return key;
    }

    @Override
    public String toString() {
        // Uses the hash of the serialized JSON text, not the content itself.
        return dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("") + json.toString().hashCode() + "";
    }
}
