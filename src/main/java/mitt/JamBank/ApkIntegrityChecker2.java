/*
 * Checks the installed APK against checksums carried in its own entry names and reports any
 * mismatch to a remote endpoint. Each scan method opens the package as a ZIP and sorts every file
 * entry into one of four name patterns. For a matching entry it turns the name into a key, and
 * verifyChecksum decodes that key and compares it with the entry's stored CRC. Each failed
 * comparison calls reportTampering, which records an identifier in the shared security class and
 * posts a message with the app GUID, version and device id.
 */
package mitt.JamBank;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.telnenor.security.TelnenorSecurity;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * All shown members are static, so the scans and reporting run without an instance of this
 * Activity.
 */
public class ApkIntegrityChecker2 extends Activity {
    /**
     * Optional context used only by reportTampering to read the device id from secure settings;
     * while it is null the id comes from the shared security class instead.
     */
    public static Context mActivityContext = null;

    /**
     * Each entry is checked at most once per call, but every mismatch triggers its own
     * reportTampering call, so one scan can add several identifiers and send several requests.
     */
    @SuppressLint("NewApi")
    public static void verifyEntries(Context context) {
        // The APK path comes from the shared application context's ApplicationInfo.sourceDir, not
        // from the method's argument, so that context must already be set or the resulting
        // exception ends the scan.
        String path = TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir;
        // Try-with-resources closes the ZIP even when a check throws.
        try (ZipFile zipFile = new ZipFile(path)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            // An exception from opening the file, from decoding or from reporting ends the loop at
            // once; the remaining entries go unchecked and nothing is reported for the failure
            // itself.
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Directory entries carry no data CRC and are skipped.
                if (!entry.isDirectory()) {
                    // The branches are tested in order and only the first match is used, so an
                    // entry that fits the first prefix and suffix never reaches the second,
                    // broader prefix test.
                    if (entry.getName().startsWith(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""))
                            && entry.getName().endsWith(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""))) {
                        // For this pattern the entry name is rewritten by two successive
                        // replacements before it is used as the encoded expected checksum.
                        if (!verifyChecksum(entry.getCrc(),
                                entry.getName().replace(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""),
                                        dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("")).replace(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""),
                                dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("")))) {
                            reportTampering();
                        }
                    } else if (entry.getName().startsWith(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""))) {
                        // Names that only share this prefix get the same two-step rewrite as the
                        // first pattern before decoding.
                        if (!verifyChecksum(entry.getCrc(), entry.getName().replace
                                (dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""), dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("")).replace(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""),
                                dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("")))) {
                            reportTampering();
                        }
                    } else if (entry.getName().startsWith(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spuz"))
                            && entry.getName().endsWith(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spuy"))) {
                        // Here the whole entry name, unchanged, serves as the encoded key.
                        if (!verifyChecksum(entry.getCrc(), entry.getName()))
                            reportTampering();
                    } else if (entry.getName().equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spux"))) {
                        // This pattern matches a single exact name; entries that fit none of the
                        // four patterns are not checked at all.
                        if (!verifyChecksum(entry.getCrc(), entry.getName()))
                            reportTampering();
                    }

                }
            }
        } catch (IOException e) {
        } catch (Exception e) {
        }
    }

    /**
     * Same entry walk, patterns and reporting as verifyEntries, with identical results for the
     * same APK.
     */
    @SuppressLint("NewApi")
    public static void scanApkEntries(Context context) {
        String path = TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir;
        try (ZipFile zipFile = new ZipFile(path)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (!entry.isDirectory()) {
                    if (entry.getName().startsWith(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""))
                            && entry.getName().endsWith(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""))) {
                        if (!verifyChecksum(entry.getCrc(),
                                entry.getName().replace(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""),
                                        dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("")).replace(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""),
                                dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("")))) {
                            reportTampering();
                        }
                    } else if (entry.getName().startsWith(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""))) {
                        if (!verifyChecksum(entry.getCrc(), entry.getName().replace
                                (dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""), dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("")).replace(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""),
                                dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("")))) {
                            reportTampering();
                        }
                    } else if (entry.getName().startsWith(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spuz"))
                            && entry.getName().endsWith(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spuy"))) {
                        if (!verifyChecksum(entry.getCrc(), entry.getName()))
                            reportTampering();
                    } else if (entry.getName().equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spux"))) {
                        if (!verifyChecksum(entry.getCrc(), entry.getName()))
                            reportTampering();
                    }

                }
            }
        } catch (IOException e) {
        } catch (Exception e) {
        }
    }

    /**
     * Same entry walk, patterns and reporting as verifyEntries.
     */
    @SuppressLint("NewApi")
    public static void inspectApkEntries(Context context) {
        String path = TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir;
        try (ZipFile zipFile = new ZipFile(path)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (!entry.isDirectory()) {
                    if (entry.getName().startsWith(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""))
                            && entry.getName().endsWith(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""))) {
                        if (!verifyChecksum(entry.getCrc(),
                                entry.getName().replace(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""),
                                        dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("")).replace(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""),
                                dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("")))) {
                            reportTampering();
                        }
                    } else if (entry.getName().startsWith(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""))) {
                        if (!verifyChecksum(entry.getCrc(), entry.getName().replace
                                (dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""), dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("")).replace(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""),
                                dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("")))) {
                            reportTampering();
                        }
                    } else if (entry.getName().startsWith(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spuz"))
                            && entry.getName().endsWith(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spuy"))) {
                        if (!verifyChecksum(entry.getCrc(), entry.getName()))
                            reportTampering();
                    } else if (entry.getName().equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spux"))) {
                        if (!verifyChecksum(entry.getCrc(), entry.getName()))
                            reportTampering();
                    }

                }
            }
        } catch (IOException e) {
        } catch (Exception e) {
        }
    }

    /**
     * Same entry walk, patterns and reporting as verifyEntries.
     */
    @SuppressLint("NewApi")
    public static void validateApkEntries(Context context) {
        String path = TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir;
        try (ZipFile zipFile = new ZipFile(path)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (!entry.isDirectory()) {
                    if (entry.getName().startsWith(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""))
                            && entry.getName().endsWith(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""))) {
                        if (!verifyChecksum(entry.getCrc(),
                                entry.getName().replace(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""),
                                        dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("")).replace(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""),
                                dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("")))) {
                            reportTampering();
                        }
                    } else if (entry.getName().startsWith(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""))) {
                        if (!verifyChecksum(entry.getCrc(), entry.getName().replace
                                (dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""), dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("")).replace(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""),
                                dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("")))) {
                            reportTampering();
                        }
                    } else if (entry.getName().startsWith(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spuz"))
                            && entry.getName().endsWith(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spuy"))) {
                        if (!verifyChecksum(entry.getCrc(), entry.getName()))
                            reportTampering();
                    } else if (entry.getName().equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spux"))) {
                        if (!verifyChecksum(entry.getCrc(), entry.getName()))
                            reportTampering();
                    }

                }
            }
        } catch (IOException e) {
        } catch (Exception e) {
        }
    }

    // Compares an entry's CRC with the expected value decoded from the given key.
    private static boolean verifyChecksum(long realCheckSum, String encodedCheckSum) throws
            Exception {
        // The CRC is appended as decimal digits after a decoded prefix; for a CRC of 305419896 the
        // digits are "305419896", and an unknown CRC, which ZipEntry reports as -1, gives "-1".
        String computedCheckSum = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("") + realCheckSum;
        // Decoding can throw, and that exception goes up to the calling scan and ends its loop.
        String decodedCheckSum = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(encodedCheckSum);
        // A match requires both equality with the computed string and that the decoded key differ
        // from a decoded constant, so a key decoding to that constant always fails.
        return (computedCheckSum.equals(decodedCheckSum) && !decodedCheckSum.equals
                (dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("")));
    }

    // Records the failed check and reports it to the protection server.
    public static void reportTampering() {
        // The same identifier is used for every failed entry, so repeated failures add equal
        // values to the shared collection.
        String checkSumID = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("");
        // The identifier is added to the shared collection before any network work, so it is kept
        // even if the request below fails.
        TelnenorSecurity.mFindHackingTypes.add(checkSumID);
        String message = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("");
        String currentDeviceId;
        // The secure-settings lookup needs a ContentResolver, which is why it runs only when the
        // activity context is present.
        if (mActivityContext != null)
            currentDeviceId = Settings.Secure.getString(mActivityContext.getContentResolver(),
                    dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        else
            currentDeviceId = TelnenorSecurity.getDeviceID();
        // The endpoint is the shared base URL followed by a decoded path suffix.
        String endPoint = TelnenorSecurity.getBaseURL() + dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("");
        // The message joins decoded separators with the application GUID, app version and device
        // id in a fixed order.
        message = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("") + TelnenorSecurity.getApplicationGUID() + dg36cg5qk6jphq306l5jrl7i0a
                .aql1a43itbnakrnoa4runfcq99("") + TelnenorSecurity.getAppVersion()
                + dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spus") + currentDeviceId + dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99
                ("}spur");
        // Every occurrence of a decoded placeholder in the message is replaced by the identifier
        // framed by decoded text on both sides.
        message = message.replace(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""), dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("")
                + checkSumID + dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        try {
            // Any exception from the request is discarded, so a failed send does not interrupt the
            // scan that called this method.
            TelnenorSecurity.sendHttpsPostRequest(endPoint, message);
        } catch (Exception e) {
        }
    }

}
