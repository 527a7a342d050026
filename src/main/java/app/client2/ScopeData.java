package app.client2;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

/** The scopes that one API adds to the scopes a client asks for (ClientSettings' overrides). */
public final class ScopeData {
    public final Set<Scope> scopes;

    public ScopeData(Set<Scope> scopes) {
        this.scopes = scopes;
    }
}
