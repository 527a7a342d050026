package com.google.firebase.auth;

import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzafi;
import com.google.android.gms.internal.firebase_auth_api.zzafj;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import app.auth.AuthCredential;
import app.auth.AuthRequest;
import app.auth.AuthResponse;
import app.auth.ProviderRequest;
import app.auth.TokenResult;
import app.auth.UserContext;
import app.auth2.ExtraUserInfo;
import app.auth2.ProviderData;
import app.auth2.RecaptchaManager;
import app.auth2.TelemetryConfig;

/**
 * Stand-in for firebase-auth's FirebaseAuth (not served; the auth service is not rebuilt): one
 * instance per app holding the reCAPTCHA manager the project's code sets. No user signs in, and
 * each server request is logged under the tag FirebaseAuth and fails with
 * API_NOT_CONNECTED.
 */
public class FirebaseAuth {
    private static final Map<String, FirebaseAuth> INSTANCES = new HashMap<>();

    private final FirebaseApp app;
    private RecaptchaManager recaptchaManager;
    private AuthResponse currentUser;
    private String tenantId;
    private final Api api = new Api();
    private final TelemetryConfig settings = new TelemetryConfig();

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        synchronized (INSTANCES) {
            FirebaseAuth auth = INSTANCES.get(app.getName());
            if (auth == null) {
                auth = new FirebaseAuth(app);
                INSTANCES.put(app.getName(), auth);
            }
            return auth;
        }
    }

    /** The app. */
    public FirebaseApp i() {
        return app;
    }

    /** The signed-in user. */
    public AuthResponse j() {
        return currentUser;
    }

    public static AuthResponse o0(FirebaseAuth auth) {
        return auth.currentUser;
    }

    /** Signs the current user out. */
    public void D() {
        Log.i("FirebaseAuth", "signOut");
        currentUser = null;
    }

    /** Tells the listeners that the current user changed; the stand-in has none. */
    public void G0() {
        Log.i("FirebaseAuth", "userChanged");
    }

    /** Sends the e-mail verification for the request, with the given ID token. */
    public Task<Void> N(AuthRequest request, String idToken) {
        return notConnected("sendVerification");
    }

    /** Sends the verify-before-update e-mail for the new address. */
    public Task<Void> M(String idToken, String newEmail, AuthRequest request) {
        return notConnected("verifyBeforeUpdate");
    }

    /** The reCAPTCHA manager, once set. */
    public RecaptchaManager p0() {
        return recaptchaManager;
    }

    public void k0(RecaptchaManager manager) {
        this.recaptchaManager = manager;
    }

    /** Fetches the reCAPTCHA config for the client type. */
    public Task<zzafj> K(String clientType) {
        return notConnected("recaptchaConfig " + clientType);
    }

    /** Refreshes the signed-in user's ID token. */
    public Task<TokenResult> h(boolean forceRefresh) {
        return notConnected("getIdToken " + forceRefresh);
    }

    /** Reauthenticates the user with the credential. */
    public Task<UserContext> R(AuthResponse user, AuthCredential credential) {
        return notConnected("reauthenticate");
    }

    /** Links the credential to the user. */
    public Task<UserContext> u0(AuthResponse user, AuthCredential credential) {
        return notConnected("link");
    }

    /** Enrols a second factor for the user. */
    public Task<Void> S(AuthResponse user, ProviderRequest request, String displayName) {
        return notConnected("enroll");
    }

    /** Removes the user's second factor. */
    public Task<Void> Q(AuthResponse user, String factorUid) {
        return notConnected("unenroll " + factorUid);
    }

    /** The app-verification settings. */
    public TelemetryConfig l() {
        return settings;
    }

    /** The tenant id, once set. */
    public String n() {
        return tenantId;
    }

    /** Loads the reCAPTCHA config. */
    public Task<Void> p() {
        return notConnected("initializeRecaptchaConfig");
    }

    /** Fetches the Play Integrity config. */
    public Task<zzafi> I() {
        return notConnected("playIntegrityConfig");
    }

    /** The executor of the auth instance's continuations. */
    public Executor C0() {
        return TaskExecutors.MAIN_THREAD;
    }

    /** Signs in with the credential. */
    public Task<UserContext> z(AuthCredential credential) {
        return notConnected("signIn " + credential.getProvider());
    }

    /** Finishes a second-factor sign-in for the session's user. */
    public Task<UserContext> X(ProviderRequest request, ProviderData session, ExtraUserInfo user) {
        return notConnected("finalizeMfaSignIn");
    }

    /** The backend client that sends the e-mail requests. */
    public static Api s0(FirebaseAuth auth) {
        return auth.api;
    }

    public static FirebaseApp c0(FirebaseAuth auth) {
        return auth.app;
    }

    /** The tenant id, once set. */
    public static String B0(FirebaseAuth auth) {
        return auth.tenantId;
    }

    public void x(String tenantId) {
        this.tenantId = tenantId;
    }

    /** The backend's e-mail requests: the password-reset and the sign-in-link e-mail. */
    public static final class Api {
        public Task<Void> zza(FirebaseApp app, String email, AuthRequest settings, String tenantId, String recaptchaToken) {
            return notConnected("sendPasswordResetEmail " + email);
        }

        public Task<Void> zzb(FirebaseApp app, String email, AuthRequest settings, String tenantId, String recaptchaToken) {
            return notConnected("sendSignInLinkToEmail " + email);
        }
    }

    private static <T> Task<T> notConnected(String request) {
        Log.i("FirebaseAuth", request);
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, request)));
    }
}
