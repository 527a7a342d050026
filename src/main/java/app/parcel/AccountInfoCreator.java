/*
 * Rebuilds AccountInfo from a safe-parcel by reading fields by id up to the object's end position.
 * It then hands them to the AccountInfo constructor, which may derive the account from the label.
 */
package app.parcel;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AccountInfoCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    int i = SafeParcelReader.validateObjectHeader(parcel);
    int j = 0;
    int m = 0;
    String str = null;
    Account account = null;
    // Fields may come in any order; absent ids keep their 0 or null defaults, and unknown ids are
    // skipped so that extra fields do not break reading.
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
        m = SafeParcelReader.readInt(parcel, k);
        break;
      case 3:
        str = SafeParcelReader.createString(parcel, k);
        break;
      case 4:
        account = SafeParcelReader.createParcelable(parcel, k, Account.CREATOR);
      }
    }
    // Verifies reading stopped exactly at the object's end before the object is built.
    SafeParcelReader.ensureAtEnd(parcel, i);
    return new AccountInfo(j, m, str, account);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new AccountInfo[size];
  }
}
