/*
 * Rebuilds a ConnectionInfo from a safe-parcel by reading headered fields until the end position
 * returned by validateObjectHeader.
 */
package app.client2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Parcel creator for {@link ConnectionInfo}.
 */
public final class ConnectionInfoCreator implements Parcelable.Creator<ConnectionInfo> {
  @Override
  public final ConnectionInfo createFromParcel(Parcel parcel) {
    int code = SafeParcelReader.validateObjectHeader(parcel);
    // Absent fields keep these defaults, so a parcel without fields yields status 0 and a null
    // message.
    String message = null;
    int statusCode = 0;
    while (parcel.dataPosition() < code) {
      int readerInt = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(readerInt)) {
        case 1:
          statusCode = SafeParcelReader.readInt(parcel, readerInt);
          break;

        case 2:
          message = SafeParcelReader.createString(parcel, readerInt);
          break;

        // Unknown field ids are skipped, so a parcel carrying extra fields still decodes.
        default:
          SafeParcelReader.skipUnknownField(parcel, readerInt);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, code);
    return new ConnectionInfo(statusCode, message);
  }

  @Override
  public final ConnectionInfo[] newArray(int size) {
    return new ConnectionInfo[size];
  }
}
