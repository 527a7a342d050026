package app.client2;

import com.google.android.gms.common.api.ApiException;
import api.ResolvableApiException;

import com.google.android.gms.common.api.Status;

/**
 * Utility class for converting aspects of a {@link Status} into more developer-friendly objects.
 */
public class StatusConverter {
  /**
   * Statuses for which hasResolution() is true get the resolvable subtype; all others get a plain
   * ApiException.
   */
  public static ApiException toResult(Status status) {
    return status.hasResolution() ? new ResolvableApiException(status) : new ApiException(status);
  }
}
