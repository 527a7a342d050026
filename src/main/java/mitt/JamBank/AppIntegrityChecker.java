/*
 * Scans the installed APK's zip entries and checks each selected entry's stored CRC-32 against a
 * value derived from the entry's name through StringDecoder, reporting each mismatch. Each of the
 * four public verify methods opens the APK at the path taken from TelnenorSecurity.mAppContext and
 * skips directories. It routes each file entry through the same ordered name tests and calls
 * verifyCrcMatch for those that pass. A failed match calls reportTampering, which records an ID in
 * TelnenorSecurity.mFindHackingTypes and posts the app GUID, app version and a device identifier
 * to a URL built from TelnenorSecurity.getBaseURL(). TelnenorSecurity.mAppContext must be set
 * before any scan runs.
 */
package mitt.JamBank;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.telnenor.security.TelnenorSecurity;
import com.telnenor.security.StringDecoder;

import java.io.IOException;
import java.util.Enumeration;

public class AppIntegrityChecker extends Activity {
	
	/**
	 * Static and shared by all calls; when it is non-null, reportTampering reads the device ID
	 * from this context's Settings.Secure, otherwise it falls back to
	 * TelnenorSecurity.getDeviceID().
	 */
	public static Context mActivityContext = null; 	
	
	/**
	 * Runs one full pass over the APK; the other three verify methods run the same pass with the
	 * same tests, so any one of them can be called alone, and within one pass each entry is
	 * checked and reported at most once.
	 */
	@SuppressLint("NewApi")
    public static void verifyApkEntriesFirst (Context context) {

		// The APK path comes from TelnenorSecurity.mAppContext rather than the context argument,
		// and this line sits outside the try block, so a null mAppContext throws to the caller
		// instead of ending the pass quietly.
		String sourceApk = TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir;

		// try-with-resources closes the ZipFile on every exit, including the early returns in both
		// catch blocks.
		try (java.util.zip.ZipFile sourceZip = new java.util.zip.ZipFile(sourceApk)) {
		    // Enumerating all entries of the zip
		    for (Enumeration e = sourceZip.entries(); e.hasMoreElements();) {
		   	 // The raw Enumeration needs this cast; ZipFile.entries() yields only ZipEntry
		   	 // objects, so it cannot fail.
		   	 java.util.zip.ZipEntry entry = (java.util.zip.ZipEntry)e.nextElement();
			   	 if (entry.isDirectory()){
			   		 continue;
			   	 }

		         // The four tests are tried in order and the first match wins, so an entry is
		         // checked at most once per pass, and entries matching none of them are never
		         // checked. In the first two branches, parts of the name are replaced before it
		         // reaches verifyCrcMatch as the encoded expected value.
		         if(entry.getName().startsWith(StringDecoder.decode(""))&&entry.getName().endsWith(StringDecoder.decode(""))){
		        	 boolean verify =verifyCrcMatch(entry.getCrc(),entry.getName().replace(StringDecoder.decode(""), StringDecoder.decode("")).replace(StringDecoder.decode(""), StringDecoder.decode("")));
		        	 if(!verify){
		        		 reportTampering();
		        	 }
		         }else if(entry.getName().startsWith(StringDecoder.decode(""))){
		        	 boolean verify =verifyCrcMatch(entry.getCrc(),entry.getName().replace(StringDecoder.decode(""), StringDecoder.decode("")).replace(StringDecoder.decode(""), StringDecoder.decode("")));
		        	 if(!verify){
		        		 reportTampering();
		        	 }
		         }else if (entry.getName().startsWith(StringDecoder.decode("}spuz"))&&entry.getName().endsWith(StringDecoder.decode("}spuy"))){
                    // In this branch and the next, the unmodified entry name is passed as the
                    // encoded expected value.
                    boolean verify =verifyCrcMatch(entry.getCrc(),entry.getName());
                    if(!verify){
                        reportTampering();
                    }
                 }else if (entry.getName().equals(StringDecoder.decode("}spux"))){
                    boolean verify =verifyCrcMatch(entry.getCrc(),entry.getName());
                    if(!verify){
                        reportTampering();
                    }
                 }			     
		   }
		} catch (IOException e1) {
			return;
		}catch (Exception e) {			
			return;
		}	
	}
	
	/**
	 * Repeats the pass of verifyApkEntriesFirst, with the same name tests, CRC check and
	 * reporting.
	 */
	@SuppressLint("NewApi")
    public static void verifyApkEntriesSecond (Context context) {
	    
	    String sourceApk = TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir;
	    
	    try (java.util.zip.ZipFile sourceZip = new java.util.zip.ZipFile(sourceApk)) {
            // Enumerating all entries of the zip
            for (Enumeration e = sourceZip.entries(); e.hasMoreElements();) {
               java.util.zip.ZipEntry entry = (java.util.zip.ZipEntry)e.nextElement();
                   if (entry.isDirectory()){
                       continue;
                   }
  
                   if(entry.getName().startsWith(StringDecoder.decode(""))&&entry.getName().endsWith(StringDecoder.decode(""))){
                       boolean verify =verifyCrcMatch(entry.getCrc(),entry.getName().replace(StringDecoder.decode(""), StringDecoder.decode("")).replace(StringDecoder.decode(""), StringDecoder.decode("")));
                       if(!verify){
                           reportTampering();
                       }
                   }else if(entry.getName().startsWith(StringDecoder.decode(""))){
                       boolean verify =verifyCrcMatch(entry.getCrc(),entry.getName().replace(StringDecoder.decode(""), StringDecoder.decode("")).replace(StringDecoder.decode(""), StringDecoder.decode("")));
                       if(!verify){
                           reportTampering();
                       }
                   }else if (entry.getName().startsWith(StringDecoder.decode("}spuz"))&&entry.getName().endsWith(StringDecoder.decode("}spuy"))){
                     boolean verify =verifyCrcMatch(entry.getCrc(),entry.getName());
                     if(!verify){
                         reportTampering();
                     }
                  }else if (entry.getName().equals(StringDecoder.decode("}spux"))){
                     boolean verify =verifyCrcMatch(entry.getCrc(),entry.getName());
                     if(!verify){
                         reportTampering();
                     }
                  }
            }
        } catch (IOException e1) {
            return;
        }catch (Exception e) {          
            return;
        }
    }
	/**
	 * Repeats the pass of verifyApkEntriesFirst, with the same name tests, CRC check and
	 * reporting.
	 */
	@SuppressLint("NewApi")
    public static void verifyApkEntriesThird (Context context) {
        
        String sourceApk = TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir;
        
        try (java.util.zip.ZipFile sourceZip = new java.util.zip.ZipFile(sourceApk)) {
            // Enumerating all entries of the zip
            for (Enumeration e = sourceZip.entries(); e.hasMoreElements();) {
               java.util.zip.ZipEntry entry = (java.util.zip.ZipEntry)e.nextElement();
                   if (entry.isDirectory()){
                       continue;
                   }
  
                   if(entry.getName().startsWith(StringDecoder.decode(""))&&entry.getName().endsWith(StringDecoder.decode(""))){
                       boolean verify =verifyCrcMatch(entry.getCrc(),entry.getName().replace(StringDecoder.decode(""), StringDecoder.decode("")).replace(StringDecoder.decode(""), StringDecoder.decode("")));
                       if(!verify){
                           reportTampering();
                       }
                   }else if(entry.getName().startsWith(StringDecoder.decode(""))){
                       boolean verify =verifyCrcMatch(entry.getCrc(),entry.getName().replace(StringDecoder.decode(""), StringDecoder.decode("")).replace(StringDecoder.decode(""), StringDecoder.decode("")));
                       if(!verify){
                           reportTampering();
                       }
                   }else if (entry.getName().startsWith(StringDecoder.decode("}spuz"))&&entry.getName().endsWith(StringDecoder.decode("}spuy"))){
                       boolean verify =verifyCrcMatch(entry.getCrc(),entry.getName());
                       if(!verify){
                           reportTampering();
                       }
                  }else if (entry.getName().equals(StringDecoder.decode("}spux"))){
                      boolean verify =verifyCrcMatch(entry.getCrc(),entry.getName());
                      if(!verify){
                          reportTampering();
                      }
                  }
            }
        } catch (IOException e1) {
            return;
        }catch (Exception e) {          
            return;
        }   
    }
	/**
	 * Repeats the pass of verifyApkEntriesFirst, with the same name tests, CRC check and
	 * reporting.
	 */
	@SuppressLint("NewApi")
    public static void verifyApkEntriesFourth (Context context) {
        
        String sourceApk = TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir;
        
        try (java.util.zip.ZipFile sourceZip = new java.util.zip.ZipFile(sourceApk)) {
            // Enumerating all entries of the zip
            for (Enumeration e = sourceZip.entries(); e.hasMoreElements();) {
               java.util.zip.ZipEntry entry = (java.util.zip.ZipEntry)e.nextElement();
                   if (entry.isDirectory()){
                       continue;
                   }
  
                   if(entry.getName().startsWith(StringDecoder.decode(""))&&entry.getName().endsWith(StringDecoder.decode(""))){
                       boolean verify =verifyCrcMatch(entry.getCrc(),entry.getName().replace(StringDecoder.decode(""), StringDecoder.decode("")).replace(StringDecoder.decode(""), StringDecoder.decode("")));
                       if(!verify){
                           reportTampering();
                       }
                   }else if(entry.getName().startsWith(StringDecoder.decode(""))){
                       boolean verify =verifyCrcMatch(entry.getCrc(),entry.getName().replace(StringDecoder.decode(""), StringDecoder.decode("")).replace(StringDecoder.decode(""), StringDecoder.decode("")));
                       if(!verify){
                           reportTampering();
                       }
                   }else if (entry.getName().startsWith(StringDecoder.decode("}spuz"))&&entry.getName().endsWith(StringDecoder.decode("}spuy"))){
                       boolean verify =verifyCrcMatch(entry.getCrc(),entry.getName());
                       if(!verify){
                           reportTampering();
                       }
                  }else if (entry.getName().equals(StringDecoder.decode("}spux"))){
                      boolean verify =verifyCrcMatch(entry.getCrc(),entry.getName());
                      if(!verify){
                          reportTampering();
                      }
                  }
            }
        } catch (IOException e1) {
            return;
        }catch (Exception e) {          
            return;
        }   
    }
    /**
     * Decodes secureString and compares it with the entry's CRC written in decimal after a decoded
     * prefix. For example, crc32Value 305419896 gives that prefix followed by "305419896". A match
     * also needs the decoded value to differ from a second decoded constant. ZipEntry.getCrc()
     * returns -1 when the CRC is unknown, which takes part in the comparison as "-1". Exceptions
     * from StringDecoder propagate to the caller's catch blocks.
     */
    private static boolean verifyCrcMatch(long crc32Value, String secureString) throws Exception {
		String crcValue = StringDecoder.decode("")+crc32Value;		
		String value = StringDecoder.decode(secureString);		
		if(crcValue.equals(value)&&!value.equals(StringDecoder.decode(""))){
			return true;
		}
		else{
			return false;
		}
	}

	/**
	 * Runs once for each mismatched entry, so a pass with several mismatches adds the ID to
	 * mFindHackingTypes and posts a report several times.
	 */
	public static void reportTampering() {
		
		String checkSumID = StringDecoder.decode("");
		TelnenorSecurity.mFindHackingTypes.add(checkSumID);
		String androidId =StringDecoder.decode("");

		// The device ID comes from Settings.Secure only when an activity context has been stored;
		// otherwise TelnenorSecurity supplies it.
		if(mActivityContext != null) {

		   androidId = android.provider.Settings.Secure.getString(mActivityContext.getContentResolver(),
			 	       StringDecoder.decode(""));
		} else {
		   androidId = TelnenorSecurity.getDeviceID();		
		}

		String url = TelnenorSecurity.getBaseURL() + StringDecoder.decode("");
		
		// Builds the request body by joining decoded pieces around the app GUID, app version and
		// device ID; the replace call then puts checkSumID, wrapped in decoded text, wherever a
		// decoded marker occurs.
		String hackingPreventionID = StringDecoder.decode("")+TelnenorSecurity.getApplicationGUID()+StringDecoder.decode("")+TelnenorSecurity.getAppVersion()
				+StringDecoder.decode("}spus")+androidId+StringDecoder.decode("}spur");
		hackingPreventionID = hackingPreventionID.replace(StringDecoder.decode(""), StringDecoder.decode("")+checkSumID+StringDecoder.decode(""));

		// A failed POST is ignored, so reporting never throws back into the scan loop and the
		// remaining entries are still checked.
		try {				
			TelnenorSecurity.sendHttpsPostRequest(url,hackingPreventionID);				
		} catch (Exception exception) {

		}

	}
	
}
