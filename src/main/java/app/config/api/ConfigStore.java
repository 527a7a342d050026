package app.config.api;

/** Turns a stored configuration value into its text; the default when it can't. */
public interface ConfigStore {
    String getString(String key, String defaultValue);
}
