/*
 * Unchecked exception handed to queued tasks when bindService refuses the bind; its message is
 * fixed.
 */
package app.remote.service;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

public final class ServiceUnavailableException extends RuntimeException {
    public ServiceUnavailableException() {
        super(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|v{"));
    }
}
