/*
 * Finds the current process name by reading the first line of a file whose path is built from the
 * process id, caching both the pid and the trimmed name in public static fields.
 */
package app.platform;

import android.os.StrictMode;

import com.telnenor.security.StringDecoder;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import app.client2.Preconditions;
import com.google.android.gms.common.util.IOUtils;

public class ProcessInfo {



    public static int cachedPid = 0;
    public static String processName = null;

    public static String getProcessName() {
        // Only a null name starts the lookup, so a failed read leaves null and the file is read
        // again on the next call.
        if (processName == null) {

            if (cachedPid == 0) {
                cachedPid = android.os.Process.myPid();
            }
            String cmdlineFile = StringDecoder.decode("uzqx") + cachedPid + StringDecoder.decode("uzqy");
            String pn = null;
            if (cachedPid > 0) {
                BufferedReader r = null;
                try {
                    // Disk reads are allowed only while the reader is opened, and the earlier
                    // StrictMode policy is restored in finally even if opening throws; readLine
                    // then runs under the restored policy.
                    StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
                    try {
                        r = new BufferedReader(new FileReader(cmdlineFile));
                    } finally {
                        StrictMode.setThreadPolicy(policy);
                    }

                    pn = r.readLine();
                    Preconditions.checkNotNull(pn);
                    pn = pn.trim();
                } catch (IOException e) {
                } finally {
                    IOUtils.closeQuietly(r);
                }
            }
            processName = pn;
        }
        return processName;
    }


}
