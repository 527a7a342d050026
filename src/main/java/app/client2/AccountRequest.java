/*
 * Immutable safe-parcelable value carrying an Android Account, an integer flags field and an
 * optional GoogleSignInAccount, tagged with a version. The short constructor fills in version 2.
 * writeToParcel writes the four fields under ids 1 to 4 inside one object header, and
 * AccountRequestCreator reads the same ids back, so the two must change together.
 */
package app.client2;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AccountRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AccountRequest> CREATOR = new AccountRequestCreator();
    public final int version;
    public final Account account;
    public final int flags;
    public final GoogleSignInAccount signInAccount;

    /**
     * Stamps version 2. Use the four-argument form when the version comes from a parcel.
     */
    public AccountRequest(final Account account, final int flags, final GoogleSignInAccount googleSignInAccount) {
        this(2, account, flags, googleSignInAccount);
    }

    public AccountRequest(final int version, final Account account, final int flags, final GoogleSignInAccount signInAccount) {
        this.version = version;
        this.account = account;
        this.flags = flags;
        this.signInAccount = signInAccount;
    }

    @Override
    public final void writeToParcel(final Parcel out, final int flags) {
        final int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, this.version);
        // The flags parameter here is the Parcelable write flags, not this.flags. With writeNull
        // false, a null account writes no field at all.
        SafeParcelWriter.writeParcelable(out, 2, this.account, flags, false);
        SafeParcelWriter.writeInt(out, 3, this.flags);
        SafeParcelWriter.writeParcelable(out, 4, this.signInAccount, flags, false);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
