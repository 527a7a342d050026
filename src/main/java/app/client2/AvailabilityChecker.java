/*
 * Resolves and caches Google Play services availability codes per minimum APK version for API
 * clients. resolveErrorCode returns 0 for clients that don't require Google Play services.
 * Otherwise it reads the cache, reuses a 0 if any larger cached version already resolved to 0, and
 * only then asks the availability object, storing whatever code it settles on. clearCache empties
 * the cache so the next calls look codes up again.
 */
package app.client2;

import android.content.Context;
import android.util.SparseIntArray;

import api.Api;
import app.availability.GoogleApiAvailabilityLight;

public final class AvailabilityChecker {
  /**
   * Keyed by minimum APK version; a get with default -1 marks an absent entry.
   */
  public final SparseIntArray cachedErrorCodes = new SparseIntArray();
  
  public GoogleApiAvailabilityLight availability;
  
  public AvailabilityChecker(GoogleApiAvailabilityLight availability) {
    Preconditions.checkNotNull(availability);
    this.availability = availability;
  }
  
  /**
   * context is unused here; returns -1 when nothing is cached for minApkVersion.
   */
  public final int getCachedErrorCode(Context context, int minApkVersion) {
    return this.cachedErrorCodes.get(minApkVersion, -1);
  }
  
  public final int resolveErrorCode(Context context, Api.Client client) {
    Preconditions.checkNotNull(context);
    Preconditions.checkNotNull(client);
    int result = 0;
    if (!client.requiresGooglePlayServices())
      return 0; 
    int minApkVersion = client.getMinApkVersion();
    int errorCode = getCachedErrorCode(context, minApkVersion);
    if (errorCode == -1) {
      // Example: cache {12000000: 0} and minApkVersion 11000000; key 12000000 is larger with code
      // 0, so the loop breaks with result still 0 and getAvailability is never called.
      int index = 0;
      // a higher version already known to be available means this one is too
      while (true) {
        if (index >= this.cachedErrorCodes.size()) {
          result = -1;
          break;
        } 
        int key = this.cachedErrorCodes.keyAt(index);
        if (key > minApkVersion && this.cachedErrorCodes.get(key) == 0)
          break; 
        index++;
      } 
      if (result == -1) {
        errorCode = this.availability.getAvailability(context, minApkVersion);
      } else {
        errorCode = result;
      } 
      // Both looked-up and inferred codes are cached, so a repeat call for the same version skips
      // the scan.
      this.cachedErrorCodes.put(minApkVersion, errorCode);
      return errorCode;
    } 
    return errorCode;
  }
  
  public final void clearCache() {
    this.cachedErrorCodes.clear();
  }
}
