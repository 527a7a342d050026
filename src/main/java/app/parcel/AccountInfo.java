/*
 * Parcelable account record holding a version code, a mode, a deprecated label and an Account. It
 * is serialized with SafeParcelWriter under field ids 1 to 4, and AccountInfoCreator reads those
 * same ids back. The constructor fills in the account from the label when no account is given.
 */
package app.parcel;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class AccountInfo extends AbstractSafeParcelable
{
  public static final Parcelable.Creator<AccountInfo> CREATOR;

  static
  {
    CREATOR = new AccountInfoCreator();
  }

  public final int versionCode;
  public int mode;
  public Account account;

  @Deprecated
  public String label;

  public AccountInfo(int versionCode, int mode, String label, Account account)
  {
    this.versionCode = versionCode;
    this.mode = mode;
    this.label = label;
    // When account is null but label is non-empty, a new Account is built with label as its name
    // and the helper's returned string as its type; otherwise the passed account is stored as is,
    // even when null.
    if ((account == null) && (!(TextUtils.isEmpty(label))))
    {
      String str = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yzz\u007f");
      this.account = new Account(label, str);
    }
    else
    {
      this.account = account;
    }
  }

  @Override
  public void writeToParcel(Parcel out, int flags)
  {
    int o = SafeParcelWriter.beginObjectHeader(out);
    SafeParcelWriter.writeInt(out, 1, this.versionCode);
    SafeParcelWriter.writeInt(out, 2, this.mode);
    SafeParcelWriter.writeString(out, 3, this.label, false);
    // Ids 1 to 4 must match the cases in AccountInfoCreator; a null label or account is left out
    // rather than written, so the reader keeps null for it.
    SafeParcelWriter.writeParcelable(out, 4, this.account, flags, false);
    SafeParcelWriter.finishObjectHeader(out, o);
  }
}
