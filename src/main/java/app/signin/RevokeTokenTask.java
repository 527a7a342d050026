/*
 * Revokes a token over HTTP on its own thread and hands back a PendingResult. revokeToken starts a
 * thread running this task and returns resultSource at once. run opens a connection to a fixed
 * prefix plus the token and maps the response code to a Status. After any Exception it still
 * completes resultSource.
 */
package app.signin;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.StatusPendingResult;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.logging.Logger;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class RevokeTokenTask
implements Runnable {
    public static final Logger LOG = new Logger(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xrrz"), new String[0]);
    public final String url;
    /**
     * Not bound to any client; run sets its single result, and callers wait on it or register a
     * callback.
     */
    public final StatusPendingResult resultSource;

    public RevokeTokenTask(String string) {
        // checkNotEmpty throws on an empty token, so revokeToken only screens out null and an
        // empty value still fails here.
        this.url = Preconditions.checkNotEmpty(string);
        this.resultSource = new StatusPendingResult((GoogleApiClient)null);
    }

    public static PendingResult<Status> revokeToken(String string) {
        // A null token skips the network and returns an already-completed result with status code
        // 4.
        if (string == null) {
            return PendingResults.immediatePendingResult(new Status(4), null);
        }
        RevokeTokenTask task = new RevokeTokenTask(string);
        new Thread(task).start();
        return task.resultSource;
    }

    @Override
    public final void run() {
        // Stays RESULT_INTERNAL_ERROR unless the response code is 200.
        Status status = Status.RESULT_INTERNAL_ERROR;
        try {
            String string = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xrr{");
            String string2 = String.valueOf(this.url);
            // Appends the token to the fixed prefix; the empty branch cannot run because the
            // constructor rejects empty values.
            string2 = string2.length() != 0 ? string.concat(string2) : new String(string);
            HttpURLConnection connection = (HttpURLConnection)new URL(string2).openConnection();
            connection.setRequestProperty(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xrrt"), dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xrru"));
            // getResponseCode sends the request and blocks until the status line arrives, so
            // network errors surface here as IOException.
            int n = connection.getResponseCode();
            if (n == 200) {
                status = Status.RESULT_SUCCESS;
            } else {
                LOG.e(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xrs|"));
            }
            LOG.d(new StringBuilder(26).append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xrs}")).append(n).toString());
        }
        catch (IOException iOException) {
            Logger logger = LOG;
            String string = String.valueOf(iOException.toString());
            String prefix = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xrs\u007f");
            logger.e(string.length() != 0 ? prefix.concat(string) : new String(prefix));
        }
        catch (Exception exception) {
            // Any other Exception is logged the same way, so the status stays an internal error
            // and setResult below still runs.
            Logger logger = LOG;
            String string = String.valueOf(exception.toString());
            String prefix = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xrs~");
            logger.e(string.length() != 0 ? prefix.concat(string) : new String(prefix));
        }
        this.resultSource.setResult(status);
    }
}
