package com.telnenor.security;

import android.content.Context;

import java.io.FileOutputStream;

/**
 * The project's string decoder and its activation client. decode passes its argument through
 * unchanged: no decoding table ships with this build.
 */
public class StringDecoder {

    private static String mCacheFilePath;
    private static String mActivationUrl;
    private static String mFrameworkName;
    private static String mPayload;

    public static String decode(String value) {
        return value;
    }

    public static void setCacheFilePath(String path) {
        mCacheFilePath = path;
    }

    public static void setActivationUrl(String url) {
        mActivationUrl = url;
    }

    public static void setFrameworkName(String name) {
        mFrameworkName = name;
    }

    public static void setPayload(String payload) {
        mPayload = payload;
    }

    /**
     * Posts the payload to the activation URL off the main thread and keeps the answer in the
     * cache file. The values set before this call are the ones sent.
     */
    public static void startActivation(Context context) {
        final String url = mActivationUrl;
        final String payload = mPayload;
        final String cacheFilePath = mCacheFilePath;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String answer = TelnenorSecurity.sendHttpsPostRequest(url, payload);
                    FileOutputStream out = new FileOutputStream(cacheFilePath);
                    out.write(answer.getBytes("UTF-8"));
                    out.close();
                } catch (Exception ex) {
                    System.out.println(mFrameworkName + ": activation failed: " + ex);
                }
            }
        }, "telnenor-activation").start();
    }

    public static void killProcess(int pid) {
        android.os.Process.killProcess(pid);
    }
}
