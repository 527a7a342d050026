package app.config.api;

/** A source of configuration values, by section and key. */
public interface ConfigLookup {
    String getString(String key, String defaultValue);
}
