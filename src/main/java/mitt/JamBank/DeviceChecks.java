/*
 * Runs three checks on the device (an attached debugger, signs of root, and an emulator) and, for
 * each one that is positive, adds an identifier string to TelnenorSecurity.mFindHackingTypes and
 * prints a line to standard output. The four public scan methods have identical bodies, so calling
 * any one of them records the same findings. A root finding is recorded only when isDeviceRooted
 * is true and isInstallerMatched is false, and because neededPlayStoreValue returns false, root
 * detection alone decides. isDeviceRooted tries a series of probes in a fixed order and stops at
 * the first hit. TelnenorSecurity.mAppContext must be set before a scan reaches the package probe.
 */
package mitt.JamBank;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;

import com.scottyab.rootbeer.RootBeer;
import com.telnenor.security.TelnenorSecurity;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Every method here is static and keeps no state of its own; each scan writes its findings into
 * TelnenorSecurity.mFindHackingTypes.
 */
public class DeviceChecks {
    /**
     * The checks run in the order debugger, root, emulator. Each is independent of the others, so
     * a single call can add up to three identifiers, and a later call adds them again.
     */
    public static void scanDevice(final Context appContext) {
        if (isDebuggerAttached()) {
            final String debugID = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}sp\u007fs");
            TelnenorSecurity.mFindHackingTypes.add(debugID);
            System.out.println(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}sp\u007fr"));
        }
        // The && short-circuits, so isInstallerMatched runs only after isDeviceRooted has returned
        // true. Since isInstallerMatched returns false, a rooted result always records rootID.
        if (isDeviceRooted(appContext) && !isInstallerMatched()) {
            final String rootID = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spx{");
            TelnenorSecurity.mFindHackingTypes.add(rootID);
            System.out.println(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spxz"));
        }
        if (isEmulator(appContext)) {
            final String emulatorID = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spxy");
            TelnenorSecurity.mFindHackingTypes.add(emulatorID);
            System.out.println(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spxx"));
        }
    }
    
    /**
     * Same body and effect as scanDevice: the same three checks, the same identifiers and the same
     * printed lines.
     */
    public  static void recheckDevice(final Context appContext) {
        if (isDebuggerAttached()) {
            final String debugID = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}sp\u007fs");
            TelnenorSecurity.mFindHackingTypes.add(debugID);
            System.out.println(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}sp\u007fr"));
        }
        if (isDeviceRooted(appContext) && !isInstallerMatched()) {
            final String rootID = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spx{");
            TelnenorSecurity.mFindHackingTypes.add(rootID);
            System.out.println(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spxz"));
        }
        if (isEmulator(appContext)) {
            final String emulatorID = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spxy");
            TelnenorSecurity.mFindHackingTypes.add(emulatorID);
            System.out.println(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spxx"));
        }
    }

    /**
     * Same body and effect as scanDevice and recheckDevice.
     */
    public static void verifyDevice(final Context appContext) {
        if (isDebuggerAttached()) {
            final String debugID = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}sp\u007fs");
            TelnenorSecurity.mFindHackingTypes.add(debugID);
            System.out.println(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}sp\u007fr"));
        }
        if (isDeviceRooted(appContext) && !isInstallerMatched()) {
            final String rootID = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spx{");
            TelnenorSecurity.mFindHackingTypes.add(rootID);
            System.out.println(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spxz"));
        }
        if (isEmulator(appContext)) {
            final String emulatorID = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spxy");
            TelnenorSecurity.mFindHackingTypes.add(emulatorID);
            System.out.println(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spxx"));
        }
    }

    /**
     * Same body and effect as the other three scan methods.
     */
    public static void inspectDevice(final Context appContext) {
        if (isDebuggerAttached()) {
            final String debugID = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}sp\u007fs");
            TelnenorSecurity.mFindHackingTypes.add(debugID);
            System.out.println(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}sp\u007fr"));
        }
        if (isDeviceRooted(appContext) && !isInstallerMatched()) {
            final String rootID = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spx{");
            TelnenorSecurity.mFindHackingTypes.add(rootID);
            System.out.println(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spxz"));
        }
        if (isEmulator(appContext)) {
            final String emulatorID = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spxy");
            TelnenorSecurity.mFindHackingTypes.add(emulatorID);
            System.out.println(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spxx"));
        }
    }

    /**
     * Returns false unless neededPlayStoreValue is true. Reads the installer through
     * TelnenorSecurity.mAppContext, not a parameter, so that context must already be set.
     */
    public static boolean isInstallerMatched() {
        // neededPlayStoreValue returns false, so this branch is skipped and the final return false
        // gives the result.
        if (neededPlayStoreValue()) {
            String store_check = TelnenorSecurity.mAppContext.getPackageManager().getInstallerPackageName(TelnenorSecurity.mAppContext.getPackageName());
            // A null installer name means no installer was recorded for this package, and that
            // counts as not matched.
            if (store_check == null) {
                return false;
            } else if (Build.VERSION.SDK_INT >= 24 && store_check.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}sp\u007f\u007f"))) {
                return false;
            } else {
                // A match needs any one of three substrings in the installer name. Because the
                // test uses contains rather than equals, a longer name that holds one of the
                // substrings also matches.
                return store_check.contains(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xzr|")) ||
                    store_check.contains(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}sp\u007f~")) ||
                    store_check.contains(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}sp\u007f}"));
            }
        }
        return false;
    }

    /**
     * A hard-coded false that switches off the whole installer comparison in isInstallerMatched.
     */
    private static boolean neededPlayStoreValue() {
        return false;
    }

    /**
     * Delegates to a new EmulatorDetector built on the given context, so every call creates a
     * fresh detector.
     */
    public static boolean isEmulator(Context appContext) {
        boolean return_value = false;
        EmulatorDetector emulatorDetector = new EmulatorDetector(appContext);
        return_value = emulatorDetector.detect();
        return return_value;
    }

    /**
     * Debug.isDebuggerConnected reports only a debugger attached at this moment. A debugger
     * attached later is caught only by a later scan call.
     */
    public static boolean isDebuggerAttached() {
        if (Debug.isDebuggerConnected()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isDeviceRooted(final Context appContext) {
        // The shared middle argument for the three multi-part exec commands further down.
        final String binaryArg = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spx\u007f");

        final String buildTags = Build.TAGS;
        // This is the first and cheapest probe, a substring test on Build.TAGS. A null TAGS falls
        // through to the file probes instead of throwing.
        if (buildTags != null && buildTags.contains(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|t\u007f"))) {
            return true;
        } else {
            // These are fourteen fixed paths, and the existence of any one of them is enough to
            // return true.
            final File[] rootedDirectories = {
                new File(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spx~")),
                new File(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spx}")),
                new File(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spx|")),
                new File(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spxs")),
                new File(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spxr")),
                new File(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spy{")),
                new File(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spyz")),
                new File(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spyy")),
                new File(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spyx")),
                new File(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spy\u007f")),
                new File(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spy~")),
                new File(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spy}")),
                new File(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spy|")),
                new File(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spys"))
            };

            for (File f : rootedDirectories) {
                if (f.exists()) {
                    return true;
                }
            }

            // Each directory in the split environment variable is checked for one file name. It is
            // the same name that the first exec probe below runs as a command.
            for (String pathDir : System.getenv(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spyr"))
                .split(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}\u007fw~"))) {
                if (new File(pathDir, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spz{")).exists()) {
                    return true;
                }
            }

            // Uses TelnenorSecurity.mAppContext rather than appContext. The list holds only packages
            // this app is allowed to see.
            final List<ApplicationInfo> packages = TelnenorSecurity.mAppContext.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
            // The nested loops test each visible package name against these six substrings and
            // return on the first hit. With N packages, the cost is at most N × 6 contains calls.
            final String[] rootedApps = {
                dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spzz"),
                dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spzy"),
                dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spzx"),
                dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spz\u007f"),
                dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spz~"),
                dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spz}")
            };

            for (ApplicationInfo appInfo : packages) {
                for (int f = 0; f < rootedApps.length; f++) {
                    if (appInfo.packageName.contains(rootedApps[f])) {
                        return true;
                    }
                }
            }

            try {
                // These ten paths are tested by trying to create a file, not by checking that one
                // exists. A successful create means the app could write at that location.
                String[] rootedFilePaths = {
                    dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spz|"),
                    dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spzs"),
                    dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spzr"),
                    dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}sp{{"),
                    dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}sp{z"),
                    dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}sp{y"),
                    dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}sp{x"),
                    dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}sp{\u007f"),
                    dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}sp{~"),
                    dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}sp{}")
                };

                for (int i = 0; i < rootedFilePaths.length; i++) {
                    File file = new File(rootedFilePaths[i]);
                    // createNewFile returns true only when the file did not exist and could be
                    // created. An existing file gives false here, and an exception skips only
                    // this path.
                    try {
                        if (file.createNewFile()) {
                            return true;
                        }
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {    
            }

            // A single Process variable is reused by the four exec probes. Each probe's finally
            // destroys it, so a probe that returns early still does not leave its process running.
            Process process = null;
            try {
                process = Runtime.getRuntime().exec(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spz{"));
                BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
                // Any one line of output counts as a hit, whatever it says. If the command cannot
                // be started, exec throws, the catch swallows the exception and the next probe
                // runs.
                if (in.readLine() != null) {
                    return true;
                }
                // waitFor is reached only when the command printed nothing. The process is then
                // destroyed in finally.
                process.waitFor();
            } catch (Exception e) {
            } finally {
                if (process != null) process.destroy();
            }

            try {
                // The array form of exec passes each element as a separate argument, with no
                // splitting on spaces.
                process = Runtime.getRuntime().exec(new String[] {
                    dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spz{"),
                    binaryArg,
                    dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}sp{|")
                });
                BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
                if (in.readLine() != null) {
                    return true;
                }
                process.waitFor();
            } catch (Exception e) {
            } finally {
                if (process != null) process.destroy();
            }

            String line = null;
            try {
                process = Runtime.getRuntime().exec(new String[] {
                    dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spz{"),
                    binaryArg,
                    dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}sp{s")
                });
                BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
                // Unlike the two probes above, this one reads every line of output, not just the
                // first, and returns on the first line that holds the search text.
                while ((line = in.readLine()) != null) {
                    // Each line is lowercased before the substring test, so the case of the output
                    // does not matter as long as the search text is lowercase.
                    if (line != null && line.toLowerCase().contains(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}sp{r"))) {
                        return true;
                    }
                }
                process.waitFor();
            } catch (Exception e) {
            } finally {
                if (process != null) process.destroy();
            }

            line = null;
            try {
                process = Runtime.getRuntime().exec(new String[] {
                    dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spz{"),
                    binaryArg,
                    dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x\u007fu")
                });
                BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
                // Scans all output lines in the same way as the previous probe, but uses a
                // different command argument and a different search text.
                while ((line = in.readLine()) != null) {
                    if (line != null && line.toLowerCase().contains(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spt{"))) {
                        return true;
                    }
                }
                process.waitFor();
            } catch (Exception e) {
                // This is the only probe that reports its exception: it prints a fixed prefix
                // followed by the exception's string form.
                System.out.println(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}sptz") + e);
            } finally {
                if (process != null) process.destroy();
            }

            // The final probe uses the RootBeer library's own set of checks. Within
            // isDeviceRooted, this is the only place the appContext parameter is used.
            final RootBeer rootBeer = new RootBeer(appContext);
            if (rootBeer.isRooted()) {
                return true;
            }

            // Reached only when every probe came back negative, or threw and was caught.
            return false;
        }
    }
}
