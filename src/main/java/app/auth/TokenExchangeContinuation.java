/*
 * Continuation that turns a finished task holding a zzagi into a task of TokenExchangeResult. A
 * failed task comes back as a failed task with the same exception. A successful result must be a
 * zzago: its three strings are required, and its two ints and its long are copied across together
 * with the auth instance.
 */
package app.auth;

import com.google.android.gms.internal.firebase_auth_api.zzagi;
import com.google.android.gms.internal.firebase_auth_api.zzago;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.telnenor.security.StringDecoder;

import app.auth2.TokenExchangeResult;
import app.client2.Preconditions;

public final class TokenExchangeContinuation implements Continuation {

    public final FirebaseAuth auth;


    public TokenExchangeContinuation(FirebaseAuth registry) {
        this.auth = registry;
    }

    @Override
    public final Object then(Task task) throws Exception {
        if (!task.isSuccessful()) {
            return Tasks.forException(Preconditions.checkNotNull(task.getException()));
        }
        zzagi result = (zzagi) task.getResult();
        // Any other zzagi subtype throws IllegalArgumentException naming its class, so the
        // continuation fails by throwing instead of returning a failed task.
        if (result instanceof zzago) {
            zzago zzago2 = (zzago) result;
            String checkNotEmpty = Preconditions.checkNotEmpty(zzago2.zzf());
            String checkNotEmpty2 = Preconditions.checkNotEmpty(zzago2.zze());
            int zzc = zzago2.zzc();
            int zzb = zzago2.zzb();
            long zzd = zzago2.zzd();
            String checkNotEmpty3 = Preconditions.checkNotEmpty(zzago2.zza());
            FirebaseAuth firebaseAuth = this.auth;
            return Tasks.forResult(new TokenExchangeResult(checkNotEmpty, checkNotEmpty2, zzc, zzb, zzd, checkNotEmpty3, firebaseAuth));
        }
        throw new IllegalArgumentException(new StringBuilder(StringDecoder.decode("{xp~")).append(result.getClass().getName()).append(StringDecoder.decode("}ru|")).toString());
    }
}
