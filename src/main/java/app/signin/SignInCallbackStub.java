/*
 * Binder stub that routes incoming transaction codes to SignInCallback: 1 calls onStart and 2
 * calls onFinish. Both report the transaction handled without writing a reply.
 */
package app.signin;

import android.os.Parcel;
import android.os.RemoteException;

import app.remote.service.BinderStub;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

public abstract class SignInCallbackStub
extends BinderStub
implements SignInCallback {
    public SignInCallbackStub() {
        super(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xrsx"));
    }

    @Override
    public final boolean dispatchTransact(int n, Parcel parcel, Parcel parcel2, int n2) throws RemoteException {
        switch (n) {
            default: {
                // Any other code returns false and invokes nothing.
                return false;
            }
            case 2: {
                this.onFinish();
                return true;
            }
            case 1: {
                this.onStart();
            }
        }
        return true;
    }
}
