/*
 * Detects an attached debugger, a rooted device and an emulator, and records each finding as a
 * decoded identifier in the shared TelnenorSecurity.mFindHackingTypes collection. The four public
 * entry methods have identical bodies: each runs the debugger check, then the root check, then the
 * emulator check, and each check stands on its own. isRooted runs a chain of probes and returns at
 * the first positive one. Its installed-package step reads TelnenorSecurity.mAppContext, while its
 * last step uses the context passed in, so both must be usable. Each finding is also printed to
 * standard output.
 */
package mitt.JamBank;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;

import com.scottyab.rootbeer.RootBeer;
import com.telnenor.security.TelnenorSecurity;
import com.telnenor.security.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Static checks that report by adding an identifier to TelnenorSecurity.mFindHackingTypes rather
 * than returning a result, so callers read that collection afterwards.
 */
public class DeviceIntegrityChecker {
    /**
     * A single call can add zero to three identifiers, since none of the checks depends on
     * another's result.
     */
    public static void scanDevice(Context appContext) {
        if (isDebuggerConnected()) {
            String debugID = StringDecoder.decode("}sp\u007fs");
            TelnenorSecurity.mFindHackingTypes.add(debugID);
            System.out.println(StringDecoder.decode("}sp\u007fr"));
        }
        // isRooted runs first, so the installer lookup happens only on a rooted device.
        // isInstalledFromStore returns false as shown, so this branch currently depends on
        // isRooted alone.
        if (isRooted(appContext) && !isInstalledFromStore()) {
            String rootID = StringDecoder.decode("}spx{");
            TelnenorSecurity.mFindHackingTypes.add(rootID);
            System.out.println(StringDecoder.decode("}spxz"));
        }
        if (isEmulator(appContext)) {
            String emulatorID = StringDecoder.decode("}spxy");
            TelnenorSecurity.mFindHackingTypes.add(emulatorID);
            System.out.println(StringDecoder.decode("}spxx"));
        }
    }

    /**
     * Runs the same three checks in the same order as scanDevice and adds the same identifiers.
     */
    public static void verifyDevice(Context appContext) {
        if (isDebuggerConnected()) {
            String debugID = StringDecoder.decode("}sp\u007fs");
            TelnenorSecurity.mFindHackingTypes.add(debugID);
            System.out.println(StringDecoder.decode("}sp\u007fr"));
        }
        if (isRooted(appContext) && !isInstalledFromStore()) {
            String rootID = StringDecoder.decode("}spx{");
            TelnenorSecurity.mFindHackingTypes.add(rootID);
            System.out.println(StringDecoder.decode("}spxz"));
        }
        if (isEmulator(appContext)) {
            String emulatorID = StringDecoder.decode("}spxy");
            TelnenorSecurity.mFindHackingTypes.add(emulatorID);
            System.out.println(StringDecoder.decode("}spxx"));
        }
    }

    /**
     * Runs the same three checks in the same order as scanDevice and adds the same identifiers.
     */
    public static void inspectDevice(Context appContext) {
        if (isDebuggerConnected()) {
            String debugID = StringDecoder.decode("}sp\u007fs");
            TelnenorSecurity.mFindHackingTypes.add(debugID);
            System.out.println(StringDecoder.decode("}sp\u007fr"));
        }
        if (isRooted(appContext) && !isInstalledFromStore()) {
            String rootID = StringDecoder.decode("}spx{");
            TelnenorSecurity.mFindHackingTypes.add(rootID);
            System.out.println(StringDecoder.decode("}spxz"));
        }
        if (isEmulator(appContext)) {
            String emulatorID = StringDecoder.decode("}spxy");
            TelnenorSecurity.mFindHackingTypes.add(emulatorID);
            System.out.println(StringDecoder.decode("}spxx"));
        }
    }

    /**
     * Runs the same three checks in the same order as scanDevice and adds the same identifiers.
     */
    public static void auditDevice(Context appContext) {
        if (isDebuggerConnected()) {
            String debugID = StringDecoder.decode("}sp\u007fs");
            TelnenorSecurity.mFindHackingTypes.add(debugID);
            System.out.println(StringDecoder.decode("}sp\u007fr"));
        }
        if (isRooted(appContext) && !isInstalledFromStore()) {
            String rootID = StringDecoder.decode("}spx{");
            TelnenorSecurity.mFindHackingTypes.add(rootID);
            System.out.println(StringDecoder.decode("}spxz"));
        }
        if (isEmulator(appContext)) {
            String emulatorID = StringDecoder.decode("}spxy");
            TelnenorSecurity.mFindHackingTypes.add(emulatorID);
            System.out.println(StringDecoder.decode("}spxx"));
        }
    }

    /**
     * Reads the installer of TelnenorSecurity.mAppContext, not of a passed context, so that field
     * must be set before the lookup runs.
     */
    public static boolean isInstalledFromStore() {
        // neededPlayStoreValue returns a constant false, so the installer lookup is skipped and
        // the method returns false.
        if (neededPlayStoreValue()) {
            String store_check = TelnenorSecurity.mAppContext.getPackageManager().getInstallerPackageName(TelnenorSecurity.mAppContext.getPackageName());
            // getInstallerPackageName returns null when no installer was recorded, and that case
            // counts as not from a store.
            if (store_check == null) return false;
            // From API 24 on, one exact installer name is rejected before the substring tests.
            // Because those tests use contains, any name holding one of the three fragments
            // passes.
            if (Build.VERSION.SDK_INT >= 24) {
                if (store_check.equals(StringDecoder.decode("}sp\u007f\u007f"))) {
                    return false;
                }
            }
            return store_check.contains(StringDecoder.decode("xzr|"))
                    || store_check.contains(StringDecoder.decode("}sp\u007f~"))
                    || store_check.contains(StringDecoder.decode("}sp\u007f}"));
        } else {
            return false;
        }
    }

    private static boolean neededPlayStoreValue() {
        return false;
    }

    /**
     * A new EmulatorDetector is built on every call, so results are not cached between calls.
     */
    public static boolean isEmulator(Context appContext) {
        EmulatorDetector emulatorDetector = new EmulatorDetector(appContext);
        boolean return_value = emulatorDetector.detect();
        return return_value;
    }

    /**
     * Debug.isDebuggerConnected reports a debugger attached to this process right now, not whether
     * the build is debuggable.
     */
    public static boolean isDebuggerConnected() {
        if (Debug.isDebuggerConnected()) {
            return true;
        }
        return false;
    }


    /**
     * The probes run cheapest first: build tags, fixed paths, directories from an environment
     * variable, installed package names, file-creation attempts, three shell commands, and finally
     * RootBeer. Any exception inside the process and file steps is caught, so that step counts as
     * negative.
     */
    public static boolean isRooted(Context appContext) {
        // This value is passed as the second element of each command array below.
        String shellArgument = StringDecoder.decode("}spx\u007f");
        String buildTags = android.os.Build.TAGS;
        // Build.TAGS may be null, so it is checked before the substring match.
        if (buildTags != null && buildTags.contains(StringDecoder.decode("x|t\u007f"))) {
            return true;
        }

        // checks whether any of these paths exists
        String[] paths = {StringDecoder.decode("}spx~"), StringDecoder.decode("}spx}"), StringDecoder.decode("}spx|"), StringDecoder.decode("}spxs"), StringDecoder.decode("}spxr"),
                StringDecoder.decode("}spy{"), StringDecoder.decode("}spyz"), StringDecoder.decode("}spyy"), StringDecoder.decode("}spyx"), StringDecoder.decode("}spy\u007f"),
                StringDecoder.decode("}spy~"), StringDecoder.decode("}spy}"), StringDecoder.decode("}spy|"), StringDecoder.decode("}spys")};

        for (String path : paths) {
            if ((new File(path)).exists()) return true;
        }

        // looks for the file in each directory listed in the environment variable
        for (String pathDir : System.getenv(StringDecoder.decode("}spyr")).split(StringDecoder.decode("}\u007fw~"))) {
            // The environment variable's value is split on the decoded separator, and each entry
            // is treated as a directory that may hold the named file.
            if (new File(pathDir, StringDecoder.decode("}spz{")).exists()) {
                return true;
            }
        }
        // checks the names of the installed packages
        final List<ApplicationInfo> packages;
        // This uses the global mAppContext rather than appContext, and it loads every installed
        // application.
        packages = TelnenorSecurity.mAppContext.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        String[] fileList = {StringDecoder.decode("}spzz"), StringDecoder.decode("}spzy"), StringDecoder.decode("}spzx"),
                StringDecoder.decode("}spz\u007f"), StringDecoder.decode("}spz~"), StringDecoder.decode("}spz}")};
        // The flag is set instead of returning at once, so every package is compared with every
        // fragment; any single match makes the result true.
        boolean isRooted = false;
        for (ApplicationInfo packageInfo : packages) {
            for (int count = 0; count < fileList.length; count++) {
                if (packageInfo.packageName.contains(fileList[count])) isRooted = true;
            }
        }
        if (isRooted) return true;


        // tries to create each of these files
        try {
            String[] rootedFilePaths = {StringDecoder.decode("}spz|"), StringDecoder.decode("}spzs"), StringDecoder.decode("}spzr"), StringDecoder.decode("}sp{{"), StringDecoder.decode("}sp{z"),
            StringDecoder.decode("}sp{y"), StringDecoder.decode("}sp{x"), StringDecoder.decode("}sp{\u007f"), StringDecoder.decode("}sp{~"), StringDecoder.decode("}sp{}")};
            for (int count = 0; count < rootedFilePaths.length; count++) {
                // createNewFile returns true only when it actually created the file, so success
                // means the location is writable. Created files are left in place, and an
                // exception skips only the path that raised it.
                try {
                    if (new File(rootedFilePaths[count]).createNewFile()) return true;
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }

        Process process = null;
        try {
            // The decoded name looked up as a file above is run here as a command. Any output line
            // at all counts as rooted, and finally destroys the process even on that early return.
            process = Runtime.getRuntime().exec(StringDecoder.decode("}spz{"));
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            if (in.readLine() != null) {
                return true;
            }
            // waitFor is reached only when the command produced no output.
            process.waitFor();
        } catch (Exception e) {
        } finally {
            if (process != null) process.destroy();
        }

        try {
            // This runs the same executable with shellArgument and another argument; again, any
            // output line means rooted.
            process = Runtime.getRuntime().exec(new String[]{StringDecoder.decode("}spz{"), shellArgument, StringDecoder.decode("}sp{|")});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            if (in.readLine() != null) {
                return true;
            }
            process.waitFor();
        } catch (Exception e) {
        } finally {
            if (process != null) process.destroy();
        }

        // scans the command output line by line
        try {
            // Each output line is lowercased before the substring test, so case does not affect
            // the match.
            process = Runtime.getRuntime().exec(new String[]{StringDecoder.decode("}spz{"), shellArgument, StringDecoder.decode("}sp{s")});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String curLine;

            while ((curLine = in.readLine()) != null) {
                if (curLine != null) {
                    if (curLine.toLowerCase().contains(StringDecoder.decode("}sp{r"))) {
                        return true;
                    }
                }
            }

            process.waitFor();
        } catch (Exception e) {
        } finally {
            if (process != null) process.destroy();
        }

        try {
            // Unlike the earlier blocks, an exception here is printed before the method moves on.
            process = Runtime.getRuntime().exec(new String[]{StringDecoder.decode("}spz{"), shellArgument, StringDecoder.decode("x\u007fu")});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String curLine;
            while ((curLine = in.readLine()) != null) {
                if (curLine != null) {
                    if (curLine.toLowerCase().contains(StringDecoder.decode("}spt{"))) {
                        return true;
                    }
                }
            }
            process.waitFor();
        } catch (Exception e) {
            System.out.println(StringDecoder.decode("}sptz") + e);
        } finally {
            if (process != null) process.destroy();
        }
        // RootBeer runs only when every earlier probe was negative or failed, and it uses the
        // appContext parameter.
        RootBeer rootBeer = new RootBeer(appContext);
        if (rootBeer.isRooted()) {
            return true;
        }
        return false;
    }
}
