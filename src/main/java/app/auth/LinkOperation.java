/*
 * RecaptchaTokenFlow step whose requestToken logs one of two messages, then passes values taken
 * from the auth instance, along with the stored token, the request and the connector, to zzb on
 * the object FirebaseAuth.s0 returns. It returns that call's task as is.
 */
package app.auth;

import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.telnenor.security.StringDecoder;

import app.auth2.RecaptchaTokenFlow;
import mitt.JamBank.LogStub;

public final class LinkOperation extends RecaptchaTokenFlow<Void> {

    public final AuthRequest request;

    public final String token;

    public final FirebaseAuth auth;

    public LinkOperation(FirebaseAuth auth, String rawProviderId, AuthRequest request) {
        this.token = rawProviderId;
        this.request = request;
        this.auth = auth;
    }

    @Override
    public final Task<Void> requestToken(String connector) {
        // An empty or null connector only changes which message is logged; it is still passed on
        // unchanged below.
        if (TextUtils.isEmpty(connector)) {
            String str = this.token;
            LogStub.log(StringDecoder.decode("{xs{"),
                    new StringBuilder(StringDecoder.decode("{xqu"))
                            .append(str)
                            .append(StringDecoder.decode("{xv|"))
                            .toString());
        } else {
            String str2 = this.token;
            LogStub.log(StringDecoder.decode("{xs{"),
                    new StringBuilder(StringDecoder.decode("{xv}"))
                            .append(str2)
                            .toString());
        }
        return FirebaseAuth.s0(this.auth).zzb(FirebaseAuth.c0(this.auth), this.token, this.request,
                FirebaseAuth.B0(this.auth), connector);
    }
}
