package com.telnenor.activation;

import com.telnenor.security.TelnenorSecurity;

/**
 * The activation endpoint: the system property telnenor.activation.url when set, else the
 * security server's base URL.
 */
public class ActivationAPI {

    public static String getActivationUrl() {
        return System.getProperty("telnenor.activation.url", TelnenorSecurity.getBaseURL());
    }
}
