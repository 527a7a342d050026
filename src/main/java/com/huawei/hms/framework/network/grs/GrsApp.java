package com.huawei.hms.framework.network.grs;

/**
 * App-wide GRS settings. This app sets no brand and no app config name: the GRS assets stand at
 * the asset root under their default names.
 */
public class GrsApp {
    private static final GrsApp INSTANCE = new GrsApp();

    private String brand;

    private String appConfigName;

    public static GrsApp getInstance() {
        return INSTANCE;
    }

    /** The brand followed by the separator, or empty when no brand is set. */
    public String getBrand(String separator) {
        return brand == null || brand.isEmpty() ? "" : brand + separator;
    }

    public String getAppConfigName() {
        return appConfigName;
    }
}
