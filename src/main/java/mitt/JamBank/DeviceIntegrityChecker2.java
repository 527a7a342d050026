/*
 * Records which device threats are present by running three independent checks (an attached
 * debugger, signs of root, and an emulator) and adding a decoded ID to the shared
 * TelnenorSecurity.mFindHackingTypes for each hit. The root check tries cheap signals first: build
 * tags, known file paths, the search path, installed package names and test file creation. Only
 * then does it start shell processes, and RootBeer comes last. The root finding also reads
 * TelnenorSecurity.mAppContext, so that field must be set before the entry points run.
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
 * Runs debugger, root and emulator checks. Each finding adds one ID to
 * TelnenorSecurity.mFindHackingTypes and prints one line. The four public entry points have
 * identical bodies.
 */
public class DeviceIntegrityChecker2 {

    /**
     * The checks run in a fixed order and do not depend on each other, so one call can add up to
     * three IDs. Calling again repeats every check and adds again for each hit.
     */
    public static void reportDeviceThreats(Context appContext) {
        if (isDebuggerAttached()) {
            String debugID = StringDecoder.decode("}sp\u007fs");
            TelnenorSecurity.mFindHackingTypes.add(debugID);
            System.out.println(StringDecoder.decode("}sp\u007fr"));
        }
        // Because && short-circuits, the installer lookup runs only on a device judged rooted. A
        // rooted device counts only when isInstalledFromStore is false.
        if (isDeviceRooted(appContext) && !isInstalledFromStore()) {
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
     * Same body as reportDeviceThreats, so the same IDs and output result.
     */
    public static void recordDeviceThreats(Context appContext) {
        if (isDebuggerAttached()) {
            String debugID = StringDecoder.decode("}sp\u007fs");
            TelnenorSecurity.mFindHackingTypes.add(debugID);
            System.out.println(StringDecoder.decode("}sp\u007fr"));
        }
        if (isDeviceRooted(appContext) && !isInstalledFromStore()) {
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
     * Same body as reportDeviceThreats.
     */
    public static void logDeviceThreats(Context appContext) {
        if (isDebuggerAttached()) {
            String debugID = StringDecoder.decode("}sp\u007fs");
            TelnenorSecurity.mFindHackingTypes.add(debugID);
            System.out.println(StringDecoder.decode("}sp\u007fr"));
        }
        if (isDeviceRooted(appContext) && !isInstalledFromStore()) {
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
     * Same body as reportDeviceThreats.
     */
    public static void flagDeviceThreats(Context appContext) {
        if (isDebuggerAttached()) {
            String debugID = StringDecoder.decode("}sp\u007fs");
            TelnenorSecurity.mFindHackingTypes.add(debugID);
            System.out.println(StringDecoder.decode("}sp\u007fr"));
        }
        if (isDeviceRooted(appContext) && !isInstalledFromStore()) {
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
     * Uses TelnenorSecurity.mAppContext, not a parameter, so that field must be set before this
     * runs. A null installer name gives false, as does one specific installer name on API 24 and
     * up; otherwise the name is matched by substring.
     */
    public static boolean isInstalledFromStore() {
        // neededPlayStoreValue returns a constant false, so the else branch runs and the installer
        // is never read.
        if (neededPlayStoreValue()) {
            String store_check = TelnenorSecurity.mAppContext.getPackageManager()
                    .getInstallerPackageName(TelnenorSecurity.mAppContext.getPackageName());
            if (store_check == null) {
                return false;
            } else if (Build.VERSION.SDK_INT >= 24 && store_check.equals(StringDecoder.decode("}sp\u007f\u007f"))) {
                return false;
            }
            // A match on any one of the three substrings gives true. For example, an installer
            // name holding the first substring returns true without testing the other two.
            return (store_check.contains(StringDecoder.decode("xzr|")) ||
                    store_check.contains(StringDecoder.decode("}sp\u007f~")) ||
                    store_check.contains(StringDecoder.decode("}sp\u007f}")) ? true : false);
        } else {
            return false;
        }
    }

    /**
     * A new detector is built on every call, so nothing is cached between checks.
     */
    public static boolean isEmulator(Context appContext) {
        EmulatorDetector emulatorDetector = new EmulatorDetector(appContext);
        boolean return_value = emulatorDetector.detect();
        return return_value;
    }

    /**
     * The debugger is checked only at the moment of the call, so one attached later goes unnoticed
     * until the next call.
     */
    public static boolean isDebuggerAttached() {
        if (Debug.isDebuggerConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The first positive check returns true, and the later checks are skipped. File and package
     * checks come before any process is started. The package list comes from
     * TelnenorSecurity.mAppContext, while RootBeer uses appContext.
     */
    public static boolean isDeviceRooted(Context appContext) {
        String commandOption = StringDecoder.decode("}spx\u007f");
        String buildTags = Build.TAGS;
        // Build.TAGS can be null, so it is tested before contains. A tag string holding the
        // decoded marker ends the check at once.
        if (buildTags != null && buildTags.contains(StringDecoder.decode("x|t\u007f"))) {
            return true;
        }
        // The fourteen fixed paths are checked only for existence, and the first one found returns
        // true.
        String[] paths = {StringDecoder.decode("}spx~"), StringDecoder.decode("}spx}"), StringDecoder.decode("}spx|"), StringDecoder.decode("}spxs"), StringDecoder.decode("}spxr"), StringDecoder.decode("}spy{"), StringDecoder.decode("}spyz"), StringDecoder.decode("}spyy"), StringDecoder.decode("}spyx"), StringDecoder.decode("}spy\u007f"), StringDecoder.decode("}spy~"), StringDecoder.decode("}spy}"), StringDecoder.decode("}spy|"), StringDecoder.decode("}spys")};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        String binaryName = StringDecoder.decode("}spz{");
        // The environment value is split into directories, and binaryName is looked for in each.
        // For a value with two entries, two File objects are built and tested.
        for (String pathDir : System.getenv(StringDecoder.decode("}spyr")).split(StringDecoder.decode("}\u007fw~"))) {
            if (new File(pathDir, binaryName).exists()) {
                return true;
            }
        }
        // Package names are matched by substring against six fragments, so any installed package
        // whose name contains one counts. The nested loop returns on the first match.
        List<ApplicationInfo> packages = TelnenorSecurity.mAppContext.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        String[] fileList = {StringDecoder.decode("}spzz"), StringDecoder.decode("}spzy"), StringDecoder.decode("}spzx"), StringDecoder.decode("}spz\u007f"), StringDecoder.decode("}spz~"), StringDecoder.decode("}spz}")};
        for (ApplicationInfo packageInfo : packages) {
            for (int fileCount = 0; fileCount < fileList.length; fileCount++) {
                if (packageInfo.packageName.contains(fileList[fileCount])) {
                    return true;
                }
            }
        }
        // The outer try catches anything the array setup or loop throws, so a failure here falls
        // through to the process checks.
        try {
            String[] rootedFilePaths = {StringDecoder.decode("}spz|"), StringDecoder.decode("}spzs"), StringDecoder.decode("}spzr"), StringDecoder.decode("}sp{{"), StringDecoder.decode("}sp{z"), StringDecoder.decode("}sp{y"), StringDecoder.decode("}sp{x"), StringDecoder.decode("}sp{\u007f"), StringDecoder.decode("}sp{~"), StringDecoder.decode("}sp{}")};
            for (int fileCount = 0; fileCount < rootedFilePaths.length; fileCount++) {
                // createNewFile is true only if it created the file, which leaves that file
                // behind. An exception, for example a permission failure, skips only its own path.
                try {
                    if (new File(rootedFilePaths[fileCount]).createNewFile()) {
                        return true;
                    }
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }
        Process process = null;
        try {
            // If the binary cannot be started, exec throws, the exception is swallowed, and the
            // next block runs. Any single line of output is treated as root.
            process = Runtime.getRuntime().exec(binaryName);
            BufferedReader inputStream = new BufferedReader(new InputStreamReader(process.getInputStream()));
            if (inputStream.readLine() != null) {
                return true;
            }
            // waitFor is reached only when the output ended with no line at all.
            process.waitFor();
        } catch (Exception e) {
        } finally {
            // finally runs even after the early return, so the process is destroyed on every path
            // out of the block.
            if (process != null) process.destroy();
        }
        try {
            // Uses the same binary with commandOption and a second argument. Again, any output
            // line means true.
            process = Runtime.getRuntime().exec(new String[]{binaryName, commandOption, StringDecoder.decode("}sp{|")});
            BufferedReader inputStream = new BufferedReader(new InputStreamReader(process.getInputStream()));
            if (inputStream.readLine() != null) {
                return true;
            }
            process.waitFor();
        } catch (Exception e) {
        } finally {
            if (process != null) process.destroy();
        }
        try {
            process = Runtime.getRuntime().exec(new String[]{binaryName, commandOption, StringDecoder.decode("}sp{s")});
            BufferedReader inputStream = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            // Every output line is read and lowercased before the substring test. This makes the
            // match case-insensitive for the line, while the decoded marker is used as it is.
            while ((line = inputStream.readLine()) != null) {
                if (line != null && line.toLowerCase().contains(StringDecoder.decode("}sp{r"))) {
                    return true;
                }
            }
            process.waitFor();
        } catch (Exception e) {
        } finally {
            if (process != null) process.destroy();
        }
        try {
            // Runs the same pattern with a third argument and a different marker.
            process = Runtime.getRuntime().exec(new String[]{binaryName, commandOption, StringDecoder.decode("x\u007fu")});
            BufferedReader inputStream = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = inputStream.readLine()) != null) {
                if (line != null && line.toLowerCase().contains(StringDecoder.decode("}spt{"))) {
                    return true;
                }
            }
            process.waitFor();
        } catch (Exception e) {
            // This is the only process block that prints its exception. The others fail silently.
            System.out.println(StringDecoder.decode("}sptz") + e);
        } finally {
            if (process != null) process.destroy();
        }
        // This is the last check, and it uses the appContext parameter rather than the shared
        // context field.
        RootBeer rootBeer = new RootBeer(appContext);
        if (rootBeer.isRooted()) {
            return true;
        }
        return false;
    }

    /**
     * Constant false, which decides the result of isInstalledFromStore.
     */
    private static boolean neededPlayStoreValue() {
        return false;
    }
}
