/*
 * Serves config values from an encrypted store whose key parameters come from a string resource.
 * The store is built lazily on the first getString. loadStore decodes the resource into JSON,
 * reads five strings and an integer into KeyParams, and wraps them in an EncryptedConfigStore. If
 * that fails, the store loaded from LegacyConfigStore is used instead. Each lookup also maps the
 * section name through a hashed-name resource before querying the store.
 */
package app.config;

import android.content.Context;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import java.io.UnsupportedEncodingException;

import mitt.JamBank.LogStub;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.api.ConfigLookup;
import app.config.api.ConfigStore;

public class ResourceBackedSource implements ConfigLookup {
    public final Context context;
    public final String packageName;
    /**
     * Null until the first getString; set then and reused by later calls.
     */
    public ConfigStore cachedStore;

    public ResourceBackedSource(Context context, String packageName) {
        LogStub.log(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""),
                dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public String getString(String section, String key) {
        if (cachedStore == null) {
            cachedStore = loadStore();
        }
        // A null from loadStore covers both a missing resource and any decode or JSON error.
        if (cachedStore == null) {
            LogStub.log(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""),
                    dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
            cachedStore = new LegacyConfigStore(context, packageName).loadStore();
        }
        // The caller's section name is not passed on directly. The resource found under its hash
        // is passed instead, or null if none exists.
        String hashedSection = ResourceUtil.lookupHashedResource(context, packageName,
                dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""), section);
        return cachedStore.getString(hashedSection, key);
    }

    public ConfigStore loadStore() {
        String encodedConfig = ResourceUtil.lookupHashedResource(context, packageName,
                dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""),
                dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        if (encodedConfig == null) {
            return null;
        }

        try {
            String json = new String(TextCodec.decode(encodedConfig),
                    dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
            JSONObject root = new JSONObject(json);

            // getString and getInt throw JSONException when a field is missing or has the wrong
            // type. That reaches the catch below, which returns null and triggers the legacy
            // fallback.
            String first = root.getString(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
            String second = root.getString(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
            String third = root.getString(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
            String fourth = root.getString(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
            int intValue = root.getInt(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
            String fifth = root.getString(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));

            KeyParams params = new KeyParams(first, second, third, fourth, fifth, intValue);

            return new EncryptedConfigStore(params);
        } catch (UnsupportedEncodingException | JSONException | IllegalArgumentException e) {
            LogStub.log(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""),
                    dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("") + e.getMessage());
            return null;
        }
    }
}
