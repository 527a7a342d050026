/*
 * Rebuilds AuditEntryList from a safe-parcel by reading the version code and a typed list of
 * AuditEntry up to the object's end position.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AuditEntryListCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    int i = SafeParcelReader.validateObjectHeader(parcel);
    int j = 0;
    // Stays null when id 2 is absent, and is then passed to the constructor's checkNotNull.
    ArrayList list = null;
    while (parcel.dataPosition() < i)
    {
      int k = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(k))
      {
      default:
        SafeParcelReader.skipUnknownField(parcel, k);
        break;
      case 1:
        j = SafeParcelReader.readInt(parcel, k);
        break;
      case 2:
        // Each element is created through AuditEntry.CREATOR, which runs AuditEntryCreator.
        list = SafeParcelReader.createTypedList(parcel, k, AuditEntry.CREATOR);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, i);
    return new AuditEntryList(j, list);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new AuditEntryList[size];
  }
}
