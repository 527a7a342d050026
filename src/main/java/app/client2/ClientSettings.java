/*
 * Holds the connection settings for a client: account, requested scopes, per-Api scope overrides,
 * default sign-in flags, calling package and a mutable session id. The constructor turns null
 * inputs into empty collections or the default flag value. It then precomputes allScopes as the
 * union of the requested scopes and the scopes of every override. getScopesFor builds a per-Api
 * union on demand. The nested Builder collects a subset of these values and always passes no
 * overrides, version 0 and no view.
 */
package app.client2;

import android.accounts.Account;
import android.view.View;

import com.google.android.gms.common.api.Scope;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import api.Api;
import com.google.android.gms.signin.SignInOptions;

public final class ClientSettings {
    public final String callingPackage;
    public final int clientVersion;
    public final SignInOptions defaultFlags;
    public final String tag;
    public final View view;
    public final Set requestedScopes;
    /**
     * Union of requestedScopes and every ScopeData.scopes in scopeOverrides, built once in the
     * constructor, so later changes to the override map do not show up here.
     */
    public final Set allScopes;
    public final Account account;
    public final Map scopeOverrides;
    /**
     * The only non-final field; it is null until setSessionId is called.
     */
    public Integer sessionId;

    public ClientSettings(Account account,
                   Set requestedScopes,
                   Map scopeOverrides,
                   int clientVersion,
                   View view,
                   String tag,
                   String packageName,
                   SignInOptions defaultFlags,
                   // Unused
                   boolean checkAuthDelegate) {
        this.account = account;
        // The read-only wrapper is a view of the caller's set, so later changes the caller makes
        // to that set still show through requestedScopes.
        this.requestedScopes = requestedScopes == null ?
                Collections.<Scope>emptySet() : Collections.unmodifiableSet(requestedScopes);
        // Unlike requestedScopes, the override map is stored as passed, without a read-only
        // wrapper.
        this.scopeOverrides = scopeOverrides == null ?
                Collections.<Api<?>, ScopeData>emptyMap() : scopeOverrides;
        this.view = view;
        this.clientVersion = clientVersion;
        this.tag = tag;
        this.callingPackage = packageName;
        this.defaultFlags = defaultFlags == null ? SignInOptions.zaa : defaultFlags;

        // A mutable copy is used so that adding override scopes never touches requestedScopes. For
        // example, requested {A} with overrides {B} and {A,C} gives {A,B,C}, and the duplicate A
        // collapses in the set.
        Set<Scope> scopes = new HashSet<>(this.requestedScopes);

        for (ScopeData scopeData : (Collection<ScopeData>) this.scopeOverrides.values()) {
            scopes.addAll(scopeData.scopes);
        }

        this.allScopes = Collections.unmodifiableSet(scopes);
    }

    public Account getAccount() {
        return this.account;
    }

    @Deprecated
    public String getAccountName() {
        return this.account != null ? this.account.name : null;
    }

    /**
     * When no account was set, this returns a new Account built from two constant strings, so
     * callers always get a non-null Account.
     */
    public Account getAccountOrDefault() {
        return this.account != null ? this.account : new Account(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x}tx"), dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yzz\u007f"));
    }

    public Set<Scope> getAllScopes() {
        return this.allScopes;
    }

    public Set<Scope> getScopesFor(Api<?> api) {
        ScopeData scopeData = (ScopeData) this.scopeOverrides.get(api);
        // With no override, or an empty one, the shared requestedScopes set is returned directly;
        // otherwise a fresh mutable union is built on each call.
        if (scopeData == null || scopeData.scopes.isEmpty()) {
            return this.requestedScopes;
        }
        Set<Scope> scopes = new HashSet<>(this.requestedScopes);
        scopes.addAll(scopeData.scopes);
        return scopes;
    }

    public String getTag() {
        return this.tag;
    }

    public Set<Scope> getRequestedScopes() {
        return this.requestedScopes;
    }

    public final SignInOptions getDefaultFlags() {
        return this.defaultFlags;
    }

    public final Integer getSessionId() {
        return this.sessionId;
    }

    public final String getCallingPackage() {
        return this.callingPackage;
    }

    public final Map getScopeOverrides() {
        return this.scopeOverrides;
    }

    public final void setSessionId(Integer sessionId) {
        this.sessionId = sessionId;
    }

    public static final class Builder {
        public Account account;
        /**
         * Stays null until addScopes is first called; build() then passes null, which the
         * constructor turns into an empty set.
         */
        public java.util.HashSet scopes;
        public String callingPackage;
        public String tag;
        public SignInOptions flags;

        public Builder() {
            // Flags start at SignInOptions.zaa, so build() never passes null flags.
            this.flags = SignInOptions.zaa;
        }

        public ClientSettings build() {
            // The Builder never supplies scope overrides, a view or a client version, so these
            // come out as an empty map, null and 0.
            return new ClientSettings(this.account, this.scopes, null, 0, null, this.tag, this.callingPackage, this.flags, false);
        }

        /**
         * Scopes accumulate across calls, and the set merges any repeated scopes.
         */
        public final Builder addScopes(Collection collection) {
            if (this.scopes == null) {
                this.scopes = new java.util.HashSet();
            }
            this.scopes.addAll(collection);
            return this;
        }

        public final Builder setAccount(Account account) {
            this.account = account;
            return this;
        }

        public final Builder setCallingPackage(String callingPackage) {
            this.callingPackage = callingPackage;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }
    }
}
