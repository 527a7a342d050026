/*
 * Holds app-wide static state for runtime integrity checks and drives them: the stored contexts, a
 * list of detected issue tags and two flags. The initialize overloads store contexts, call named
 * static check methods through reflection via randamMethodCall, and register a clipboard listener.
 * Checks append tags to mFindHackingTypes. getIssueType turns the first tag into a numeric code,
 * and showSecurityIssueWindow launches InsecureSettingsActivity with that code. Once a warning has
 * been shown, ActivityLifeCycle re-shows it on every resume. reportSecurityStatus builds a payload
 * from app identifiers, the device ID and the deduplicated tags, then posts it over HTTPS only
 * when it differs from the copy last stored in SharedPreferences.
 */
package com.telnenor.security;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import javax.net.ssl.HttpsURLConnection;

import com.telnenor.activation.ActivationSetup;

import mitt.JamBank.LogStub;

public class TelnenorSecurity {
    
    public static String[] mChecksumClassArr = new String[] { StringDecoder.decode("}sszs"), StringDecoder.decode("}sszr"), StringDecoder.decode("}ss{{"),
            StringDecoder.decode("}ss{z") };
    public static String[] mChecksumMethoddArr = new String[] { StringDecoder.decode("}ss{y"), StringDecoder.decode("}ss{x"), StringDecoder.decode("}ss{\u007f"), StringDecoder.decode("}ss{~") };
    /**
     * Class names paired index-for-index with mDeviceMethoddArr; runDeviceCheck reads only the
     * pair at getIndex().
     */
    public static String[] mDeviceClassArr = new String[] { StringDecoder.decode("}ss{}"), StringDecoder.decode("}ss{|"), StringDecoder.decode("}ss{s"),
            StringDecoder.decode("}ss{r") };
    public static String[] mDeviceMethoddArr = new String[] { StringDecoder.decode("}sst{"), StringDecoder.decode("}sstz"), StringDecoder.decode("}ssty"),
            StringDecoder.decode("}sstx") };
    /**
     * Issue tags in the order they were added, with duplicates kept; getIssueType reads only the
     * first entry, while reportSecurityStatus deduplicates the whole list.
     */
    public static ArrayList<String> mFindHackingTypes = new ArrayList<>();
    public static Random rand = new Random();

    /**
     * Strong reference set only by the Activity-taking initialize overloads;
     * showSecurityIssueWindow and reportSecurityStatus use it as a fallback when no resumed
     * activity is known.
     */
    public static Activity mActivityContext = null;
    public static Context mAppContext = null;
    /**
     * Set by showSecurityIssueWindow and never cleared in this class, so every later resume
     * re-opens the warning screen.
     */
    public static boolean mSecurityIssueWindow = false;
    /**
     * Written only by recordHackingIssue, when a context or a resumed activity is missing at the
     * moment the issue is recorded.
     */
    public static String lastIssueIdentified = null;

    /**
     * Read only by disableClipboardData; when it is false, no clipboard listener is registered.
     */
    public static boolean mdisableClipboard = true;
    /**
     * Toggle used by the clipboard listener to tell its own wipe apart from a copy made by the
     * user.
     */
    public static boolean mTelnenorClipboardReset = false;

    /**
     * Sent as an extra to InsecureSettingsActivity by both launch branches of
     * showSecurityIssueWindow.
     */
    public static String mInsecureAppName = StringDecoder.decode("z{");

    /**
     * Weak so that a finished activity can still be collected; onActivityResumed replaces it each
     * time, so it always tracks the most recently resumed activity.
     */
    private static WeakReference<Activity> currentActivity;

    /**
     * Stores both contexts and registers the clipboard listener, but unlike the other overloads
     * runs no reflective checks. Each call registers another listener.
     */
    public static void initialize(Activity context) {
        mActivityContext = context;
        mAppContext = context.getApplicationContext();
        disableClipboardData(context);

    }

    /**
     * Leaves mActivityContext untouched, then calls four no-argument static methods of one class
     * in a fixed order. A lookup failure in one call is swallowed, so the remaining calls still
     * run.
     */
    public static void initialize(Context context) {
        mAppContext = context;

        String checkClass = StringDecoder.decode("}ssu\u007f");
        randamMethodCall(checkClass, StringDecoder.decode("}ssu~"));
        randamMethodCall(checkClass, StringDecoder.decode("}ssu}"));
        randamMethodCall(checkClass, StringDecoder.decode("}ssu|"));
        randamMethodCall(checkClass, StringDecoder.decode("}ssus"));

        disableClipboardData(context);

    }

    /**
     * Same sequence as the Context overload, but also records the activity for later launches of
     * the warning screen.
     */
    public static void initialize(Activity app, Context context) {
        
        mAppContext = context;
        mActivityContext = app;

        String checkClass = StringDecoder.decode("}ssu\u007f");
        randamMethodCall(checkClass, StringDecoder.decode("}ssu~"));
        randamMethodCall(checkClass, StringDecoder.decode("}ssu}"));
        randamMethodCall(checkClass, StringDecoder.decode("}ssu|"));
        randamMethodCall(checkClass, StringDecoder.decode("}ssus"));

        disableClipboardData(context);

    }

    public static Context getAppContext() {
        return mAppContext;
    }

    /**
     * Appends the same tag on every call, so repeated calls add duplicate entries.
     */
    public static void addHackingType() {
        mFindHackingTypes.add(StringDecoder.decode("}sp\u007f|"));

    }

    public static int getHackingTypeCount() {
        return mFindHackingTypes.size();
    }

    /**
     * Returns a constant 0, so runDeviceCheck always uses the first class/method pair.
     */
    public static int getIndex() {
        return 0;
    }

    /**
     * Strips the first character when the name starts with a given prefix, substitutes one
     * substring for another, then loads the class. It calls a static, no-argument method declared
     * on that class itself (setAccessible also allows private ones). Lookup and reflective errors
     * are ignored, and a failed call has no effect.
     */
    public static void randamMethodCall(String className, String methodName) {

        try {

            if (className.startsWith(StringDecoder.decode("}sp|r"))) {
                className = className.substring(1);
            }

            System.out.println(StringDecoder.decode("}sp}{") + className + StringDecoder.decode("}ru|") + methodName + StringDecoder.decode("}sp}z"));
            Class<?> ClassNameObj = Class.forName(className.replace(StringDecoder.decode("y\u007fq"), StringDecoder.decode("}ru|")));

            Method method = ClassNameObj.getDeclaredMethod(methodName);
            method.setAccessible(true);
            method.invoke(null);

        } catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | ClassNotFoundException e) {

        }

    }

    /**
     * Same resolution steps as the no-argument variant, but the target must declare exactly one
     * parameter of type Context, which receives app. No progress line is printed.
     */
    public static void randamMethodCall(Context app, String className, String methodName) {
        try {

            if (className.startsWith(StringDecoder.decode("}sp|r"))) {
                className = className.substring(1);
            }

            Class<?> ClassNameObj = Class.forName(className.replace(StringDecoder.decode("y\u007fq"), StringDecoder.decode("}ru|")));

            Method method = ClassNameObj.getDeclaredMethod(methodName, Context.class);
            method.setAccessible(true);
            method.invoke(null, app);

        } catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | ClassNotFoundException e) {

        }

    }

    /**
     * The parameter type must be declared exactly as Activity; a method taking Context is not
     * found and the call is silently skipped.
     */
    public static void randamMethodCall(Activity app, String className, String methodName) {
        try {

            if (className.startsWith(StringDecoder.decode("}sp|r"))) {
                className = className.substring(1);
            }

            Class<?> ClassNameObj = Class.forName(className.replace(StringDecoder.decode("y\u007fq"), StringDecoder.decode("}ru|")));

            Method method = ClassNameObj.getDeclaredMethod(methodName, Activity.class);
            method.setAccessible(true);
            method.invoke(null, app);

        } catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | ClassNotFoundException e) {

        }

    }

    public static void runLucDetection() {
       
    }


    public static void runChecksumCheck() {
        
    }

    /**
     * Passes mAppContext as is, so the target receives null if no initialize overload has run.
     */
    public static void runDeviceCheck() {

        randamMethodCall(mAppContext, mDeviceClassArr[getIndex()], mDeviceMethoddArr[getIndex()]);

    }

    /**
     * Always appends the tag. lastIssueIdentified is set only when mAppContext is null or no
     * activity has resumed yet.
     */
    public static void recordHackingIssue() {

        String issueType = StringDecoder.decode("}ssux");
        mFindHackingTypes.add(issueType);

        if (mAppContext == null || currentActivity == null) {

            lastIssueIdentified = issueType;

        }

    }

    /**
     * Runs the activation with the stored app context.
     */
    public static void activate() {
        ActivationSetup.activate(mAppContext);
    }

    public static void runMalwareCheck() {
      
    }

    public static void runSecurityCheck() {
       
    }

    public static void checkAppSignature() {
    }

    /**
     * Returns a fixed string; like getFrameworkKey, getApplicationGUID, getAppVersion and
     * getBaseURL, its value comes solely from StringDecoder.
     */
    public static String getDeveloperEmailID() {
        return StringDecoder.decode("}ssuz");

    }

    /**
     * Prefers mAppContext and falls back to mActivityContext; at least one initialize overload
     * must have run first, since the fallback is dereferenced without a check.
     */
    public static String getDeviceID() {
        if (mAppContext != null)
            return Settings.Secure.getString(mAppContext.getContentResolver(), StringDecoder.decode("zxw"));
        else
            return Settings.Secure.getString(mActivityContext.getContentResolver(), StringDecoder.decode("zxw"));
    }

    public static String getFrameworkKey() {
        return StringDecoder.decode("}ssuy");

    }

    public static String getApplicationGUID() {
        return StringDecoder.decode("}ssts");

    }

    public static String getAppVersion() {
        return StringDecoder.decode("}sst|");

    }

    /**
     * reportSecurityStatus uses this value as the prefix of the status URL.
     */
    public static String getBaseURL() {
        return StringDecoder.decode("}sstr");

    }

    /**
     * Installs a TLSSocketFactory on the connection, sets the method and two headers, and writes
     * data with writeBytes, which keeps only the low byte of each char. The response lines are
     * joined without line breaks. An HTTP error status makes getInputStream throw, which
     * propagates to the caller; the finally block disconnects in every case.
     */
    public static String sendHttpsPostRequest(String strURl, String data) throws Exception {

        URL obj = new URL(strURl);
        HttpsURLConnection con = (HttpsURLConnection) obj.openConnection();

        TLSSocketFactory tlsSSLSocketFactory = new TLSSocketFactory();

        con.setSSLSocketFactory(tlsSSLSocketFactory);

        con.setRequestMethod(StringDecoder.decode("{~zy"));
        con.setRequestProperty(StringDecoder.decode("uyq~"), StringDecoder.decode("}sp}\u007f"));
        con.setRequestProperty(StringDecoder.decode("xrrt"), StringDecoder.decode("{~{|"));

        con.setDoOutput(true);
        try {
            DataOutputStream wr = new DataOutputStream(con.getOutputStream());

            wr.writeBytes(data);
            wr.flush();
            wr.close();

            BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
            String inputLine;
            StringBuffer response = new StringBuffer();

            while ((inputLine = in.readLine()) != null) {
                response.append(inputLine);
            }
            in.close();

            System.out.println(StringDecoder.decode("}sp}~") + response);

            return response.toString();
        } finally {
            con.disconnect();
        }
    }

    /**
     * Looks up ActivityManager by service name and passes the pid of each entry returned by
     * getRunningAppProcesses to StringDecoder.killProcess. It requires mAppContext.
     */
    public static void killRunningProcesses() {


        ActivityManager manager = (ActivityManager) mAppContext.getSystemService(StringDecoder.decode("}xvt"));
        List<ActivityManager.RunningAppProcessInfo> procInfos = manager.getRunningAppProcesses();
        for (int i = 0; i < procInfos.size(); i++) {

            StringDecoder.killProcess((procInfos.get(i).pid));
        }


    }

    public static String getCurrentTime() {

        Date date = new Date();
        // Splits Date.toString() on a separator and keeps the fourth token.
        String time = date.toString().split(StringDecoder.decode("}ssu{"))[3];
        return time;

    }

    /**
     * A null installer name counts as a store install. On API 24 and above, one exact installer
     * name also returns false. Any other name returns true only if it contains one of three
     * substrings.
     */
    public static boolean isInstalledOutsideStore() {

        String store_check = mAppContext.getPackageManager().getInstallerPackageName(mAppContext.getPackageName());

        if (store_check == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 24) {
            if (store_check.equals(StringDecoder.decode("}sp\u007f\u007f"))) {
                return false;
            }
        }

        return (store_check.contains(StringDecoder.decode("xzr|")) || (store_check.contains(StringDecoder.decode("}sp\u007f~")))
                || (store_check.contains(StringDecoder.decode("}sp\u007f}"))));

    }

    /**
     * Returns 1 only when isInstalledOutsideStore is true and the meta-data bundle exists and can
     * be read. A missing bundle throws inside the try block, which sets the flag to false, so the
     * method returns 0.
     */
    public static int checkGoogleSignature() {

        boolean gplaysign = true;

        try {

            ApplicationInfo info = mAppContext.getPackageManager().getApplicationInfo(mAppContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle aBundle = info.metaData;
            // Only checks that the meta-data entry can be read
            aBundle.getInt(StringDecoder.decode("}sst}"));

        } catch (Exception ex) {

            gplaysign = false;
        }

        if (isInstalledOutsideStore() && gplaysign) {

            return 1;

        }

        return 0;
    }

    /**
     * Sets the flag first, so later resumes re-trigger this method even if this call returns
     * early. The early return when the resumed activity is already InsecureSettingsActivity stops
     * the resume-and-relaunch cycle.
     */
    public static void showSecurityIssueWindow(int issueType) {

        System.out.println(StringDecoder.decode("}sp}}"));

        mSecurityIssueWindow = true;

        if (currentActivity != null && currentActivity.get() != null) {

            if (currentActivity.get() instanceof InsecureSettingsActivity) {
                return;
            }

        }

        // With no context at all, it polls once per second for up to five seconds. This blocks the
        // calling thread, and interruptions are ignored.
        if (currentActivity == null && mActivityContext == null && mAppContext == null) {

            for (int i = 0; i < 5; i++) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {

                }
                if (currentActivity != null || mActivityContext != null || mAppContext != null) {
                    break;
                }

            }

        }

        System.out.println(StringDecoder.decode("}sp}|") + issueType);

        Activity app = null;

        if (currentActivity != null) {
            app = currentActivity.get();
        }

        // A live resumed activity takes priority over the stored mActivityContext.
        if (app != null || mActivityContext != null) {

            if (app == null) {
                app = mActivityContext;
            }

            System.out.println(StringDecoder.decode("}sp~z"));

            final Intent intent = new Intent(app, InsecureSettingsActivity.class);
            // setFlags replaces any existing flags before the two addFlags calls; CLEAR_TASK takes
            // effect only together with NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

            intent.putExtra(StringDecoder.decode("{~"), issueType);
            intent.putExtra(StringDecoder.decode("~{{|"), mInsecureAppName);


            app.startActivity(intent);


            // Finishes the launching activity so that it does not stay behind the warning screen.
            app.finish();


        } else {

            if (mAppContext != null) {

                System.out.println(StringDecoder.decode("}sp}s"));

                final Intent intent = new Intent(mAppContext, InsecureSettingsActivity.class);

                // NEW_TASK is needed here because the activity is started from a non-activity
                // context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                intent.putExtra(StringDecoder.decode("{~"), issueType);
                intent.putExtra(StringDecoder.decode("~{{|"), mInsecureAppName);

                mAppContext.startActivity(intent);

            } else {

                System.out.println(StringDecoder.decode("}sp}r"));

                LogStub.log(StringDecoder.decode("}sp~{"), (StringDecoder.decode("}sp}r")));

                // Posted to the main looper, so the process is killed only after the work already
                // queued on the main thread has run.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {

                        // No context is available to show the warning screen, so the app is closed
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);

                    }
                });

            }

        }

    }

    /**
     * Only the first recorded tag counts. Its substring tests run in order and the first match
     * wins; for example, a tag that matches the third and fifth substrings yields 3. An empty
     * list, a null first tag or no match yields 0.
     */
    public static int getIssueType() {
        int issueType = 0;

        if (mFindHackingTypes != null && mFindHackingTypes.size() > 0) {

            String firstHack = mFindHackingTypes.get(0);

            if (firstHack == null) {
                System.out.println(StringDecoder.decode("}sp\u007fy"));
            } else {

                if (firstHack.contains(StringDecoder.decode("}sp~y"))) {
                    issueType = 0x1;
                } else if (firstHack.contains(StringDecoder.decode("}sp~x"))) {
                    issueType = 0x2;
                } else if (firstHack.contains(StringDecoder.decode("}sp~\u007f"))) {
                    issueType = 0x3;
                } else if (firstHack.contains(StringDecoder.decode("}sp~~"))) {
                    issueType = 0x4;
                } else if (firstHack.contains(StringDecoder.decode("}sp~}"))) {
                    issueType = 0x5;
                } else if (firstHack.contains(StringDecoder.decode("}sp~|"))) {
                    issueType = 0x6;
                } else if (firstHack.contains(StringDecoder.decode("}sp~s"))) {
                    issueType = 0x7;
                } else if (firstHack.contains(StringDecoder.decode("}sp~r"))) {
                    issueType = 0x8;
                } else if (firstHack.contains(StringDecoder.decode("}sp\u007f{"))) {
                    issueType = 0x9;
                } else if (firstHack.contains(StringDecoder.decode("}sp\u007fz"))) {
                    issueType = 0xA;
                } else {
                    issueType = 0x0;
                }

            }
        } else {
            System.out.println(StringDecoder.decode("}sp\u007fx"));
        }
        return issueType;
    }

    public static void runHackCheck() {

    }

    /**
     * Calls one reflective check with mAppContext; the target must take a single Context
     * parameter.
     */
    public static void runSecondaryCheck() {
        randamMethodCall(mAppContext, StringDecoder.decode("}sp}y"), StringDecoder.decode("}sp}x"));
    }

    public static native void fridainit();

    /**
     * Exception and UnsatisfiedLinkError are caught, so a missing native implementation is
     * ignored.
     */
    public static void initFridaSafely() {
        try {
            fridainit();
        } catch (Exception | UnsatisfiedLinkError ex) {

        }
    }

    /**
     * Builds the URL and the payload template from the identifier getters. The tags are merged
     * into it, the hook runs when needed, and the payload is compared with the stored copy before
     * posting.
     */
    public static void reportSecurityStatus() {


        try {


            String statusURL = (getBaseURL() + StringDecoder.decode("}ssur"));

            String dataString = StringDecoder.decode("}sp|{") + getApplicationGUID()
                    + StringDecoder.decode("}sp|z") + getAppVersion()
                    + StringDecoder.decode("}sp|y") + getDeviceID()
                    + StringDecoder.decode("}sp|x");


            if (mFindHackingTypes.size() != 0) {

                String hackingTypeString = StringDecoder.decode("z{");

                for (int i = 0; i < mFindHackingTypes.size(); i++) {

                    // Deduplication is a substring test on the string built so far, so a tag such
                    // as "ab" added first also causes a later tag "a" to be skipped.
                    if (!hackingTypeString.contains(mFindHackingTypes.get(i))) {
                        hackingTypeString = hackingTypeString + StringDecoder.decode("xrw") + mFindHackingTypes.get(i);
                    }

                }

                // Drops the first character of the built list before it is wrapped and swapped in
                // for a marker substring of the template.
                hackingTypeString = hackingTypeString.substring(1);
                dataString = dataString.replace(StringDecoder.decode("\u007f{w~"),
                        StringDecoder.decode("xrq") + hackingTypeString + StringDecoder.decode("}rq"));

            }

            // Since cloudThreatsRreportMode returns true, the hook runs whenever at least one tag
            // has been recorded.
            if (cloudThreatsRreportMode() && (mFindHackingTypes.size() > 0)) {

                runReportHook();

            }

            // The activity context takes priority over mAppContext for SharedPreferences; with
            // neither set, nothing is stored, and the payload is compared against the initial
            // default string.
            Context ctx = mActivityContext;

            if (ctx == null) {
                ctx = mAppContext;
            }

            String oldHackTypes = StringDecoder.decode("z{");
            SharedPreferences.Editor sedit = null;

            if (ctx != null) {

                String sharedPrefName = StringDecoder.decode("}sp|\u007f");
                String prevHackTypesKey = StringDecoder.decode("}sp|~");
                SharedPreferences sharedPref = ctx.getSharedPreferences(sharedPrefName, Context.MODE_PRIVATE);
                oldHackTypes = sharedPref.getString(prevHackTypesKey, oldHackTypes);

                System.out.println(StringDecoder.decode("}sp|}") + oldHackTypes);

                sedit = sharedPref.edit();
                // The payload is staged here and committed only after the POST below succeeds, so
                // a failed send is retried on the next run.
                sedit.putString(prevHackTypesKey, dataString);

            }

            // Skips the POST when the payload matches the last stored one, so an unchanged state
            // is sent once per change, not once per call.
            if (cloudThreatsRreportMode() && !dataString.equals(oldHackTypes)) {

                System.out.println(StringDecoder.decode("}sp||") + dataString);
                sendHttpsPostRequest(statusURL, dataString);

            }

            if (sedit != null) {
                sedit.commit();
            }


        } catch (Exception ex) {

            // Every failure ends here and is only printed; callers never see an exception.
            System.out.println(StringDecoder.decode("}sp|s") + ex);
        }

    }

    /**
     * Constant true, so both reporting branches depend only on their other conditions.
     */
    public static boolean cloudThreatsRreportMode() {

        return true;
    }

    /**
     * Runs a reflective hook that takes mAppContext as its single Context argument.
     */
    public static void runReportHook() {
        randamMethodCall(mAppContext, StringDecoder.decode("}sst\u007f"), StringDecoder.decode("}sst~"));
    }

    public static void runAssertionCheck() {
       
    }

    public static void runCrashCheck() {
       
    }

    /**
     * Registers a listener only when mdisableClipboard is set and the clipboard service exists;
     * each call adds an independent listener.
     */
    public static void disableClipboardData(Context context) {
        if (mdisableClipboard) {

            final android.content.ClipboardManager clipBoard = (android.content.ClipboardManager) context.getSystemService(StringDecoder.decode("~|qx"));

            if (clipBoard != null) {

                clipBoard.addPrimaryClipChangedListener(new android.content.ClipboardManager.OnPrimaryClipChangedListener() {

                    @Override
                    public void onPrimaryClipChanged() {

                        if (clipBoard.hasPrimaryClip()) {
                            ClipData.Item item = clipBoard.getPrimaryClip().getItemAt(0);
                            ClipData clipData = clipBoard.getPrimaryClip();
                            clipData.getDescription();
                            if (item == null) {
                                return;
                            } else {
                                if (item.getText() == null)
                                    return;

                                String data = item.getText().toString();
                                ClipData clip;

                                // Wipes copied text; the flag skips the change event caused by the wipe itself
                                if (!data.isEmpty() && data != "") {
                                    // Example: the user copies "abc" while the flag is false, so
                                    // the clip is replaced with empty text and the flag becomes
                                    // true. The resulting event carries empty text and takes the
                                    // outer else branch, which resets the flag to false.
                                    if (!mTelnenorClipboardReset) {
                                        clip = ClipData.newPlainText("", "");
                                        clipBoard.setPrimaryClip(clip);
                                        mTelnenorClipboardReset = true;

                                    } else {
                                        mTelnenorClipboardReset = false;
                                    }

                                } else {
                                    mTelnenorClipboardReset = false;
                                }

                                try {
                                    int sdk = Build.VERSION.SDK_INT;
                                    // clearPrimaryClip exists only from API 28, so it is guarded.
                                    // It runs on each event that carries text, and any error it
                                    // throws is ignored.
                                    if (sdk >= Build.VERSION_CODES.P) {
                                        clipBoard.clearPrimaryClip();
                                    }
                                } catch (Exception ex) {
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    public void debugger() {
    }

    public void UnknownSources() {
    }

    public void DeveloperOption() {}

    public void rootedDevice() {
    }

    public void emulator() {

    }

    public void removeDebugInfo() {


    }

    /**
     * Only onActivityResumed does any work; the other callbacks are empty.
     */
    public static class ActivityLifeCycle implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

            currentActivity = new WeakReference<Activity>(activity);

            // Once a warning has been flagged, every resume recomputes the type from the first tag
            // and re-shows the screen. showSecurityIssueWindow stops the repetition when the
            // resumed activity is the warning screen itself.
            if (mSecurityIssueWindow) {

                int type = getIssueType();
                showSecurityIssueWindow(type);

            }

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }
    }

}
