package app.signin;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;

/**
 * Every sign-in call passes y4.a_2.c to the parent together with its client.
 */
public abstract class BaseSignInApiCall<R extends Result>
extends com.google.android.gms.common.api.internal.a_2<R, ConnectionManager> {
    public BaseSignInApiCall(GoogleApiClient apiClient) {
        super(y4.a_2.c, apiClient);
    }
}
