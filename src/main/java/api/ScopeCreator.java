/*
 * Rebuilds a Scope from a safe-parcel: the object header gives the end position, field headers are
 * read until that position, field 1 is read as an int and field 2 as a string, and any other id is
 * skipped, so unknown fields do not break reading.
 */
package api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creates {@link Scope} instances from a {@link Parcel}.
 *
 */
public final class ScopeCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int i = 0;
    String str = null;
    int j = SafeParcelReader.validateObjectHeader(parcel);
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
      }
    }
    // Throws if reading did not stop exactly at the end position taken from the object header.
    SafeParcelReader.ensureAtEnd(parcel, j);
    // The served Scope sets its own version.
    return new Scope(str);
  }
  @Override
  public final Object[] newArray(int size) {
    return new Scope[size];
  }
}
