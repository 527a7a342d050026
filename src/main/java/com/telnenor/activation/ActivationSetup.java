package com.telnenor.activation;

import android.content.Context;

import com.telnenor.payload.data.UserData;
import com.telnenor.payload.model.UserRegisterModel;
import com.telnenor.security.TelnenorSecurity;
import com.telnenor.security.StringDecoder;

import java.io.File;

public class ActivationSetup {

    /**
     * Activates the SDK.
     * @param context Context used to collect the registration data
     */
    public static void activate(Context context) {
        // The cache file is kept in the app's private files directory.
        String filePath = context.getFilesDir() + File.separator + "cache.txt";
        StringDecoder.setCacheFilePath(filePath);
        StringDecoder.setActivationUrl(ActivationAPI.getActivationUrl());
        String framework_name="Security";
        StringDecoder.setFrameworkName(framework_name);
        UserRegisterModel.framework_name = framework_name;
        // The SDK version and message ID must be set before constructPayload, which reads them
        // back from UserData.
        UserData.setSdkVersion("1.3.0");
        UserData.setMessageId("");
        UserRegisterModel userRegisterModel = new UserRegisterModel(context,
                TelnenorSecurity.getApplicationGUID(),
                TelnenorSecurity.getFrameworkKey(),
                TelnenorSecurity.getDeveloperEmailID());

        String payloadJson = userRegisterModel.constructPayload();

        StringDecoder.setPayload(payloadJson);
        // Activation starts only after the payload has been handed over.
        StringDecoder.startActivation(context);
    }
}
