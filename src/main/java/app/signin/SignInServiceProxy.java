package app.signin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.internal.auth_api.zba;
import com.google.android.gms.internal.auth_api.zbc;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

public final class SignInServiceProxy
extends zba {
    public SignInServiceProxy(IBinder iBinder) {
        super(iBinder, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xrsy"));
    }

    /**
     * Writes the callback, then the options, and sends transaction 102.
     */
    public final void signIn(SignInResultCallback callback, GoogleSignInOptions googleSignInOptions) throws RemoteException {
        Parcel parcel = this.zba();
        zbc.zbc(parcel, callback);
        zbc.zbb(parcel, googleSignInOptions);
        this.zbb(102, parcel);
    }

    /**
     * Same parcel layout as signIn, but sent as transaction 103.
     */
    public final void signOut(SignInResultCallback callback, GoogleSignInOptions googleSignInOptions) throws RemoteException {
        Parcel parcel = this.zba();
        zbc.zbc(parcel, callback);
        zbc.zbb(parcel, googleSignInOptions);
        this.zbb(103, parcel);
    }
}
