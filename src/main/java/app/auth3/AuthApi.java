/*
 * Collects the static Api descriptors and entry-point singletons for legacy auth, auth with
 * AuthOptions, Google Sign-In, credentials and addresses. AuthOptions is an immutable value built
 * from its Builder, and toBundle, equals and hashCode all cover the same three fields.
 * signInAuthApi pairs SignInClientBuilder with legacyClientKey, so the client it yields is a zbo
 * fed AuthOptions. signInApi pairs SignInOptionsBuilder with signInClientKey. Static fields
 * initialize top to bottom, so the keys and builders sit above the Api fields that take them.
 * Reading legacyAuthApi and legacyClientApi first initializes LegacyAuthApi.
 */
package app.auth3;

import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.internal.auth_api.zbl;
import com.google.android.gms.internal.auth_api.zbo;
import com.telnenor.security.StringDecoder;

import api.Api;

import app.address.AddressApi;
import app.client2.ObjectHelper;
import app.credentials.CredentialsApi;
import app.request.Payload;
import app.signin.AddressApiImpl;
import app.signin.ConnectionManager;

/** Public auth API entry points: the legacy auth API from {@link LegacyAuthApi}, the auth and sign-in
 *  APIs, plus the credentials / address API singletons. */
public final class AuthApi {
    /** Legacy auth API, taken from {@link LegacyAuthApi}. */
    @Deprecated
    @RecentlyNonNull
    public static final Api<LegacyAuthOptions> legacyAuthApi = LegacyAuthApi.legacyAuthApi;

    /** Options for {@link #signInAuthApi}. */
    @Deprecated
    public static class AuthOptions implements Api.HasOptions {
        /**
         * Built from an empty Builder, so enabled is false and sessionId and accountName are both
         * null.
         */
        @RecentlyNonNull
        public static final AuthOptions DEFAULT = new AuthOptions(new Builder());

        /**
         * Taken by unboxing Builder.enabled, so a builder whose enabled was set to null throws
         * NullPointerException in the constructor.
         */
        public final boolean enabled;
        public final String sessionId;
        /**
         * Fixed at null by this initializer and never reassigned. toBundle, equals and hashCode
         * therefore always see null here.
         */
        public final String accountName = null;

        /** Builder for {@link AuthOptions}. */
        @Deprecated
        public static class Builder {
            /**
             * No setter exists, so this stays FALSE unless assigned directly or copied from
             * existing options.
             */
            @RecentlyNonNull
            public Boolean enabled = Boolean.FALSE;

            @RecentlyNullable
            public String sessionId;

            public Builder() {
            }

            /**
             * Copies enabled and sessionId from the given options. The accountNameOf result is not
             * stored, because the built options always have a null accountName anyway.
             */
            public Builder(@RecentlyNonNull AuthOptions options) {
                accountNameOf(options);
                this.enabled = enabledOf(options);
                this.sessionId = sessionIdOf(options);
            }

            /**
             * Returns this so calls can be chained before passing the builder to the AuthOptions
             * constructor.
             */
            @RecentlyNonNull
            public final Builder setSessionId(@RecentlyNonNull String sessionId) {
                this.sessionId = sessionId;
                return this;
            }

        }

        public AuthOptions(@RecentlyNonNull Builder builder) {
            this.enabled = builder.enabled;
            this.sessionId = builder.sessionId;
        }

        /**
         * Static readers that let Builder copy fields from existing options.
         */
        public static String accountNameOf(AuthOptions options) {
            return options.accountName;
        }

        public static String sessionIdOf(AuthOptions options) {
            return options.sessionId;
        }

        public static boolean enabledOf(AuthOptions options) {
            return options.enabled;
        }

        /**
         * Writes all three fields under keys from StringDecoder. The account-name entry is always
         * null.
         */
        @RecentlyNonNull
        public final Bundle toBundle() {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(""), accountName);
            bundle.putBoolean(StringDecoder.decode(""), enabled);
            bundle.putString(StringDecoder.decode(""), sessionId);
            return bundle;
        }

        /**
         * Two options are equal when accountName, enabled and sessionId all match. This keeps
         * equals consistent with hashCode, which hashes the same three values.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof AuthOptions)) {
                return false;
            }
            AuthOptions other = (AuthOptions) obj;
            return ObjectHelper.equal(accountName, other.accountName)
                    && enabled == other.enabled
                    && ObjectHelper.equal(sessionId, other.sessionId);
        }

        @Override
        public int hashCode() {
            // enabled is boxed so all three fields go to ObjectHelper.hash as objects.
            return ObjectHelper.hash(accountName, Boolean.valueOf(enabled), sessionId);
        }

        @RecentlyNullable
        public final String getSessionId() {
            return this.sessionId;
        }
    }

    /** Client key for the {@code zbo} client. */
    @RecentlyNonNull
    public static final Api.ClientKey<zbo> legacyClientKey = new Api.ClientKey<>();
    /** Client key for the sign-in client. */
    @RecentlyNonNull
    public static final Api.ClientKey<ConnectionManager> signInClientKey = new Api.ClientKey<>();

    /** Builder that constructs the {@code zbo} client. */
    public static final Api.ClientBuilder<zbo, AuthOptions> legacyClientBuilder = new SignInClientBuilder();

    /** Builder that constructs the sign-in client. */
    public static final Api.ClientBuilder<ConnectionManager, GoogleSignInOptions> signInClientBuilder = new SignInOptionsBuilder();

    /** Auth {@link Api} configured with {@link AuthOptions}. */
    @RecentlyNonNull
    public static final Api<AuthOptions> signInAuthApi = new Api<>(StringDecoder.decode(""), legacyClientBuilder, legacyClientKey);

    /** Google Sign-In {@link Api}. */
    @RecentlyNonNull
    public static final Api<GoogleSignInOptions> signInApi = new Api<>( StringDecoder.decode(""), signInClientBuilder, signInClientKey);

    /** Legacy auth entry point, taken from {@link LegacyAuthApi}. */
    @Deprecated
    @RecentlyNonNull
    public static final Payload legacyClientApi = LegacyAuthApi.legacyClientApi;

    /** The {@link CredentialsApi} entry point. */
    @RecentlyNonNull
    public static final CredentialsApi credentialsApi = new zbl();

    /** The {@link AddressApi} entry point. */
    @RecentlyNonNull
    public static final AddressApi addressApi = new AddressApiImpl();
}
