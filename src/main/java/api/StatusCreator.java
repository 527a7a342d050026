/*
 * Rebuilds a Status from a safe-parcel by reading field headers until the end position given by
 * the object header. Id 1 gives an int code, id 2 a message string, id 3 a PendingIntent, id 4 a
 * ConnectionResult of the app's own type and id 1000 an int; any other id is skipped. If a
 * connection result was read, it is converted to the library's ConnectionResult and used, and the
 * id 3 intent is left out; otherwise the Status is built from the code, message and intent.
 */
package api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import app.availability.ConnectionResult;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creates {@link Status} instances from a {@link Parcel}.
 * 
 */
public final class StatusCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int i = 0;
    PendingIntent pendingIntent = null;
    ConnectionResult connectionResult = null;
    int j = SafeParcelReader.validateObjectHeader(parcel);
    int versionCode = 0;
    String str = null;
    while (parcel.dataPosition() < j) {
      int k = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(k)) {
        default:
          SafeParcelReader.skipUnknownField(parcel, k);
          break;
        case 1:
          i = SafeParcelReader.readInt(parcel, k);
          break;
        case 2:
          str = SafeParcelReader.createString(parcel, k);
          break;
        case 3:
          // The intent is unparcelled with PendingIntent.CREATOR, and a parcel lacking id 3 leaves
          // it null.
          pendingIntent = SafeParcelReader.createParcelable(parcel, k, PendingIntent.CREATOR);
          break;
        case 4:
          connectionResult = SafeParcelReader.createParcelable(parcel, k, ConnectionResult.CREATOR);
          break;
        case 1000:
          versionCode = SafeParcelReader.readInt(parcel, k);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, j);
    // The served Status takes its connection result in the served type, with the resolution it holds.
    if (connectionResult != null) {
      // For example, code 7, message m and an id 4 result with error code 4 give a Status holding
      // a library ConnectionResult with error code 4, the same resolution and error message,
      // message m and code 7.
      return new Status(new com.google.android.gms.common.ConnectionResult(connectionResult.getErrorCode(), connectionResult.getResolution(), connectionResult.getErrorMessage()), str, i);
    }
    return new Status(i, str, pendingIntent);
  }
  @Override
  public final Object[] newArray(int size) {
    return new Status[size];
  }
}
