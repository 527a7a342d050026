/*
 * A single shared object forwards auth calls to two collaborators: a SessionStore that clears,
 * restores and returns the cached token, and an AuthResultReceiver that starts identity-provider
 * sign-in or linking. It keeps no state beyond those two references. Each method is one
 * delegation, so behaviour and threading come from the collaborators.
 */
package app.auth2;

import android.app.Activity;
import android.content.Context;

import app.auth.AuthResponse;
import app.auth.UserContext;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;

public final class AuthFacade {
    public final SessionStore helper;
    public final AuthResultReceiver idpHandler;
    /**
     * Built eagerly when the class loads, through the no-argument constructor, so both
     * collaborators come from their own getInstance singletons.
     */
    public static final AuthFacade INSTANCE = new AuthFacade();

    public AuthFacade() {
        this(SessionStore.getInstance(), AuthResultReceiver.getInstance());
    }

    public static AuthFacade getInstance() {
        return INSTANCE;
    }

    public final void init(Context context) {
        this.helper.clear(context);
    }

    public final void setupAuth(FirebaseAuth auth) {
        this.helper.restore(auth);
    }

    public final boolean signInWithIdp(Activity activity, TaskCompletionSource<UserContext> completionSource, FirebaseAuth auth) {
        return this.idpHandler.startSignIn(activity, completionSource, auth);
    }

    public final boolean linkWithIdp(Activity activity, TaskCompletionSource<UserContext> completionSource, FirebaseAuth auth, AuthResponse authResponse) {
        return this.idpHandler.startSignInWith(activity, completionSource, auth, authResponse);
    }

    public final Task<String> fetchToken() {
        return this.helper.getCachedToken();
    }

    public AuthFacade(SessionStore helper2, AuthResultReceiver idpHandler2) {
        this.helper = helper2;
        this.idpHandler = idpHandler2;
    }
}
