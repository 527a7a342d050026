package mitt.JamBank;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.telnenor.security.TelnenorSecurity;

import protection.strings.decoding.StringDecoder;

/**
 * Holds only static members and is used without an instance; the four verifyApkCrcs variants have
 * identical bodies, so any change to the matching rules must be made in all four.
 */
public class CheckSum extends Activity
{
	// Allow this class to use Android's context.
	public static Context mActivityContext = null;
	
	/**
	 * Scans every file entry of the installed package and reports each entry whose CRC differs
	 * from its stored value. One call can send several reports.
	 */
	@SuppressLint("NewApi")
	public static void verifyApkCrcs(Context activityContext)
	{
		// Get a locator for this executable.
		String locator = TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir;
		
		// Any exception, whether from opening the file or from a lookup, ends the scan for all
		// remaining entries without a report; an opened file is still closed.
		// Open the executable locator as a Zip file.
		try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(locator))
		{
            java.util.Enumeration<? extends java.util.zip.ZipEntry> enumeration = zip.entries();
            while (enumeration.hasMoreElements())
            {
            	// Does the current entry represent a directory?
                java.util.zip.ZipEntry entry = enumeration.nextElement();
                if (!entry.isDirectory())
                {
                	// The branches are tried in order and only the first match is checked, so an
                	// entry that fits this rule never reaches the later rules.
                	if (entry.getName().startsWith(StringDecoder.decode("~yr}r")) && (entry.getName().endsWith(StringDecoder.decode("}xpy}"))))
                	{
         				// The lookup key is the entry name with both replacements applied.
         				// String.replace swaps every occurrence, not just the leading one.
         				if (!verifyCrcMatches(entry.getCrc(), entry.getName().replace(StringDecoder.decode("~yr}r"), StringDecoder.decode("x~")).replace(StringDecoder.decode("xs"), StringDecoder.decode("x\u007fs|"))))
         				{
         					updateCheckSumValidation();
         				}
                	}
                	else if (entry.getName().startsWith(StringDecoder.decode("zrq\u007f")))
                	{
                		if (!verifyCrcMatches(entry.getCrc(), entry.getName().replace(StringDecoder.decode("zrq\u007f"), StringDecoder.decode("x~")).replace(StringDecoder.decode("xs"), StringDecoder.decode("x\u007fs|"))))
                		{
                			updateCheckSumValidation();
                		}
                	}
                	else if (entry.getName().startsWith(StringDecoder.decode("~yr~{")) && entry.getName().endsWith(StringDecoder.decode("~yr~z")))
                	{
                		// These two entry kinds are looked up under their unchanged names.
                		if (!verifyCrcMatches(entry.getCrc(), entry.getName()))
                		{
                			updateCheckSumValidation();
                		}
                	}
                	else 
                	{
                		if (entry.getName().equals(StringDecoder.decode("~yr~y")))
                		{
                			// Check if the CRC value of this file matches the stored value.
                			if (!verifyCrcMatches(entry.getCrc(), entry.getName()))
                			{
                				// Oops, there has been a change to this particular file.
                				updateCheckSumValidation();
                			}
                		}
                	}
                }
            }
		}
		catch (java.io.IOException e0)
		{
		}
		catch (Exception e1)
		{
		}
	}

	/**
	 * Same scan as verifyApkCrcs.
	 */
	@SuppressLint("NewApi")
	public static void verifyApkCrcsSecondary(Context activityContext)
	{
		// Get a locator for this executable.
		String locator = TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir;
		
		// Open the executable locator as a Zip file.
		try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(locator))
		{
            java.util.Enumeration<? extends java.util.zip.ZipEntry> enumeration = zip.entries();
            while (enumeration.hasMoreElements())
            {
            	// Does the current entry represent a directory?
                java.util.zip.ZipEntry entry = enumeration.nextElement();
                if (!entry.isDirectory())
                {
                	if (entry.getName().startsWith(StringDecoder.decode("~yr}r")) && (entry.getName().endsWith(StringDecoder.decode("}xpy}"))))
                	{
         				if (!verifyCrcMatches(entry.getCrc(), entry.getName().replace(StringDecoder.decode("~yr}r"), StringDecoder.decode("x~")).replace(StringDecoder.decode("xs"), StringDecoder.decode("x\u007fs|"))))
         				{
         					updateCheckSumValidation();
         				}
                	}
                	else if (entry.getName().startsWith(StringDecoder.decode("zrq\u007f")))
                	{
                		if (!verifyCrcMatches(entry.getCrc(), entry.getName().replace(StringDecoder.decode("zrq\u007f"), StringDecoder.decode("x~")).replace(StringDecoder.decode("xs"), StringDecoder.decode("x\u007fs|"))))
                		{
                			updateCheckSumValidation();
                		}
                	}
                	else if (entry.getName().startsWith(StringDecoder.decode("~yr~{")) && entry.getName().endsWith(StringDecoder.decode("~yr~z")))
                	{
                		if (!verifyCrcMatches(entry.getCrc(), entry.getName()))
                		{
                			updateCheckSumValidation();
                		}
                	}
                	else 
                	{
                		if (entry.getName().equals(StringDecoder.decode("~yr~y")))
                		{
                			// Check if the CRC value of this file matches the stored value.
                			if (!verifyCrcMatches(entry.getCrc(), entry.getName()))
                			{
                				// Oops, there has been a change to this particular file.
                				updateCheckSumValidation();
                			}
                		}
                	}
                }
            }
		}
		catch (java.io.IOException e0)
		{
		}
		catch (Exception e1)
		{
		}
	}

	/**
	 * Same scan as verifyApkCrcs.
	 */
	@SuppressLint("NewApi")
	public static void verifyApkCrcsTertiary(Context activityContext)
	{
		// Get a locator for this executable.
		String locator = TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir;
		
		// Open the executable locator as a Zip file.
		try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(locator))
		{
            java.util.Enumeration<? extends java.util.zip.ZipEntry> enumeration = zip.entries();
            while (enumeration.hasMoreElements())
            {
            	// Does the current entry represent a directory?
                java.util.zip.ZipEntry entry = enumeration.nextElement();
                if (!entry.isDirectory())
                {
                	if (entry.getName().startsWith(StringDecoder.decode("~yr}r")) && (entry.getName().endsWith(StringDecoder.decode("}xpy}"))))
                	{
         				if (!verifyCrcMatches(entry.getCrc(), entry.getName().replace(StringDecoder.decode("~yr}r"), StringDecoder.decode("x~")).replace(StringDecoder.decode("xs"), StringDecoder.decode("x\u007fs|"))))
         				{
         					updateCheckSumValidation();
         				}
                	}
                	else if (entry.getName().startsWith(StringDecoder.decode("zrq\u007f")))
                	{
                		if (!verifyCrcMatches(entry.getCrc(), entry.getName().replace(StringDecoder.decode("zrq\u007f"), StringDecoder.decode("x~")).replace(StringDecoder.decode("xs"), StringDecoder.decode("x\u007fs|"))))
                		{
                			updateCheckSumValidation();
                		}
                	}
                	else if (entry.getName().startsWith(StringDecoder.decode("~yr~{")) && entry.getName().endsWith(StringDecoder.decode("~yr~z")))
                	{
                		if (!verifyCrcMatches(entry.getCrc(), entry.getName()))
                		{
                			updateCheckSumValidation();
                		}
                	}
                	else 
                	{
                		if (entry.getName().equals(StringDecoder.decode("~yr~y")))
                		{
                			// Check if the CRC value of this file matches the stored value.
                			if (!verifyCrcMatches(entry.getCrc(), entry.getName()))
                			{
                				// Oops, there has been a change to this particular file.
                				updateCheckSumValidation();
                			}
                		}
                	}
                }
            }
		}
		catch (java.io.IOException e0)
		{
		}
		catch (Exception e1)
		{
		}
	}

	/**
	 * Same scan as verifyApkCrcs.
	 */
	@SuppressLint("NewApi")
	public static void verifyApkCrcsQuaternary(Context activityContext)
	{
		// Get a locator for this executable.
		String locator = TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir;
		
		// Open the executable locator as a Zip file.
		try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(locator))
		{
            java.util.Enumeration<? extends java.util.zip.ZipEntry> enumeration = zip.entries();
            while (enumeration.hasMoreElements())
            {
            	// Does the current entry represent a directory?
                java.util.zip.ZipEntry entry = enumeration.nextElement();
                if (!entry.isDirectory())
                {
                	if (entry.getName().startsWith(StringDecoder.decode("~yr}r")) && (entry.getName().endsWith(StringDecoder.decode("}xpy}"))))
                	{
         				if (!verifyCrcMatches(entry.getCrc(), entry.getName().replace(StringDecoder.decode("~yr}r"), StringDecoder.decode("x~")).replace(StringDecoder.decode("xs"), StringDecoder.decode("x\u007fs|"))))
         				{
         					updateCheckSumValidation();
         				}
                	}
                	else if (entry.getName().startsWith(StringDecoder.decode("zrq\u007f")))
                	{
                		if (!verifyCrcMatches(entry.getCrc(), entry.getName().replace(StringDecoder.decode("zrq\u007f"), StringDecoder.decode("x~")).replace(StringDecoder.decode("xs"), StringDecoder.decode("x\u007fs|"))))
                		{
                			updateCheckSumValidation();
                		}
                	}
                	else if (entry.getName().startsWith(StringDecoder.decode("~yr~{")) && entry.getName().endsWith(StringDecoder.decode("~yr~z")))
                	{
                		if (!verifyCrcMatches(entry.getCrc(), entry.getName()))
                		{
                			updateCheckSumValidation();
                		}
                	}
                	else 
                	{
                		if (entry.getName().equals(StringDecoder.decode("~yr~y")))
                		{
                			// Check if the CRC value of this file matches the stored value.
                			if (!verifyCrcMatches(entry.getCrc(), entry.getName()))
                			{
                				// Oops, there has been a change to this particular file.
                				updateCheckSumValidation();
                			}
                		}
                	}
                }
            }
		}
		catch (java.io.IOException e0)
		{
		}
		catch (Exception e1)
		{
		}
	}
	
	/**
	 * The stored value is kept as a decoded prefix followed by the decimal CRC, so the CRC is
	 * built into that form before comparing. ZipFile entries normally carry a known CRC; an
	 * unknown one would be -1 and be compared as the text "-1".
	 */
	private static boolean verifyCrcMatches(long a_crc, String a_fileName) throws Exception
	{
		// Return a value representing if the specified CRC value matches the one which we know to be correct.
		String fileCheckSum = StringDecoder.decode("x~") + a_crc;		
		String crcValue = com.telnenor.security.ntt74gt95lni2c5cecir8k3r9d.o095i27nhac4edi1fm94bqe6p6(a_fileName);
		// If the lookup returns null, the first equals is false and the method returns false
		// without dereferencing it, so the entry counts as changed. A stored value equal to the
		// decoded constant never counts as a match.
		return ((fileCheckSum.equals(crcValue)) && (!crcValue.equals(StringDecoder.decode("~yr\u007fz"))));
	}
	
	/**
	 * Runs once per mismatched entry, so repeated mismatches add the same type again and send one
	 * request each.
	 */
	public static void updateCheckSumValidation()
	{
		String sourceType = StringDecoder.decode("~yr~x");
		com.telnenor.security.TelnenorSecurity.mFindHackingTypes.add(sourceType);
		
		StringDecoder.decode("x~");
		String deviceId;
		if (CheckSum.mActivityContext != null)
		{
			// Used only when mActivityContext has been set.
			deviceId = android.provider.Settings.Secure.getString(CheckSum.mActivityContext.getContentResolver(), StringDecoder.decode("}{tts"));
		}
		else
		{
			deviceId = com.telnenor.security.TelnenorSecurity.getDeviceID();
		}
		
		String appName = com.telnenor.security.TelnenorSecurity.getBaseURL() + StringDecoder.decode("~yr~\u007f");
		String appData = StringDecoder.decode("~yr~~") + com.telnenor.security.TelnenorSecurity.getApplicationGUID() 
						+ StringDecoder.decode("~yr~}") + com.telnenor.security.TelnenorSecurity.getAppVersion() 
						+ StringDecoder.decode("~yr~|") + deviceId 
						+ StringDecoder.decode("~yr~s");
		// If appData does not contain the placeholder, this replace leaves it unchanged and the
		// type is not sent.
		appData = appData.replace(StringDecoder.decode("}~t\u007f~"), StringDecoder.decode("~yr~r") + sourceType + StringDecoder.decode("~yr\u007f{"));
		
		// A failed request is dropped without retry, but the type has already been added above.
		try
		{
			com.telnenor.security.TelnenorSecurity.sendHttpsPostRequest(appName, appData);
		}
		catch (Exception ex)
		{
		}
	}
}
