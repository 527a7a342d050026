/*
 * Chains a configuration task into a Play Integrity request. On success it records the returned
 * value on the RecaptchaTokenProvider and also parses that value as a long to use as the cloud
 * project number. The request's nonce is derived by hashing the stored string. On failure it logs
 * the message under the provider's tag and passes the exception on.
 */
package app.auth2;

import android.util.Base64;

import com.google.android.gms.internal.firebase_auth_api.zzafi;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.integrity.IntegrityManager;
import com.google.android.play.core.integrity.IntegrityTokenRequest;
import com.telnenor.security.StringDecoder;

import java.security.MessageDigest;

import mitt.JamBank.LogStub;

public final class IntegrityCallback implements Continuation {
    public final String nonce;
    public final IntegrityManager integrityManager;
    public final RecaptchaTokenProvider handler;

    public IntegrityCallback(RecaptchaTokenProvider recaptchaTokenProvider, String str, IntegrityManager integrityManager) {
        this.nonce = str;
        this.integrityManager = integrityManager;
        this.handler = recaptchaTokenProvider;
    }

    @Override
    public final Object then(Task task) throws Exception {
        if (task.isSuccessful()) {
            // The value is stored before the request is built, so it is kept even if parsing it as
            // a number then throws.
            RecaptchaTokenProvider.setToken(this.handler, ((zzafi) task.getResult()).zza());
            // The request nonce is a digest of the value, Base64 URL-safe without padding or wrapping
            return this.integrityManager.requestIntegrityToken(IntegrityTokenRequest.builder().setCloudProjectNumber(Long.parseLong(((zzafi) task.getResult()).zza())).setNonce(new String(Base64.encode(MessageDigest.getInstance(StringDecoder.decode("\u007fxst")).digest(this.nonce.getBytes(StringDecoder.decode("\u007f}v"))), 11))).build());
        }
        String tag = RecaptchaTokenProvider.getTag();
        String message = task.getException().getMessage();
        LogStub.log(tag, new StringBuilder(StringDecoder.decode("u~wu")).append(message).toString());
        // Re-raising as a failed task makes the whole continuation chain fail instead of
        // completing with a value.
        return Tasks.forException(task.getException());
    }
}
