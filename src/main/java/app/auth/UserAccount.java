/*
 * Abstract parcelable account that exposes its FirebaseAuth instance, its per-provider data and
 * its metadata, plus a reauthenticate call that takes a ProviderRequest and returns a task of
 * UserContext.
 */
package app.auth;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class UserAccount extends AbstractSafeParcelable {

    public abstract FirebaseAuth getFirebaseAuth();

    public abstract List<ProviderUserInfo> getProviderData();

    public abstract UserMetadata getMetadata();

    public abstract Task<UserContext> reauthenticate(ProviderRequest request);
}
