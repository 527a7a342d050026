/*
 * RecaptchaTokenFlow step built like LinkOperation, except that requestToken ends in zza rather
 * than zzb on the object FirebaseAuth.s0 returns. It logs one of two messages depending on whether
 * connector is empty, then returns that call's task.
 */
package app.auth;

import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.telnenor.security.StringDecoder;

import app.auth2.RecaptchaTokenFlow;
import mitt.JamBank.LogStub;

public final class ReauthenticateOperation extends RecaptchaTokenFlow<Void> {
    public final AuthRequest request;
    public final String token;
    public final FirebaseAuth auth;


    /**
     * The registry argument is stored as auth, and every call in requestToken reads from it.
     */
    public ReauthenticateOperation(FirebaseAuth registry, String rawProviderId, AuthRequest request) {
        super();
        this.token = rawProviderId;
        this.request = request;
        this.auth = registry;
    }

    @Override
    public final Task<Void> requestToken(String connector) {
        if (TextUtils.isEmpty(connector)) {
            String str = this.token;
            LogStub.log(StringDecoder.decode("{xs{"), new StringBuilder(StringDecoder.decode("{xwz")).append(str).append(StringDecoder.decode("{xv|")).toString());
        } else {
            String str2 = this.token;
            LogStub.log(StringDecoder.decode("{xs{"), new StringBuilder(StringDecoder.decode("{xw{")).append(str2).toString());
        }
        return FirebaseAuth.s0(this.auth).zza(FirebaseAuth.c0(this.auth), this.token, this.request, FirebaseAuth.B0(this.auth), connector);
    }
}
