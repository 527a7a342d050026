/*
 * Static helpers that read app string resources by name. lookupHashedResource builds the name by
 * digesting the input text, encoding the digest with TextCodec and prefixing the result. Missing
 * resources and digest or charset errors give null instead of an exception.
 */
package app.config;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import mitt.JamBank.LogStub;

public class ResourceUtil {
    public static String getResourceString(Context context, String packageName, String resourceName) {
        if (TextUtils.isEmpty(resourceName)) {
            return null;
        }

        int resourceId = context.getResources().getIdentifier(resourceName,
                dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""), packageName);
        // getIdentifier returns 0 when no resource of that type has this name.
        if (resourceId == 0) {
            return null;
        }

        try {
            return context.getResources().getString(resourceId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    // The resource name is the prefix followed by the encoded digest of the input
    public static String lookupHashedResource(Context context, String packageName, String prefix, String input) {
        try {
            // A null input throws NullPointerException here, and that exception is not caught.
            byte[] hash = digestBytes(input.getBytes(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("")));
            String encoded = TextCodec.encode(hash);
            String key = prefix + encoded;
            return getResourceString(context, packageName, key);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            LogStub.log(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""),
                    dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("") + e.getMessage());
            return null;
        }
    }

    /**
     * Takes a fresh MessageDigest on each call, so no digest state is shared between calls.
     */
    public static byte[] digestBytes(byte[] data) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        return digest.digest(data);
    }
}
