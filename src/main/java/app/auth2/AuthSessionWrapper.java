/*
 * Adapts an ExtraUserInfo to the AuthSession API. Provider listing reads straight from the wrapped
 * object, while linking and unenrolling go to the FirebaseAuth instance of the wrapped object's
 * app. The access token is built from its ID token by AccessTokenContinuation.
 */
package app.auth2;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

import app.auth.AuthSession;
import app.auth.ProviderRequest;
import app.auth.ProviderUserInfo;
import app.auth.UserMetadata;

import app.client2.Preconditions;

public final class AuthSessionWrapper extends AuthSession {
    public final ExtraUserInfo delegate;

    public AuthSessionWrapper(ExtraUserInfo extraUserInfo) {
        // Rejects null up front, so every later call can dereference delegate without checks.
        Preconditions.checkNotNull(extraUserInfo);
        this.delegate = extraUserInfo;
    }

    @Override
    public final List<ProviderUserInfo> getEnrolledProviders() {
        return this.delegate.getProviderUserInfoList();
    }

    @Override
    public final Task<Void> linkProvider(ProviderRequest providerAuthCredential, String str) {
        Preconditions.checkNotNull(providerAuthCredential);
        return FirebaseAuth.getInstance(this.delegate.getFirebaseApp()).S(this.delegate, providerAuthCredential, str);
    }

    @Override
    public final Task<UserMetadata> getAccessToken() {
        // Passes false to getIdToken, then hands the resulting task, together with this wrapper,
        // to AccessTokenContinuation, which produces the UserMetadata.
        return this.delegate.getIdToken(false).continueWithTask(new AccessTokenContinuation(this));
    }

    @Override
    public final Task<Void> unenroll(String str) {
        Preconditions.checkNotEmpty(str);
        return FirebaseAuth.getInstance(this.delegate.getFirebaseApp()).Q(this.delegate, str);
    }

    public static ExtraUserInfo getDelegate(AuthSessionWrapper wrapper) {
        return wrapper.delegate;
    }
}
