package app.config;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import app.config.api.ConfigLookup;
import app.config.api.ConfigStore;
import mitt.JamBank.LogStub;

/**
 * The unencrypted configuration: the JSON file in the app's assets, read through
 * JsonConfigSource with the package's own section merged in. Missing or unreadable, it holds
 * nothing and every read gives the default.
 */
public class LegacyConfigStore implements ConfigLookup {
    public static final String CONFIG_ASSET = "app-config.json";

    public final JsonConfigSource json;

    public LegacyConfigStore(Context context, String packageName) {
        JsonConfigSource source;
        try (InputStream stream = context.getAssets().open(CONFIG_ASSET)) {
            source = new JsonConfigSource(stream, packageName);
        } catch (IOException e) {
            LogStub.log(LegacyConfigStore.class.getSimpleName(), e);
            source = new JsonConfigSource(null, packageName);
        }
        json = source;
    }

    @Override
    public String getString(String section, String key) {
        return json.getString(section, key);
    }

    /** The store for unencrypted values: each as it stands, the default when missing. */
    public ConfigStore loadStore() {
        return (value, defaultValue) -> value != null ? value : defaultValue;
    }
}
