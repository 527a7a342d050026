/*
 * Refresh callback. On success it calls G0 only when FirebaseAuth.o0(auth) is non-null and its uid
 * matches the stored user's uid, ignoring case. On failure it calls D for three status codes and
 * does nothing for any other.
 */
package app.auth;

import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;

import app.auth2.UserRefreshCallback;

public final class SignOutCallback implements UserRefreshCallback {
    public final FirebaseAuth auth;
    public final AuthResponse user;

    public SignOutCallback(FirebaseAuth registry, AuthResponse user) {
        this.user = user;
        this.auth = registry;
    }

    @Override
    public final void onSuccess() {
        // The null check runs first, so a null value skips the call instead of throwing.
        if (FirebaseAuth.o0(this.auth) != null && FirebaseAuth.o0(this.auth).getUid().equalsIgnoreCase(this.user.getUid())) {
            this.auth.G0();
        }
    }

    // These status codes end the session
    @Override
    public final void onFailure(Status status) {
        if (status.getStatusCode() == 17011 || status.getStatusCode() == 17021 || status.getStatusCode() == 17005) {
            this.auth.D();
        }
    }
}
