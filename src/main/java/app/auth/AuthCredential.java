package app.auth;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Base for parcelable credentials. Subclasses supply provider and sign-in method strings and a
 * copy.
 */
public abstract class AuthCredential extends AbstractSafeParcelable {
    public abstract AuthCredential copyCredential();

    public abstract String getProvider();

    public abstract String getSignInMethod();
}
