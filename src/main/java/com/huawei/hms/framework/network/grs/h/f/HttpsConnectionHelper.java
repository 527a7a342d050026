package com.huawei.hms.framework.network.grs.h.f;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.common.IoUtils;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.grs.util.AppInfoUtils;
import com.telnenor.security.StringDecoder;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

public class HttpsConnectionHelper {

    /**
     * Opens an HTTPS connection for the URL with the custom socket factory, hostname verifier,
     * 10-second timeouts and user agent applied. Returns null for an empty URL or when the URL
     * does not give an HTTPS connection.
     */
    public static HttpsURLConnection a(String serviceUrl, Context context, String grsSdkName)
            throws IOException {
        if (TextUtils.isEmpty(serviceUrl))
            return null;
        URL getServiceUrl = new URL(serviceUrl);
        URLConnection openSecureUrl = getServiceUrl.openConnection();
        String tag = StringDecoder.decode("}xw|z");
        if (openSecureUrl instanceof HttpsURLConnection) {
            HttpsURLConnection connection = (HttpsURLConnection) openSecureUrl;
            try {
                // Apply the GRS socket factory and hostname verifier
                connection.setSSLSocketFactory(com.huawei.hms.framework.network.grs.h.g.SslConfigProvider.a(context));
                connection.setHostnameVerifier(com.huawei.hms.framework.network.grs.h.g.SslConfigProvider.a());
            } catch (IllegalArgumentException iae) {
                // If the factory or verifier is rejected, the connection is still configured and
                // returned with the platform defaults.
                Logger.w(tag, StringDecoder.decode("}xw|y"));
            }
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);
            // Output must be enabled before the write method below can call getOutputStream.
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            String createUserAgent = AppInfoUtils.getUserAgent(context,
                    StringDecoder.decode("}xw|x"), grsSdkName);
            Logger.d(tag, StringDecoder.decode("}xw|\u007f") + createUserAgent);
            connection.setRequestProperty(StringDecoder.decode("{~zt"), createUserAgent);
            return connection;
        } else {
            Logger.w(tag, StringDecoder.decode("}xw|~"));
            return null;
        }
    }

    /**
     * Writes content as the request body and always closes the stream, even when writing throws.
     * Null content or a null connection is only logged, and nothing is sent.
     */
    public static void a(HttpsURLConnection connection, String content) throws IOException {
        String tag = StringDecoder.decode("}xw|z");
        OutputStream os = null;
        if (content == null) {
            Logger.i(tag, StringDecoder.decode("}xw|}"));
            return;
        }
        if (connection == null) {
            Logger.i(tag, StringDecoder.decode("}xw||"));
            return;
        }
        try {
            os = connection.getOutputStream();
            os.write(content.getBytes(StringDecoder.decode("\u007f}v")));
            os.flush();
        } finally {
            IoUtils.closeSecure(os);
        }
    }
}
