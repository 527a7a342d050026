/*
 * Parcelable result holding a status code, a version and an optional Bundle. It is written in
 * SafeParcel format with field ids 1 to 3 and read back by SignInResultCreator.
 */
package app.signin;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class SignInResult
extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SignInResult> CREATOR = new SignInResultCreator();
    public final int statusCode;
    public int version;
    public Bundle extras;

    public SignInResult(int n, int n2, Bundle bundle) {
        this.statusCode = n;
        this.version = n2;
        this.extras = bundle;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        // The incoming flags argument is reused to hold the header position, which
        // finishObjectHeader needs in order to patch in the length.
        n = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.statusCode);
        SafeParcelWriter.writeInt(parcel, 2, this.getVersion());
        SafeParcelWriter.writeBundle(parcel, 3, this.extras, false);
        SafeParcelWriter.finishObjectHeader(parcel, n);
    }

    public int getVersion() {
        return this.version;
    }
}
