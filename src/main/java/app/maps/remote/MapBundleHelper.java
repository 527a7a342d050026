/*
 * Stores and reads Parcelables inside a nested Bundle kept under one fixed key of an outer Bundle,
 * and copies chosen entries between two outer Bundles. Both the outer and the nested bundle get
 * this class's class loader before each access so that stored Parcelable types can be
 * unmarshalled. copyBundleEntries moves three Parcelables through the nested bundle, and one
 * string and one boolean directly at the top level.
 */
package app.maps.remote;

import android.os.Bundle;
import android.os.Parcelable;

import app.client2.Preconditions;
import com.telnenor.security.StringDecoder;

public final class MapBundleHelper
{
  public static ClassLoader getClassLoader()
  {
    return Preconditions.checkNotNull(MapBundleHelper.class.getClassLoader());
  }
  
  public static Parcelable getParcelable(Bundle paramBundle, String paramString)
  {
    ClassLoader localClassLoader = getClassLoader();
    paramBundle.setClassLoader(localClassLoader);
    // A missing nested bundle returns null, so an entry that was never stored and a missing
    // container look the same to callers.
    paramBundle = paramBundle.getBundle(StringDecoder.decode("tzt}"));
    if (paramBundle == null) {
      return null;
    }
    paramBundle.setClassLoader(localClassLoader);
    return paramBundle.getParcelable(paramString);
  }
  
  public static void copyBundleEntries(Bundle paramBundle1, Bundle paramBundle2)
  {
    // If either bundle is null, nothing is copied and no error is raised.
    if ((paramBundle1 != null) && (paramBundle2 != null))
    {
      String str = StringDecoder.decode("tzt~");
      Parcelable localParcelable = getParcelable(paramBundle1, str);
      // Only values found in the source are put, so an absent entry leaves the destination's
      // existing value unchanged.
      if (localParcelable != null) {
        putParcelable(paramBundle2, str, localParcelable);
      }
      str = StringDecoder.decode("tzt\u007f");
      localParcelable = getParcelable(paramBundle1, str);
      if (localParcelable != null) {
        putParcelable(paramBundle2, str, localParcelable);
      }
      str = StringDecoder.decode("yzr}");
      localParcelable = getParcelable(paramBundle1, str);
      if (localParcelable != null) {
        putParcelable(paramBundle2, str, localParcelable);
      }
      str = StringDecoder.decode("~~w~");
      // The containsKey check keeps a missing boolean from being written into the destination as
      // false.
      if (paramBundle1.containsKey(str)) {
        paramBundle2.putString(str, paramBundle1.getString(str));
      }
      str = StringDecoder.decode("tztx");
      if (paramBundle1.containsKey(str)) {
        paramBundle2.putBoolean(str, paramBundle1.getBoolean(str, false));
      }
    }
  }
  
  public static void putParcelable(Bundle paramBundle, String paramString, Parcelable paramParcelable)
  {
    ClassLoader localClassLoader = getClassLoader();
    paramBundle.setClassLoader(localClassLoader);
    String str = StringDecoder.decode("tzt}");
    Bundle localBundle2 = paramBundle.getBundle(str);
    Bundle localBundle1 = localBundle2;
    // The first write creates the nested container, and later writes add to the existing one.
    if (localBundle2 == null) {
      localBundle1 = new Bundle();
    }
    localBundle1.setClassLoader(localClassLoader);
    localBundle1.putParcelable(paramString, paramParcelable);
    // Storing the nested bundle back is what attaches a newly created container to the outer
    // bundle.
    paramBundle.putBundle(str, localBundle1);
  }
}
