/*
 * Rebuilds AuditEntry from a safe-parcel by reading ids 1 to 6 into locals until the header's end
 * position. It then calls the constructor in the same argument order that writeToParcel uses.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AuditEntryCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    int i = SafeParcelReader.validateObjectHeader(parcel);
    String name = null;
    String tag = null;
    long l = 0L;
    int j = 0;
    int k = 0;
    int m = 0;
    // Absent fields keep their 0 or null defaults, and unknown ids are skipped; a parcel without
    // id 3 hands a null name to the constructor's checkNotNull.
    while (parcel.dataPosition() < i)
    {
      int n = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(n))
      {
      default:
        SafeParcelReader.skipUnknownField(parcel, n);
        break;
      case 1:
        j = SafeParcelReader.readInt(parcel, n);
        break;
      case 2:
        l = SafeParcelReader.readLong(parcel, n);
        break;
      case 3:
        name = SafeParcelReader.createString(parcel, n);
        break;
      case 4:
        k = SafeParcelReader.readInt(parcel, n);
        break;
      case 5:
        m = SafeParcelReader.readInt(parcel, n);
        break;
      case 6:
        tag = SafeParcelReader.createString(parcel, n);
      }
    }
    // Verifies reading ended exactly at the object's end.
    SafeParcelReader.ensureAtEnd(parcel, i);
    return new AuditEntry(j, l, name, k, m, tag);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new AuditEntry[size];
  }
}
