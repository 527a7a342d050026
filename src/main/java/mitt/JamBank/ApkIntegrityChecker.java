/*
 * Reads the app's own installed package as a zip archive and checks the stored CRC-32 of selected
 * entries against an expected value that verifyCrc derives from each entry's name. The four public
 * scan methods run the same loop: they skip directories, pick entries by name rules, rewrite some
 * names with string replacements, and pass the CRC and name to verifyCrc. Each mismatch calls
 * reportTampering, which adds a tag to a shared collection and posts a report with the app GUID,
 * version and a device identifier over HTTPS. The scans read the application context held
 * statically by the imported security class, so that context must be set before any scan runs.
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
 * All members are static, so the checks run without creating or starting this activity.
 */
public class ApkIntegrityChecker extends Activity {



  
    /**
     * Optional context used only by reportTampering to read the device identifier from secure
     * settings; while it stays null, the identifier comes from getDeviceID() instead.
     */
    public static Context mActivityContext = null;

    /**
     * The ctx argument is not read; the package path comes from the shared application context.
     */
    @SuppressLint("NewApi")
    public static void performCRC(Context ctx) {

        // sourceDir is the path of the installed package archive, so every entry checked here is
        // part of the running app's own package.
        String sourceDir = TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir;
        try {
            // Opening the archive can throw; the catch blocks below then end the scan with no
            // report and no further entries checked.
            ZipFile zipFile = new ZipFile(sourceDir);
            // Entries come in the archive's own order, and each one is handled on its own, so one
            // scan can call reportTampering several times.
            Enumeration<? extends ZipEntry> enumeration = zipFile.entries();
            while (enumeration.hasMoreElements()) {
                ZipEntry zipEntry = enumeration.nextElement();

                // Directory entries carry no content CRC to compare, so they are never passed to
                // verifyCrc.
                if (zipEntry.isDirectory()) {
                    continue;
                }

                // The branches form an else-if chain, so an entry is checked at most once, by the
                // first rule it matches; an entry that matches both this prefix-and-suffix rule
                // and the next prefix-only rule is handled here. Entries that match no rule are
                // ignored.
                if (zipEntry
                        .getName()
                        .startsWith(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(
                                ""))
                        && zipEntry
                                .getName()
                                .endsWith(
                                        dg36cg5qk6jphq306l5jrl7i0a
                                                .aql1a43itbnakrnoa4runfcq99(""))) {
                    // The name goes through two replace calls before it reaches verifyCrc, so the
                    // expected value is looked up from the rewritten name, not the raw entry name.
                    if (!verifyCrc(
                            zipEntry.getCrc(),
                            zipEntry.getName()
                                    .replace(
                                            dg36cg5qk6jphq306l5jrl7i0a
                                                    .aql1a43itbnakrnoa4runfcq99(""),
                                            dg36cg5qk6jphq306l5jrl7i0a
                                                    .aql1a43itbnakrnoa4runfcq99(""))
                                    .replace(
                                            dg36cg5qk6jphq306l5jrl7i0a
                                                    .aql1a43itbnakrnoa4runfcq99(""),
                                            dg36cg5qk6jphq306l5jrl7i0a
                                                    .aql1a43itbnakrnoa4runfcq99(
                                                            "")))) {
                        reportTampering();
                    }
                } else if (zipEntry.getName().startsWith(
                        dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""))) {
                    // Same two-step rename as the branch above, applied to entries that match only
                    // the prefix rule.
                    if (!verifyCrc(
                            zipEntry.getCrc(),
                            zipEntry.getName()
                                    .replace(
                                            dg36cg5qk6jphq306l5jrl7i0a
                                                    .aql1a43itbnakrnoa4runfcq99(""),
                                            dg36cg5qk6jphq306l5jrl7i0a
                                                    .aql1a43itbnakrnoa4runfcq99(""))
                                    .replace(
                                            dg36cg5qk6jphq306l5jrl7i0a
                                                    .aql1a43itbnakrnoa4runfcq99(""),
                                            dg36cg5qk6jphq306l5jrl7i0a
                                                    .aql1a43itbnakrnoa4runfcq99(
                                                            "")))) {
                        reportTampering();
                    }

                } else if (zipEntry
                        .getName()
                        .startsWith(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spuz"))
                        && zipEntry
                                .getName()
                                .endsWith(
                                        dg36cg5qk6jphq306l5jrl7i0a
                                                .aql1a43itbnakrnoa4runfcq99("}spuy"))) {
                    // Entries in this branch and the next are checked with their raw names, with
                    // no replacement step.
                    if (!verifyCrc(zipEntry.getCrc(), zipEntry.getName())) {
                        reportTampering();
                    }
                } else if (zipEntry.getName().equals(
                        dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spux"))) {
                    // This branch needs an exact name match, so it covers at most one entry per
                    // archive.
                    if (!verifyCrc(zipEntry.getCrc(), zipEntry.getName())) {
                        reportTampering();
                    }
                }

            }
            // close is reached only when the loop ends normally; an exception from verifyCrc or
            // the enumeration skips it and lands in the catch blocks.
            zipFile.close();
        } catch (IOException ioe) {
        } catch (Exception e) {
        }

    }

    /**
     * Same loop, selection rules and reporting as performCRC, so a change to one scan's rules must
     * be copied to all four to keep them in step.
     */
    @SuppressLint("NewApi")
    public static void performCRC_second(Context ctx) {

        // Like performCRC, this depends on the shared application context being set; if it is
        // null, the call throws before the try block is entered.
        String sourceDir = TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir;
        try {
            ZipFile zipFile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> enumeration = zipFile.entries();
            while (enumeration.hasMoreElements()) {
                ZipEntry zipEntry = enumeration.nextElement();

                if (zipEntry.isDirectory()) {
                    continue;
                }

                if (zipEntry
                        .getName()
                        .startsWith(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(
                                ""))
                        && zipEntry
                                .getName()
                                .endsWith(
                                        dg36cg5qk6jphq306l5jrl7i0a
                                                .aql1a43itbnakrnoa4runfcq99(""))) {
                    if (!verifyCrc(
                            zipEntry.getCrc(),
                            zipEntry.getName()
                                    .replace(
                                            dg36cg5qk6jphq306l5jrl7i0a
                                                    .aql1a43itbnakrnoa4runfcq99(""),
                                            dg36cg5qk6jphq306l5jrl7i0a
                                                    .aql1a43itbnakrnoa4runfcq99(""))
                                    .replace(
                                            dg36cg5qk6jphq306l5jrl7i0a
                                                    .aql1a43itbnakrnoa4runfcq99(""),
                                            dg36cg5qk6jphq306l5jrl7i0a
                                                    .aql1a43itbnakrnoa4runfcq99(
                                                            "")))) {
                        reportTampering();
                    }
                } else if (zipEntry.getName().startsWith(
                        dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""))) {
                    if (!verifyCrc(
                            zipEntry.getCrc(),
                            zipEntry.getName()
                                    .replace(
                                            dg36cg5qk6jphq306l5jrl7i0a
                                                    .aql1a43itbnakrnoa4runfcq99(""),
                                            dg36cg5qk6jphq306l5jrl7i0a
                                                    .aql1a43itbnakrnoa4runfcq99(""))
                                    .replace(
                                            dg36cg5qk6jphq306l5jrl7i0a
                                                    .aql1a43itbnakrnoa4runfcq99(""),
                                            dg36cg5qk6jphq306l5jrl7i0a
                                                    .aql1a43itbnakrnoa4runfcq99(
                                                            "")))) {
                        reportTampering();
                    }

                } else if (zipEntry
                        .getName()
                        .startsWith(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spuz"))
                        && zipEntry
                                .getName()
                                .endsWith(
                                        dg36cg5qk6jphq306l5jrl7i0a
                                                .aql1a43itbnakrnoa4runfcq99("}spuy"))) {
                    if (!verifyCrc(zipEntry.getCrc(), zipEntry.getName())) {
                        reportTampering();
                    }
                } else if (zipEntry.getName().equals(
                        dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spux"))) {
                    if (!verifyCrc(zipEntry.getCrc(), zipEntry.getName())) {
                        reportTampering();
                    }
                }

            }
            zipFile.close();
        } catch (IOException ioe) {
        } catch (Exception e) {
        }

    }

    /**
     * Third copy of the same scan; it behaves exactly like performCRC.
     */
    @SuppressLint("NewApi")
    public static void performCRC_third(Context ctx) {

        String sourceDir = TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir;
        try {
            ZipFile zipFile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> enumeration = zipFile.entries();
            while (enumeration.hasMoreElements()) {
                ZipEntry zipEntry = enumeration.nextElement();

                if (zipEntry.isDirectory()) {
                    continue;
                }

                if (zipEntry
                        .getName()
                        .startsWith(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(
                                ""))
                        && zipEntry
                                .getName()
                                .endsWith(
                                        dg36cg5qk6jphq306l5jrl7i0a
                                                .aql1a43itbnakrnoa4runfcq99(""))) {
                    if (!verifyCrc(
                            zipEntry.getCrc(),
                            zipEntry.getName()
                                    .replace(
                                            dg36cg5qk6jphq306l5jrl7i0a
                                                    .aql1a43itbnakrnoa4runfcq99(""),
                                            dg36cg5qk6jphq306l5jrl7i0a
                                                    .aql1a43itbnakrnoa4runfcq99(""))
                                    .replace(
                                            dg36cg5qk6jphq306l5jrl7i0a
                                                    .aql1a43itbnakrnoa4runfcq99(""),
                                            dg36cg5qk6jphq306l5jrl7i0a
                                                    .aql1a43itbnakrnoa4runfcq99(
                                                            "")))) {
                        reportTampering();
                    }
                } else if (zipEntry.getName().startsWith(
                        dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""))) {
                    if (!verifyCrc(
                            zipEntry.getCrc(),
                            zipEntry.getName()
                                    .replace(
                                            dg36cg5qk6jphq306l5jrl7i0a
                                                    .aql1a43itbnakrnoa4runfcq99(""),
                                            dg36cg5qk6jphq306l5jrl7i0a
                                                    .aql1a43itbnakrnoa4runfcq99(""))
                                    .replace(
                                            dg36cg5qk6jphq306l5jrl7i0a
                                                    .aql1a43itbnakrnoa4runfcq99(""),
                                            dg36cg5qk6jphq306l5jrl7i0a
                                                    .aql1a43itbnakrnoa4runfcq99(
                                                            "")))) {
                        reportTampering();
                    }

                } else if (zipEntry
                        .getName()
                        .startsWith(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spuz"))
                        && zipEntry
                                .getName()
                                .endsWith(
                                        dg36cg5qk6jphq306l5jrl7i0a
                                                .aql1a43itbnakrnoa4runfcq99("}spuy"))) {
                    if (!verifyCrc(zipEntry.getCrc(), zipEntry.getName())) {
                        reportTampering();
                    }
                } else if (zipEntry.getName().equals(
                        dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spux"))) {
                    if (!verifyCrc(zipEntry.getCrc(), zipEntry.getName())) {
                        reportTampering();
                    }
                }

            }
            zipFile.close();
        } catch (IOException ioe) {
        } catch (Exception e) {
        }

    }

    /**
     * Fourth copy of the same scan; it behaves exactly like performCRC.
     */
    @SuppressLint("NewApi")
    public static void performCRC_fourth(Context ctx) {

        String sourceDir = TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir;
        try {
            ZipFile zipFile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> enumeration = zipFile.entries();
            while (enumeration.hasMoreElements()) {
                ZipEntry zipEntry = enumeration.nextElement();

                if (zipEntry.isDirectory()) {
                    continue;
                }

                if (zipEntry
                        .getName()
                        .startsWith(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(
                                ""))
                        && zipEntry
                                .getName()
                                .endsWith(
                                        dg36cg5qk6jphq306l5jrl7i0a
                                                .aql1a43itbnakrnoa4runfcq99(""))) {
                    if (!verifyCrc(
                            zipEntry.getCrc(),
                            zipEntry.getName()
                                    .replace(
                                            dg36cg5qk6jphq306l5jrl7i0a
                                                    .aql1a43itbnakrnoa4runfcq99(""),
                                            dg36cg5qk6jphq306l5jrl7i0a
                                                    .aql1a43itbnakrnoa4runfcq99(""))
                                    .replace(
                                            dg36cg5qk6jphq306l5jrl7i0a
                                                    .aql1a43itbnakrnoa4runfcq99(""),
                                            dg36cg5qk6jphq306l5jrl7i0a
                                                    .aql1a43itbnakrnoa4runfcq99(
                                                            "")))) {
                        reportTampering();
                    }
                } else if (zipEntry.getName().startsWith(
                        dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""))) {
                    if (!verifyCrc(
                            zipEntry.getCrc(),
                            zipEntry.getName()
                                    .replace(
                                            dg36cg5qk6jphq306l5jrl7i0a
                                                    .aql1a43itbnakrnoa4runfcq99(""),
                                            dg36cg5qk6jphq306l5jrl7i0a
                                                    .aql1a43itbnakrnoa4runfcq99(""))
                                    .replace(
                                            dg36cg5qk6jphq306l5jrl7i0a
                                                    .aql1a43itbnakrnoa4runfcq99(""),
                                            dg36cg5qk6jphq306l5jrl7i0a
                                                    .aql1a43itbnakrnoa4runfcq99(
                                                            "")))) {
                        reportTampering();
                    }

                } else if (zipEntry
                        .getName()
                        .startsWith(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spuz"))
                        && zipEntry
                                .getName()
                                .endsWith(
                                        dg36cg5qk6jphq306l5jrl7i0a
                                                .aql1a43itbnakrnoa4runfcq99("}spuy"))) {
                    if (!verifyCrc(zipEntry.getCrc(), zipEntry.getName())) {
                        reportTampering();
                    }
                } else if (zipEntry.getName().equals(
                        dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spux"))) {
                    if (!verifyCrc(zipEntry.getCrc(), zipEntry.getName())) {
                        reportTampering();
                    }
                }

            }
            zipFile.close();
        } catch (IOException ioe) {
        } catch (Exception e) {
        }

    }

    // Compares the entry's CRC with the expected value decoded from its name.
    private static boolean verifyCrc(long crc, String securedString)
            throws Exception {

        // Appending a long gives its decimal form, so a CRC of 3735928559 becomes the helper's
        // result for the empty string followed by "3735928559". An unknown CRC is reported by
        // getCrc as -1 and gives "-1".
        String crcStr = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("") + crc;
        // The expected value is whatever aql1a43itbnakrnoa4runfcq99 returns for the name passed
        // in, which for the first two branches is the rewritten name.
        String securedStrCrc = dg36cg5qk6jphq306l5jrl7i0a
                .aql1a43itbnakrnoa4runfcq99(securedString);
        // Both tests must hold. The second test makes the check fail when the name maps to the
        // same value the helper returns for the empty string, even if that value happens to equal
        // crcStr.
        return (crcStr.equals(securedStrCrc) && !securedStrCrc
                .equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("")));
    }

    /**
     * Called once for every entry whose CRC check fails. It records the failure locally first and
     * then tries a network report, so the local record stays even when sending fails.
     */
    public static void reportTampering() {

  
    	//Tampering found
        String checkSumID = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("");
        
        // The tag goes into a shared static collection, and each failing entry adds it again, so
        // the collection may hold several copies after one scan.
        TelnenorSecurity.mFindHackingTypes.add(checkSumID);
        
        dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("");
     
        String id = null;

        // Secure settings are read only through mActivityContext; otherwise the identifier comes
        // from the security class.
        if (mActivityContext != null)
            id = Settings.Secure.getString(
                    mActivityContext.getContentResolver(),
                        dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        else
            id = TelnenorSecurity.getDeviceID();

        // The endpoint is the base URL returned by getBaseURL() with a fixed suffix appended.
        String urlToFetch = TelnenorSecurity.getBaseURL()
                + dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("");

        // Builds the payload by joining helper-returned literals with the application GUID, app
        // version and device identifier in that order; the identifier is inserted as returned and
        // may be null, which string concatenation writes as "null".
        String jsonData = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("")
                + TelnenorSecurity.getApplicationGUID()
                + dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("")
                + TelnenorSecurity.getAppVersion()
                + dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spus") + id
                + dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spur");

        // A second pass swaps one helper-returned token in the payload for checkSumID wrapped in
        // two more helper-returned strings, placing the tag inside the payload after the other
        // fields are joined.
        jsonData = jsonData.replace(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""),
                dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("") + checkSumID
                        + dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));

        try {
            // The request runs on the calling thread, and any exception it throws is dropped, so a
            // failed send leaves no trace apart from the tag already added to the collection.
            TelnenorSecurity.sendHttpsPostRequest(urlToFetch, jsonData);
        } catch (Exception e) {
       
        }
        
    }



}
