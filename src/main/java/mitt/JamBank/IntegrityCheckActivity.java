/*
 * Checks the installed APK against stored checksums and reports a mismatch to a server. Each
 * verify method opens the APK named by TelnenorSecurity.mAppContext's sourceDir as a zip and walks
 * its file entries. For names that fit one of four decoded patterns, it passes the entry's CRC and
 * a key derived from the name to isCrcMatching. A false result calls reportTampering, which adds a
 * checksum ID to TelnenorSecurity.mFindHackingTypes and posts an HTTPS request carrying the app
 * GUID, version and a device ID. The static mActivityContext, if set beforehand, decides where
 * that device ID comes from.
 */
package mitt.JamBank;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.telnenor.security.TelnenorSecurity;
import com.telnenor.security.StringDecoder;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/*
 * Compares the CRC of selected APK entries with stored values and reports any mismatch.
 */
public class IntegrityCheckActivity extends Activity 
{	
	/**
	 * Read only by reportTampering: when non-null, its content resolver supplies the device ID
	 * from Settings.Secure; otherwise TelnenorSecurity.getDeviceID() is used.
	 */
	public static Context mActivityContext = null;
	
	/**
	 * mAppContext is read before the try block, so a null TelnenorSecurity.mAppContext throws to
	 * the caller. Any later failure, including one thrown by isCrcMatching, is caught and silently
	 * ends the scan. Each mismatching entry triggers its own report, so several mismatches send
	 * several requests.
	 */
	@SuppressLint("NewApi")
	public static void verifyApkEntriesOne(Context activityContext) {
		String apkFilePath = TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir;
		ZipEntry apkEntry = null;
		
		// Try-with-resources closes the ZipFile whether the loop finishes or throws.
		try (ZipFile zipFile = new ZipFile(apkFilePath)) {
			Enumeration<? extends ZipEntry> apkEntries = zipFile.entries();
			
			while(apkEntries.hasMoreElements()) {
				apkEntry = apkEntries.nextElement();
				// Directory entries hold no file data and are never checked.
				if (apkEntry.isDirectory()) {
					continue;
				}
				
				// The else-if chain sends each entry to only the first branch it matches. In the
				// first two branches the name goes through two replace passes before it serves as
				// the lookup key.
				if (apkEntry.getName().startsWith(StringDecoder.decode("")) && apkEntry.getName().endsWith(StringDecoder.decode(""))) {
					if(!isCrcMatching(apkEntry.getCrc(), apkEntry.getName().replace(StringDecoder.decode(""), StringDecoder.decode("")).replace(StringDecoder.decode(""),StringDecoder.decode("")))) {
						reportTampering();
					}
				}
				else if (apkEntry.getName().startsWith(StringDecoder.decode(""))) {
					if(!isCrcMatching(apkEntry.getCrc(), apkEntry.getName().replace(StringDecoder.decode(""),StringDecoder.decode("")).replace(StringDecoder.decode(""),StringDecoder.decode("")))) {
						reportTampering();
					}
				}
				else if (apkEntry.getName().startsWith(StringDecoder.decode("}spuz")) && apkEntry.getName().endsWith(StringDecoder.decode("}spuy"))) {
					// Here the full entry name, unchanged, is the key decoded into the expected
					// CRC.
					if(!isCrcMatching(apkEntry.getCrc(), apkEntry.getName())) {
						reportTampering();
					}
				}
				else if (apkEntry.getName().equals(StringDecoder.decode("}spux"))) {
					// Only an entry whose whole name equals the decoded constant reaches this
					// branch.
					if(!isCrcMatching(apkEntry.getCrc(), apkEntry.getName())) {
						reportTampering();
					}
				}
			}
		} 
		catch (IOException ioError) {
		}
		catch (Exception exception) {
		}	
	}
	
	/**
	 * Same body as verifyApkEntriesOne, so a change to the checks must be made in all four verify
	 * methods.
	 */
	@SuppressLint("NewApi")
	public static void verifyApkEntriesTwo(Context activityContext) {
		String apkFilePath = TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir;
		ZipEntry apkEntry = null;
		
		try (ZipFile zipFile = new ZipFile(apkFilePath)) {
			Enumeration<? extends ZipEntry> apkEntries = zipFile.entries();
			
			while(apkEntries.hasMoreElements()) {
				apkEntry = apkEntries.nextElement();
				if (apkEntry.isDirectory()) {
					continue;
				}
				
				if (apkEntry.getName().startsWith(StringDecoder.decode("")) && apkEntry.getName().endsWith(StringDecoder.decode(""))) {
					if(!isCrcMatching(apkEntry.getCrc(), apkEntry.getName().replace(StringDecoder.decode(""), StringDecoder.decode("")).replace(StringDecoder.decode(""),StringDecoder.decode("")))) {
						reportTampering();
					}
				}
				else if (apkEntry.getName().startsWith(StringDecoder.decode(""))) {
					if(!isCrcMatching(apkEntry.getCrc(), apkEntry.getName().replace(StringDecoder.decode(""),StringDecoder.decode("")).replace(StringDecoder.decode(""),StringDecoder.decode("")))) {
						reportTampering();
					}
				}
				else if (apkEntry.getName().startsWith(StringDecoder.decode("}spuz")) && apkEntry.getName().endsWith(StringDecoder.decode("}spuy"))) {
					if(!isCrcMatching(apkEntry.getCrc(), apkEntry.getName())) {
						reportTampering();
					}
				}
				else if (apkEntry.getName().equals(StringDecoder.decode("}spux"))) {
					if(!isCrcMatching(apkEntry.getCrc(), apkEntry.getName())) {
						reportTampering();
					}
				}
			}
		} 
		catch (IOException ioError) {
		}
		catch (Exception exception) {
		}	
	}
	
	/**
	 * Identical to verifyApkEntriesOne.
	 */
	@SuppressLint("NewApi")
	public static void verifyApkEntriesThree(Context activityContext) {
		String apkFilePath = TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir;
		ZipEntry apkEntry = null;
		
		try (ZipFile zipFile = new ZipFile(apkFilePath)) {
			Enumeration<? extends ZipEntry> apkEntries = zipFile.entries();
			
			while(apkEntries.hasMoreElements()) {
				apkEntry = apkEntries.nextElement();
				if (apkEntry.isDirectory()) {
					continue;
				}
				
				if (apkEntry.getName().startsWith(StringDecoder.decode("")) && apkEntry.getName().endsWith(StringDecoder.decode(""))) {
					if(!isCrcMatching(apkEntry.getCrc(), apkEntry.getName().replace(StringDecoder.decode(""), StringDecoder.decode("")).replace(StringDecoder.decode(""),StringDecoder.decode("")))) {
						reportTampering();
					}
				}
				else if (apkEntry.getName().startsWith(StringDecoder.decode(""))) {
					if(!isCrcMatching(apkEntry.getCrc(), apkEntry.getName().replace(StringDecoder.decode(""),StringDecoder.decode("")).replace(StringDecoder.decode(""),StringDecoder.decode("")))) {
						reportTampering();
					}
				}
				else if (apkEntry.getName().startsWith(StringDecoder.decode("}spuz")) && apkEntry.getName().endsWith(StringDecoder.decode("}spuy"))) {
					if(!isCrcMatching(apkEntry.getCrc(), apkEntry.getName())) {
						reportTampering();
					}
				}
				else if (apkEntry.getName().equals(StringDecoder.decode("}spux"))) {
					if(!isCrcMatching(apkEntry.getCrc(), apkEntry.getName())) {
						reportTampering();
					}
				}
			}
		} 
		catch (IOException ioError) {
		}
		catch (Exception exception) {
		}	
	}
	
	/**
	 * Identical to verifyApkEntriesOne.
	 */
	@SuppressLint("NewApi")
	public static void verifyApkEntriesFour(Context activityContext) {
		String apkFilePath = TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir;
		ZipEntry apkEntry = null;
		
		try (ZipFile zipFile = new ZipFile(apkFilePath)) {
			Enumeration<? extends ZipEntry> apkEntries = zipFile.entries();
			
			while(apkEntries.hasMoreElements()) {
				apkEntry = apkEntries.nextElement();
				if (apkEntry.isDirectory()) {
					continue;
				}
				
				if (apkEntry.getName().startsWith(StringDecoder.decode("")) && apkEntry.getName().endsWith(StringDecoder.decode(""))) {
					if(!isCrcMatching(apkEntry.getCrc(), apkEntry.getName().replace(StringDecoder.decode(""), StringDecoder.decode("")).replace(StringDecoder.decode(""),StringDecoder.decode("")))) {
						reportTampering();
					}
				}
				else if (apkEntry.getName().startsWith(StringDecoder.decode(""))) {
					if(!isCrcMatching(apkEntry.getCrc(), apkEntry.getName().replace(StringDecoder.decode(""),StringDecoder.decode("")).replace(StringDecoder.decode(""),StringDecoder.decode("")))) {
						reportTampering();
					}
				}
				else if (apkEntry.getName().startsWith(StringDecoder.decode("}spuz")) && apkEntry.getName().endsWith(StringDecoder.decode("}spuy"))) {
					if(!isCrcMatching(apkEntry.getCrc(), apkEntry.getName())) {
						reportTampering();
					}
				}
				else if (apkEntry.getName().equals(StringDecoder.decode("}spux"))) {
					if(!isCrcMatching(apkEntry.getCrc(), apkEntry.getName())) {
						reportTampering();
					}
				}
			}
		} 
		catch (IOException ioError) {
		}
		catch (Exception exception) {
		}	
	}
	
	/***
	 * Method to compare CRC values
	 */
	private static boolean isCrcMatching(long crcValue, String className) throws Exception {
		// The actual value is a decoded prefix followed by the CRC in decimal, so a CRC of
		// 305419896 yields that prefix plus "305419896".
		String crcString = StringDecoder.decode("") + crcValue;
		// The expected value is whatever StringDecoder returns for the name-derived key.
		String deobfuscatedCRC = StringDecoder.decode(className);
		// A match also needs the decoded expectation to differ from a second decoded constant, so
		// a key that decodes to that constant always fails.
		if (crcString.equals(deobfuscatedCRC) && !deobfuscatedCRC.equals(StringDecoder.decode(""))) {
			return true;
		}
		return false;
	}
	
	/***
	 * Method to report tampering attempts
	 */
	public static void reportTampering()
	{
		// The checksum ID is added to mFindHackingTypes before any network step, so it is recorded
		// even when the request fails.
		String checkSumID = StringDecoder.decode("");
		TelnenorSecurity.mFindHackingTypes.add(checkSumID);
		
		String deviceID;
		String securityVerificationURL = StringDecoder.decode("");
		
		if(mActivityContext != null)
		{
			deviceID = Settings.Secure.getString(mActivityContext.getContentResolver(), StringDecoder.decode(""));
		}
		else
		{
			deviceID = TelnenorSecurity.getDeviceID();
		}
		securityVerificationURL = TelnenorSecurity.getBaseURL() + StringDecoder.decode("");
		
		// The body joins decoded fragments with the app GUID, app version and device ID, in that
		// order.
		String jsonServerPost = StringDecoder.decode("") + TelnenorSecurity.getApplicationGUID() + StringDecoder.decode("") + TelnenorSecurity.getAppVersion() + StringDecoder.decode("}spus") + deviceID + StringDecoder.decode("}spur");
		// A decoded placeholder in the body is then replaced by the checksum ID wrapped in two
		// more decoded fragments.
		jsonServerPost = jsonServerPost.replace(StringDecoder.decode(""),StringDecoder.decode("") + checkSumID + StringDecoder.decode(""));
		try
		{
			// Any exception from the post is swallowed, so the caller's scan carries on to the
			// next entry.
			TelnenorSecurity.sendHttpsPostRequest(securityVerificationURL, jsonServerPost);
		}
		catch(Exception exception)
		{
			
		}	
	}
}
