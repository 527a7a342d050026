package app.auth;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

/**
 * A signed-in user of one app.
 */
public abstract class AuthResponse {
    public abstract String getUid();

    public abstract FirebaseApp getApp();

    public abstract Task<UserContext> signIn(AuthCredential credential);

    public abstract Task<UserContext> linkCredential(AuthCredential credential);
}
