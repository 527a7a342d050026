package app.signin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.internal.auth.zza;
import com.google.android.gms.internal.auth.zzc;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

public final class SignInServiceProxy
extends zza {
    public SignInServiceProxy(IBinder iBinder) {
        super(iBinder, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xrsy"));
    }

    /**
     * Writes the callback, then the options, and sends transaction 102, the code whose reply is
     * onRevokeComplete.
     */
    public final void revokeAccess(SignInResultCallback callback, GoogleSignInOptions googleSignInOptions) throws RemoteException {
        Parcel parcel = this.zza();
        zzc.zzd(parcel, callback);
        zzc.zzc(parcel, googleSignInOptions);
        this.zzc(102, parcel);
    }

    /**
     * Same parcel layout as revokeAccess, but sent as transaction 103.
     */
    public final void signOut(SignInResultCallback callback, GoogleSignInOptions googleSignInOptions) throws RemoteException {
        Parcel parcel = this.zza();
        zzc.zzd(parcel, callback);
        zzc.zzc(parcel, googleSignInOptions);
        this.zzc(103, parcel);
    }
}
