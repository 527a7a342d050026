/*
 * Builds the exception a caller receives for a given Status.
 */
package app.client;

import com.google.android.gms.common.api.Status;

public interface StatusExceptionFactory {
    Exception createException(Status status);
}
