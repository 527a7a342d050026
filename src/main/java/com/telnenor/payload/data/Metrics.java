package com.telnenor.payload.data;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Static helpers that gather device, app and locale details for the registration payload. latitude
 * and longitude hold the last location read.
 */
public class Metrics {

    public static float latitude;
    public static float longitude;
    static String developerEmail="";
    public Metrics() {
    }


    /**
     *  Android Device ID
     * @param context Activity Context passed
     * @return Device ID
     */
    public static String deviceID(Context context){
        String  androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID
        );
        return  androidId;
    }

    /**
     * Returns null when the package cannot be found.
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            return manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Get User Country Code Based on SIM, location or locale
     * @param context Activity Context passed
     * @return Country Code
     */
    public static String getCountryCode(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        Resources resources = context.getResources();

        // The locale's three-letter code, such as "USA", is the starting fallback.
        String country_code = resources.getConfiguration().locale.getISO3Country();

        LocationService locationService = new LocationService(context);
        // This call also stores latitude and longitude in the static fields, whether or not its
        // result is used.
        getCountryCodeBasedLocation(locationService,context);

        // Order of preference is SIM country, then geocoded country, then locale. A SIM value such
        // as "us" is returned as "US".
        if (manager.getSimCountryIso().length() > 0){
            country_code = manager.getSimCountryIso();
        }else if (locationService.canGetLocation()) {

            country_code = getCountryCodeBasedLocation(locationService, context);
        }
        // Geocoding may find no address, so fall back to the locale code.
        if(country_code==null)
            country_code = resources.getConfiguration().locale.getISO3Country();

        return country_code.toUpperCase();
    }

    /**
     * Returns null when the geocoder throws or finds no address. An IOException is swallowed.
     */
    private static String getCountryCodeBasedLocation(LocationService locationService, Context context) {
        String countryCode = null ;
        latitude=(float)locationService.getLatitude();
        longitude=(float)locationService.getLongitude();
        Geocoder geocoder = new Geocoder(context);

        try {
            // At most one address is requested.
            List<Address> addresses = geocoder.getFromLocation(latitude,longitude,1);

            if(addresses != null && addresses.size()>0){
                countryCode= addresses.get(0).getCountryCode();

            }
        } catch (IOException e) {

        }

        return countryCode;
    }

    /**
     * Get Device Model Information
     * @param context Activity Context passed
     * @return Device Model
     */
    public static String deviceModel(Context context){
        // When the lower-cased model contains the manufacturer, that part is removed. For example,
        // manufacturer "Acme" and model "Acme X1" give "x1". Otherwise the model keeps its case
        // and only apostrophes are removed.
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        String model = Build.MODEL.toLowerCase();
        if (model.contains(manufacturer)) {
            return model.replace(manufacturer,"").trim();
        } else {
            return Build.MODEL.replaceAll("\\'","");
        }
    }
    /**
     * Developer Email Information
     * @param email DeveloperEmail
     */
    public static void setDeveloperEmail(String email){
        Metrics.developerEmail = email;
    }

    /**
     * 280 maps to XHDPI, 360 to 480 map to XXHDPI, 560 maps to XXXHDPI and 213 maps to TV. Any
     * unlisted density gives an empty string.
     */
    public static String getResolution(Context context){
        String resolution = "";
        switch (context.getResources().getDisplayMetrics().densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                resolution = "LDPI";
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                resolution = "MDPI";
                break;
            case DisplayMetrics.DENSITY_HIGH:
                resolution = "HDPI";
                break;
            case 280:
                resolution = "XHDPI";
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                resolution = "XHDPI";
                break;
            case 360:
                resolution = "XXHDPI";
                break;
            case 400:
                resolution = "XXHDPI";
                break;
            case 420:
                resolution = "XXHDPI";
                break;
            case 480:
                resolution = "XXHDPI";
                break;
            case 560:
                resolution = "XXXHDPI";
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                resolution = "XXXHDPI";
                break;
            case 213:
                resolution = "TV";
                break;
        }

        return resolution;
    }

    public static String getApplicationFilePath(Context context){
        File path = context.getFilesDir();
        // Returns a fixed message instead of null when there is no files directory.
        if(path != null){
            return path.getAbsolutePath();

        }
        return "Couldn't retrieve ApplicationFilePath";
    }

}
