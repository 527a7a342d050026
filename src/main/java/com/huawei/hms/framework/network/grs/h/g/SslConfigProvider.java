package com.huawei.hms.framework.network.grs.h.g;

import android.content.Context;

import com.huawei.hms.framework.network.grs.GrsApp;
import com.telnenor.security.StringDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import ssl.KeyStoreTrustManager;
import ssl.SecureSocketFactory;
import verify.HostVerifier;

public class SslConfigProvider {
    /**
     * Hostname verifier used for the GRS HTTPS connections.
     */
    private static final HostnameVerifier a = new HostVerifier();

    /**
     * Every call returns the same shared verifier instance.
     */
    public static HostnameVerifier a() {
        return a;
    }

    /**
     * Creates the SSL socket factory from an asset file chosen by brand.
     *
     * @param context The context on Android system.
     * @return Return a SSLSocketFactory object.
     */
    public static SSLSocketFactory a(Context context) {
        try {
            // The asset name is a brand-specific prefix plus a fixed suffix, so each brand needs
            // its own keystore asset.
            InputStream inputStream = context.getAssets()
                    .open(GrsApp.getInstance().getBrand(StringDecoder.decode("y\u007fq"))
                            + StringDecoder.decode("}xw|s"));
            SecureSocketFactory sf = new SecureSocketFactory(
                    new KeyStoreTrustManager(inputStream, StringDecoder.decode("z{")));
            return sf;
        } catch (IOException e) {
            // These failures are rethrown as AssertionError, an Error, so the
            // IllegalArgumentException catch in the caller does not handle them.
            throw new AssertionError(e);
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        }
    }
}
