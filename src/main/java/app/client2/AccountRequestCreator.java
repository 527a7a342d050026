/*
 * Rebuilds an AccountRequest from a safe parcel. It reads the object header to learn where the
 * object ends, then loops over field headers and dispatches on ids 1 to 4, matching
 * AccountRequest.writeToParcel. A field absent from the parcel keeps its default of 0 or null. An
 * unknown id is skipped, so parcels that carry extra fields still read.
 */
package app.client2;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AccountRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        Account account = null;
        GoogleSignInAccount signInAccount = null;
        int version = 0;
        int flags = 0;
        // Each pass consumes exactly one field, so the loop stops once the position reaches the
        // end taken from the header.
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    break;
                case 3:
                    flags = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    signInAccount = SafeParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }

        // Throws if the reads did not land exactly on the object's end, which marks a malformed
        // parcel.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AccountRequest(version, account, flags, signInAccount);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new AccountRequest[size];
    }
}
