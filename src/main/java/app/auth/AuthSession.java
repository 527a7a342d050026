package app.auth;

import com.google.android.gms.tasks.Task;

import java.util.List;

/**
 * A user's second factors: those enrolled, enrolling and removing one, and a session for it.
 */
public abstract class AuthSession {
    public abstract List<ProviderUserInfo> getEnrolledProviders();

    public abstract Task<Void> linkProvider(ProviderRequest request, String displayName);

    public abstract Task<UserMetadata> getAccessToken();

    public abstract Task<Void> unenroll(String factorUid);
}
