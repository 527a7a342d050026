package app.config.api;

/** Reads a configuration value; the default when it has none. */
public interface ConfigReader {
    String getString(String key, String defaultValue);
}
