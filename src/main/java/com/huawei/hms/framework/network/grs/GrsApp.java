package com.huawei.hms.framework.network.grs;

/**
 * App-wide GRS settings. This app sets no brand and no app config name: the GRS assets stand at
 * the asset root under their default names.
 */
public class GrsApp {
    private static final GrsApp INSTANCE = new GrsApp();

    public static GrsApp getInstance() {
        return INSTANCE;
    }

    /** The brand followed by the separator; empty, as no brand is set. */
    public String getBrand(String separator) {
        return "";
    }

    /** None is set, so the config file's default name is used. */
    public String getAppConfigName() {
        return null;
    }
}
