package com.telnenor.payload.data;

/**
 * The registration fields, filled by UserRegisterModel and ActivationSetup and read back when the
 * payload is built.
 */
public class UserData {

    private static String mSdkVersion;
    private static String mMessageId;
    private static String mAppGUID;
    private static String mAppKey;
    private static String mDeviceID;
    private static String mCountry;
    private static String mAppVersion;
    private static String mBrand;
    private static String mModel;
    private static String mStore;
    private static int mAppRevision;
    private static String mInstallerPackage;
    private static String mOsVersion;
    private static String mPlatform;
    private static String mResolution;
    private static float mLatitude;
    private static float mLongitude;
    private static int mFrameworkId;
    private static String mFilePath;
    private static boolean mIsLicensed;

    public static void setSdkVersion(String value) {
        mSdkVersion = value;
    }

    public static String getSdkVersion() {
        return mSdkVersion;
    }

    public static void setMessageId(String value) {
        mMessageId = value;
    }

    public static String getMessageId() {
        return mMessageId;
    }

    public static void setAppGUID(String value) {
        mAppGUID = value;
    }

    public static String getAppGUID() {
        return mAppGUID;
    }

    public static void setAppKey(String value) {
        mAppKey = value;
    }

    public static String getAppKey() {
        return mAppKey;
    }

    public static void setDeviceID(String value) {
        mDeviceID = value;
    }

    public static String getDeviceID() {
        return mDeviceID;
    }

    public static void setCountry(String value) {
        mCountry = value;
    }

    public static String getCountry() {
        return mCountry;
    }

    public static void setAppVersion(String value) {
        mAppVersion = value;
    }

    public static String getAppVersion() {
        return mAppVersion;
    }

    public static void setBrand(String value) {
        mBrand = value;
    }

    public static String getBrand() {
        return mBrand;
    }

    public static void setModel(String value) {
        mModel = value;
    }

    public static String getModel() {
        return mModel;
    }

    public static void setStore(String value) {
        mStore = value;
    }

    public static String getStore() {
        return mStore;
    }

    public static void setAppRevision(int value) {
        mAppRevision = value;
    }

    public static int getAppRevision() {
        return mAppRevision;
    }

    public static void setInstallerPackage(String value) {
        mInstallerPackage = value;
    }

    public static String getInstallerPackage() {
        return mInstallerPackage;
    }

    public static void setOsVersion(String value) {
        mOsVersion = value;
    }

    public static String getOsVersion() {
        return mOsVersion;
    }

    public static void setPlatform(String value) {
        mPlatform = value;
    }

    public static String getPlatform() {
        return mPlatform;
    }

    public static void setResolution(String value) {
        mResolution = value;
    }

    public static String getResolution() {
        return mResolution;
    }

    public static void setLatitude(float value) {
        mLatitude = value;
    }

    public static float getLatitude() {
        return mLatitude;
    }

    public static void setLongitude(float value) {
        mLongitude = value;
    }

    public static float getLongitude() {
        return mLongitude;
    }

    public static void setFrameworkId(int value) {
        mFrameworkId = value;
    }

    public static void setFilePath(String value) {
        mFilePath = value;
    }

    public static void setIsLicensed(boolean value) {
        mIsLicensed = value;
    }

    public static boolean isLicensed() {
        return mIsLicensed;
    }
}
