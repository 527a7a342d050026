/*
 * Chooses the backing lookup once, at construction, and forwards every getString to it. If a
 * string resource found under a hashed name decodes to non-empty text and the device runs API 26
 * or later, a ResourceBackedSource is used; otherwise a LegacyConfigStore is used.
 */
package app.config;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import java.io.UnsupportedEncodingException;

import mitt.JamBank.LogStub;

import app.config.api.ConfigLookup;

public class ConfigProvider {
    public final ConfigLookup source;

    public ConfigProvider(Context context, String packageName) {
        // The decoded text is only tested for emptiness. A null from any failure counts as empty
        // and selects the legacy store.
        String resourceValue = readEncodedResource(context, packageName);
        if (!TextUtils.isEmpty(resourceValue) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            source = new ResourceBackedSource(context, packageName);
        } else {
            source = new LegacyConfigStore(context, packageName);
        }
    }

    /**
     * Called from the constructor before source is assigned, so it must not depend on source.
     * Being final, subclasses cannot change it.
     */
    public final String readEncodedResource(Context context, String packageName) {
        String encoded = ResourceUtil.lookupHashedResource(context, packageName,
                dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""),
                dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        if (encoded != null) {
            try {
                // A malformed encoding surfaces as IllegalArgumentException and an unknown charset
                // as UnsupportedEncodingException. Both are logged and turned into null.
                byte[] decoded = TextCodec.decode(encoded);
                return new String(decoded, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                LogStub.log(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""),
                        dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("") + e.getMessage());
                return null;
            }
        }
        return null;
    }

    public String getString(String section, String key) {
        return source.getString(section, key);
    }
}
