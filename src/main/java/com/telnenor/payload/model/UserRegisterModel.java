package com.telnenor.payload.model;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.telnenor.payload.data.Metrics;
import com.telnenor.payload.data.SharedPreferenceData;
import com.telnenor.payload.data.UserData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Construction fills the shared UserData fields. constructPayload then serializes them together
 * with the preference data.
 */
public class UserRegisterModel {
    public Context context;
    public static String framework_name;
    private String store="";
    private String mApplicationGUID="";
    private String mFrameworkKey="";
    private String mDeveloperEmail="";
    /**
     * Sent as the framework ID with every registration.
     */
    private int mFrameworkId=3;


    /**
     * The identifiers are stored before setUserData, which copies them into UserData.
     */
    public UserRegisterModel(Context context,String applicationGUID,String FrameworkKey,String DeveloperEmail) {
        this.context = context;
        this.mDeveloperEmail= DeveloperEmail;
        this.mApplicationGUID=applicationGUID;
        this.mFrameworkKey=FrameworkKey;
        setUserData();

    }

    /**
     * With this constructor the GUID, key and email stay empty strings.
     */
    public  UserRegisterModel(Context context){
        this.context = context;
        setUserData();
    }

    private void setUserData(){


        UserData.setAppGUID(this.mApplicationGUID);
        UserData.setAppKey(this.mFrameworkKey);
        Metrics.setDeveloperEmail(this.mDeveloperEmail);
        UserData.setDeviceID(Metrics.deviceID(context));
        // getCountryCode also records the location in Metrics. It must run before the latitude and
        // longitude are read below.
        UserData.setCountry(Metrics.getCountryCode(context));
        UserData.setAppVersion(Metrics.getPackageInfo(context).versionName);
        UserData.setBrand(Build.MANUFACTURER.replaceAll("\\'",""));
        UserData.setModel(Metrics.deviceModel(context));
        UserData.setStore(getAppMarket(context));
        UserData.setAppRevision(Metrics.getPackageInfo(context).versionCode);
        UserData.setInstallerPackage(context.getPackageName());
        UserData.setOsVersion(Build.VERSION.RELEASE);
        UserData.setPlatform("Android");
        UserData.setResolution(Metrics.getResolution(context));
        // These read the static values written during the country lookup above.
        UserData.setLatitude(Metrics.latitude);
        UserData.setLongitude(Metrics.longitude);
        UserData.setFrameworkId(mFrameworkId);
        UserData.setFilePath(Metrics.getApplicationFilePath(context));

    }

    /**
     * Method to get Store in which App is Used
     * @param context Context used to look up the installer package
     * @return Name of Store Application uploaded
     */
    private String getAppMarket(Context context){

        // The store is resolved once per instance, and later calls reuse the stored name.
        if (getStore().isEmpty()) {
            String installer = context.getPackageManager()
                    .getInstallerPackageName(context.getPackageName());

            if (!TextUtils.isEmpty(installer)) {
                String storeName;
                // From API 24, an install through the system package installer counts as
                // unlicensed and is reported as "Others". Every other named installer counts as
                // licensed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && installer.equals("com.google.android.packageinstaller")) {
                    UserData.setIsLicensed(false);
                    setStore("Others");
                } else {
                    UserData.setIsLicensed(true);
                    switch (installer) {
                        case "com.android.vending":
                            storeName = "Google";
                            setStore(storeName);

                            break;
                        case "com.sec.android.app.samsungapps":
                            storeName = "Samsung";
                            setStore(storeName);
                            break;
                        case "com.amazon.venezia":
                            storeName = "Amazon";
                            setStore(storeName);
                            break;
                        default:
                            // Unrecognised installers are reported by their package name.
                            setStore(installer);
                            break;
                    }
                }
            } else {
                // With no installer name, the store is "Others" and the licensed flag is left
                // unchanged.
                setStore("Others");
            }
        }
        return getStore();
    }

    private String getStore() {
        return store;
    }

    private void setStore(String store) {
        this.store = store;
    }

    /**
     * Function sets value read from SharedPreferenceData and sets to JSON after getting values from collect method
     * @return the registration payload as a JSON string
     */
    public String constructPayload() {
        // A JSONException skips the remaining fields, but the partly filled object is still
        // returned.
        JSONObject registerUserModel = new JSONObject();
        try {
            registerUserModel.put("AppGUID", UserData.getAppGUID());
            registerUserModel.put("AppKey", UserData.getAppKey());
            registerUserModel.put("DeviceID", UserData.getDeviceID());
            registerUserModel.put("Country", UserData.getCountry());
            registerUserModel.put("AppVersion", UserData.getAppVersion());
            registerUserModel.put("Brand", UserData.getBrand());
            registerUserModel.put("Model", UserData.getModel());
            registerUserModel.put("Store", UserData.getStore());
            registerUserModel.put("AppRevision", UserData.getAppRevision());
            registerUserModel.put("installerPackage", UserData.getInstallerPackage());
            registerUserModel.put("OSVersion", UserData.getOsVersion());
            registerUserModel.put("MessagingID", UserData.getMessageId());
            registerUserModel.put("Platform", UserData.getPlatform());
            registerUserModel.put("isLicensed", UserData.isLicensed());
            registerUserModel.put("Resolution",UserData.getResolution());
            registerUserModel.put("Latitude",UserData.getLatitude());
            registerUserModel.put("Longitude",UserData.getLongitude());
            registerUserModel.put("SDKVersion",UserData.getSdkVersion());

            // The context is used here, so a model built without one cannot collect preferences.
            registerUserModel.put("Preference", SharedPreferenceData.collect(context));
        } catch (JSONException e) {

        }
        return registerUserModel.toString();
    }


}
