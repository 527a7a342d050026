/*
 * Binder stub that unpacks sign-in service replies from the data parcel and calls the matching
 * SignInResultCallback method.
 */
package app.signin;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import app.remote.service.BinderStub;
import com.google.android.gms.internal.auth.zzc;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

public abstract class SignInResultStub
extends BinderStub
implements SignInResultCallback {
    public SignInResultStub() {
        super(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xrs{"));
    }

    @Override
    public final boolean dispatchTransact(int n, Parcel parcel, Parcel parcel2, int n2) throws RemoteException {
        switch (n) {
            default: {
                return false;
            }
            case 103: {
                this.onSignOutComplete((Status) zzc.zza(parcel, Status.CREATOR));
                break;
            }
            case 102: {
                this.onRevokeComplete((Status) zzc.zza(parcel, Status.CREATOR));
                break;
            }
            case 101: {
                // Arguments are read in sequence from the parcel, account first and then status,
                // so this order must match how the reply was written.
                GoogleSignInAccount account = (GoogleSignInAccount) zzc.zza(parcel, GoogleSignInAccount.CREATOR);
                Status status = (Status) zzc.zza(parcel, Status.CREATOR);
                this.onSignInComplete(account, status);
            }
        }
        // Each handled code writes an empty exception header to the reply; unknown codes return
        // false above without touching it.
        parcel2.writeNoException();
        return true;
    }
}
