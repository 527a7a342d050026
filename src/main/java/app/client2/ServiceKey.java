/*
 * Identifies a service to bind by action, package, optional component, user id and a
 * content-provider flag, and builds the Intent used to bind it. When the flag is set, toIntent
 * asks a fixed content provider to resolve the action into an Intent. When the flag is off or the
 * provider yields nothing, it builds an Intent with the action, restricted to the package. equals
 * and hashCode cover all five fields, so keys can index maps of bindings.
 */
package app.client2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import mitt.JamBank.LogStub;

public final class ServiceKey {
  /**
   * Built once from a fixed scheme and authority; toIntent queries it only when useContentProvider
   * is true.
   */
  public static final Uri PROVIDER_URI = (new Uri.Builder())
    .scheme(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}rtu"))
    .authority(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yypy"))
    .build();
  
  public final String action;
  
  public final ComponentName componentName;
  
  public final String packageName;
  
  public final int userId;
  
  public final boolean useContentProvider;
  
  /**
   * action and packageName must be non-empty; componentName is set to null here.
   */
  public ServiceKey(String action, String packageName, int userId, boolean useContentProvider) {
    Preconditions.checkNotEmpty(action);
    this.action = action;
    Preconditions.checkNotEmpty(packageName);
    this.packageName = packageName;
    this.componentName = null;
    this.userId = userId;
    this.useContentProvider = useContentProvider;
  }
  
  public final Intent toIntent(Context context) {
    String tag = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yypz");
    String action = this.action;
    Intent intent = null;
    if (action == null)
      return (new Intent())
        .setComponent(this.componentName); 
    if (this.useContentProvider) {
      Bundle result;
      Bundle bundle = new Bundle();
      action = this.action;
      bundle.putString(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyp{"), action);
      try {
        // A provider call can throw IllegalArgumentException; it is caught, logged, and treated as
        // no result.
        result = context.getContentResolver().call(PROVIDER_URI, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yypt"), null, bundle);
      } catch (IllegalArgumentException illegalArgumentException) {
        String message = illegalArgumentException.toString();
        LogStub.log(tag, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yypu").concat(message));
        result = null;
      } 
      // Reads the Intent under a fixed key from the returned bundle; a null bundle or missing
      // entry leaves intent null and triggers the log below.
      if (result != null)
        intent = (Intent)result.getParcelable(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyq|")); 
      if (intent == null) {
        action = String.valueOf(this.action);
        LogStub.log(tag, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyq}").concat(action));
      } 
    } 
    if (intent == null) {
      // Fallback: the action as an implicit Intent, limited to packageName through setPackage.
      return (new Intent(this.action)).setPackage(this.packageName);
    } 
    return intent;
  }
  
  @Override
  public final boolean equals(Object object) {
    if (this == object)
      return true; 
    if (!(object instanceof ServiceKey))
      return false; 
    ServiceKey other = (ServiceKey)object;
    // ObjectHelper.equal is used for fields that may be null, such as componentName.
    return (ObjectHelper.equal(this.action, other.action) && ObjectHelper.equal(this.packageName, other.packageName) && ObjectHelper.equal(this.componentName, other.componentName) && this.userId == other.userId && this.useContentProvider == other.useContentProvider);
  }
  
  @Override
  public final int hashCode() {
    return ObjectHelper.hash(new Object[] { this.action, this.packageName, this.componentName, Integer.valueOf(this.userId), Boolean.valueOf(this.useContentProvider) });
  }
  
  @Override
  public final String toString() {
    // Returns action when set; otherwise componentName must be non-null and its flattened form is
    // returned.
    String str = this.action;
    if (str == null) {
      Preconditions.checkNotNull(this.componentName);
      str = this.componentName.flattenToString(); 
    } 
    return str;
  }
  
  public final int getUserId() {
    return this.userId;
  }
  
  public final ComponentName getComponentName() {
    return this.componentName;
  }
  
  public final String getPackageName() {
    return this.packageName;
  }
}
