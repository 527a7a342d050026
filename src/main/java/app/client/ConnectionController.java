/*
 * Connects a ClientManager's API clients in two phases, with state tracking the phase. begin
 * resets everything, decides whether a sign-in client is needed, builds it, and submits a
 * ConnectTask. In state 0, handleSignInResponse records the account or fails the attempt, and
 * startApiCalls enters state 1 once pendingCount is back to zero. In state 1, each client report
 * decrements pendingCount, storeResult keeps the failure to report, and the last report either
 * fails the whole connection or runs completeConnect; background futures are kept so that failures
 * and disconnect can cancel them.
 */
package app.client;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import mitt.JamBank.LogStub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.locks.Lock;

import api.Api;

import app.availability.ConnectionResult;
import app.availability.GoogleApiAvailabilityLight;

import app.client2.AccountAccessor;
import app.client2.ClientSettings;
import app.client2.Preconditions;
import app.client2.ParcelableBinderRequest;
import app.client2.ScopeData;

import app.signin.SignInClient;

import app.signin.internal.SignInResponse;

public final class ConnectionController implements ClientConnectionCallbacks {
    public final Context context;
    public final Lock lock;
    public final GoogleApiAvailabilityLight apiAvailability;
    public final Api.ClientBuilder clientBuilder;

    /**
     * Maps each Api to a Boolean read in begin: true lets a client that requires sign-in proceed
     * through implicit sign-in, while false clears canConnect.
     */
    public final Map apiRequirements;

    public final ClientSettings clientSettings;
    public final ClientManager apiClient;

    /**
     * Failure to report when state 1 ends, with errorPriority holding its API's priority; null
     * means nothing reportable has been stored yet.
     */
    public ConnectionResult connectionResult;
    /**
     * Outstanding reports for the current phase; set to the client count in begin and
     * startApiCalls and counted down by decrementPendingAndCheck.
     */
    public int pendingCount;
    public int errorPriority;
    public boolean signInRequired;
    public SignInClient serviceClient;
    /**
     * 0 while waiting for the sign-in phase, 1 while waiting for per-client results; checkState
     * fails the connection on a mismatch.
     */
    public int state = 0;
    /**
     * Set once a successful sign-in response arrives; together with signInRequired it gates
     * startApiCalls.
     */
    public boolean connectionResolved;
    public final Bundle bundle = new Bundle();
    public final Set apiKeysRequiringSignIn = new HashSet();
    public AccountAccessor accountResult;
    public boolean hasSavedAccount;
    public boolean hasSavedScopes;
    /**
     * False when any sign-in API was marked false in apiRequirements; isRecoverable requires it to
     * be true.
     */
    public boolean canConnect;

    public final ArrayList pendingFutures = new ArrayList();

    public ConnectionController(ClientManager defaultGoogleApiClientPlus, ClientSettings clientSettings, Map apiRequirements, GoogleApiAvailabilityLight apiAvailability, Api.ClientBuilder clientBuilder, Lock lock, Context context) {
        this.apiClient = defaultGoogleApiClientPlus;
        this.clientSettings = clientSettings;
        this.apiRequirements = apiRequirements;
        this.apiAvailability = apiAvailability;
        this.clientBuilder = clientBuilder;
        this.lock = lock;
        this.context = context;
    }

    /**
     * Handles the sign-in client's reply. A controller that is no longer in state 0 is failed by
     * checkState and the reply is ignored.
     */
    public static void handleSignInResponse(ConnectionController controller, SignInResponse response) {
        if (!controller.checkState(0)) {
            return;
        }
        ConnectionResult result = response.getConnectionResult();
        if (result.isSuccess()) {
            ParcelableBinderRequest accountResponse =
                    Preconditions.checkNotNull(response.getAccountResponse());
            ConnectionResult accountConnectionResult = accountResponse.getConfig();
            // Even when the outer response succeeds, the nested account response must also
            // succeed; otherwise it is logged with a stack trace and the connection fails with the
            // nested result.
            if (!accountConnectionResult.isSuccess()) {
                String resultText = String.valueOf(accountConnectionResult);
                Exception trace = new Exception();
                String message = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("").concat(resultText);
                Log.wtf(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""), message, trace);
                controller.failConnection(accountConnectionResult);
                return;
            }
            // Marking the response as resolved is what lets startApiCalls pass its sign-in gate.
            controller.connectionResolved = true;
            controller.accountResult = Preconditions.checkNotNull(accountResponse.getServiceInterface());
            controller.hasSavedAccount = accountResponse.isAllowSignIn();
            controller.hasSavedScopes = accountResponse.isOffline();
            controller.startApiCalls();
            return;
        }
        // A failed sign-in with no resolution does not end the attempt when every sign-in API
        // allowed implicit sign-in: sign-in is dropped, those APIs receive code 17, and the
        // remaining clients are connected.
        if (controller.isRecoverable(result)) {
            controller.clearPendingSignIn();
            controller.startApiCalls();
            return;
        }
        controller.failConnection(result);
    }

    // Required scopes plus the optional scopes of APIs that have no connection result yet.
    public static Set getRequiredScopes(ConnectionController controller) {
        ClientSettings settings = controller.clientSettings;
        Set scopes;
        if (settings == null) {
            scopes = Collections.emptySet();
        } else {
            scopes = new HashSet<>(settings.getRequestedScopes());
            Map optionalSettings = controller.clientSettings.getScopeOverrides();
            for (Api api : (Set<Api>) optionalSettings.keySet()) {
                // An API that already holds a connection result, such as the code 17 from
                // clearPendingSignIn, contributes no optional scopes.
                if (!controller.apiClient.connectionResults.containsKey(api.getClientKey())) {
                    scopes.addAll(((ScopeData) optionalSettings.get(api)).scopes);
                }
            }
        }
        return scopes;
    }

    @Override
    public final void connect() {
    }

    @Override
    public final void begin() {
        // Results from an earlier attempt are cleared, so every client is considered afresh.
        apiClient.connectionResults.clear();
        signInRequired = false;
        connectionResult = null;
        state = 0;
        canConnect = true;
        connectionResolved = false;
        hasSavedAccount = false;
        int hasResolutionCount = 0;
        Map callbacksMap = new HashMap();
        for (Api api : (Set<Api>) apiRequirements.keySet()) {
            Api.Client client = Preconditions.checkNotNull((Api.Client) apiClient.clients.get(api.getClientKey()));
            // Used as a flag: once any API's spec has priority 1, sign-in is switched off below,
            // even if clients require it.
            hasResolutionCount |= api.getSpec().getPriority() == 1 ? 1 : 0;
            // A null value in apiRequirements would throw a NullPointerException when it is
            // unboxed here.
            boolean requiresImplicitSignIn = (Boolean) apiRequirements.get(api);
            if (client.requiresSignIn()) {
                signInRequired = true;
                if (requiresImplicitSignIn) {
                    apiKeysRequiringSignIn.add(api.getClientKey());
                } else {
                    canConnect = false;
                }
            }
            // Each client gets a listener tagged with its Api and requirement flag, and the whole
            // map is handed to ConnectTask.
            callbacksMap.put(client, new ConnectedListener(this, api, requiresImplicitSignIn));
        }
        if (hasResolutionCount != 0) {
            signInRequired = false;
        }
        if (signInRequired) {
            Preconditions.checkNotNull(clientSettings);
            Preconditions.checkNotNull(clientBuilder);
            clientSettings.setSessionId(System.identityHashCode(apiClient.manager));
            ClientCallbacks clientCallbacks = new ClientCallbacks(this, null);
            Api.ClientBuilder builder = clientBuilder;
            Context context = this.context;
            Looper looper = apiClient.manager.getLooper();
            ClientSettings clientSettings = this.clientSettings;
            // One ClientCallbacks instance serves as both the connection callback and the failure
            // callback of the sign-in client.
            serviceClient = (SignInClient) builder.buildClient(context, looper, clientSettings, clientSettings.getDefaultFlags(), clientCallbacks, clientCallbacks);
        }
        // startApiCalls returns early until this count has been brought back to zero.
        pendingCount = apiClient.clients.size();
        pendingFutures.add(BackgroundExecutors2.getExecutor().submit(new ConnectTask(this, callbacksMap)));
    }

    @Override
    public final boolean disconnect() {
        // Futures are cancelled first so that background tasks stop, and a connected sign-in
        // client is signed out before the manager's result is cleared.
        cancelPendingFutures();
        disconnectClient(true);
        apiClient.setConnectionResult(null);
        return true;
    }

    @Override
    public final com.google.android.gms.common.api.internal.ApiMethodImpl execute(com.google.android.gms.common.api.internal.ApiMethodImpl result) {
        // Synchronous execution is always rejected while connecting; enqueue queues calls on the
        // manager's pendingCalls instead.
        throw new IllegalStateException(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
    }

    @Override
    public final com.google.android.gms.common.api.internal.ApiMethodImpl enqueue(com.google.android.gms.common.api.internal.ApiMethodImpl result) {
        apiClient.manager.pendingCalls.add(result);
        return result;
    }

    public final void failConnection(ConnectionResult connectionResult) {
        cancelPendingFutures();
        // The sign-in client is signed out only when the result has no resolution; a resolvable
        // result only disconnects it.
        disconnectClient(!connectionResult.hasResolution());
        apiClient.setConnectionResult(connectionResult);
        // The result is stored on the client manager before its callbacks hear of the failure.
        apiClient.callbacks.onConnectionFailed(connectionResult);
    }

    public final void storeResult(ConnectionResult result, Api api, boolean calledBlockingSignin) {
        // A result is a candidate unless it came from a blocking sign-in call and has neither a
        // resolution nor a deprecated resolution intent. A candidate replaces the stored one only
        // when none is stored or its priority number is lower. Example: a stored priority 2 is
        // replaced by a new priority 1, but a later priority 1 is not, since 1 < 1 is false, so
        // the first failure at a given priority wins.
        int priority = api.getSpec().getPriority();
        if ((!calledBlockingSignin || result.hasResolution() || apiAvailability.getDeprecatedErrorResolutionIntent(result.getErrorCode()) != null)
                && (connectionResult == null || priority < errorPriority)) {
            this.connectionResult = result;
            this.errorPriority = priority;
        }
        // Every result is recorded under its client key, whether or not it was chosen, which marks
        // that client as done for startApiCalls and completeConnect.
        apiClient.connectionResults.put(api.getClientKey(), result);
    }

    /**
     * Returns true in the expected state. Otherwise it logs the manager state, this controller,
     * pendingCount and both state names with a stack trace, then fails the connection with code 8.
     */
    public final boolean checkState(int state) {
        if (this.state != state) {
            String name = apiClient.manager.dumpState();
            String tag = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("");
            LogStub.log(tag, name);
            String description = toString();
            LogStub.log(tag, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("").concat(description));
            int count = this.pendingCount;
            LogStub.log(tag, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("") + count);
            int currentState = this.state;
            String head = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("");
            String currentName = stateName(currentState);
            String middle = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("");
            String expectedName = stateName(state);
            Exception trace = new Exception();
            LogStub.log(tag, head + currentName + middle + expectedName, trace);
            failConnection(new ConnectionResult(8, null));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns true only for the final report when no failure is stored. Example with pendingCount
     * 2: the first call leaves 1 and returns false; the second leaves 0 and returns true, or
     * copies errorPriority to the client manager and fails with the stored result. Dropping below
     * zero means more reports than expected and fails the connection with code 8.
     */
    public final boolean decrementPendingAndCheck() {
        --this.pendingCount;
        if (this.pendingCount > 0) {
            return false;
        } else if (this.pendingCount < 0) {
            String name = apiClient.manager.dumpState();
            String tag = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("");
            LogStub.log(tag, name);
            Exception trace = new Exception();
            Log.wtf(tag, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""), trace);
            failConnection(new ConnectionResult(8, null));
            return false;
        } else {
            ConnectionResult result = connectionResult;
            if (result != null) {
                apiClient.errorPriority = errorPriority;
                failConnection(result);
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Moves from the sign-in phase to per-client connection, but only after every first-phase
     * report is in and sign-in is either not needed or resolved.
     */
    public final void startApiCalls() {
        if (pendingCount != 0) {
            return;
        }
        if (!signInRequired || connectionResolved) {
            ArrayList clientsToConnect = new ArrayList();
            state = 1;
            pendingCount = apiClient.clients.size();
            // Clients that already have a result, from the first phase or code 17, are counted off
            // at once; if all of them have one, completeConnect can run inside this loop.
            for (Api.ClientKey clientKey : (Set<Api.ClientKey>) apiClient.clients.keySet()) {
                if (apiClient.connectionResults.containsKey(clientKey)) {
                    if (decrementPendingAndCheck()) {
                        completeConnect();
                    }
                } else {
                    clientsToConnect.add((Api.Client) apiClient.clients.get(clientKey));
                }
            }
            // The remaining clients are connected together on the executor, and the future is kept
            // so that it can be cancelled.
            if (!clientsToConnect.isEmpty()) {
                pendingFutures.add(BackgroundExecutors2.getExecutor().submit(
                        new ConnectAllTask(this, clientsToConnect)));
            }
        }
    }

    @Override
    public final void onConnected(Bundle hint) {
        if (!checkState(1)) {
            return;
        }
        // Hints from all clients are merged into one bundle, with later keys overwriting earlier
        // ones.
        if (hint != null) {
            bundle.putAll(hint);
        }
        if (decrementPendingAndCheck()) {
            completeConnect();
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        // A suspension during connecting fails the whole attempt with code 8, whatever the cause
        // or the state.
        failConnection(new ConnectionResult(8, null));
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result, Api api, boolean ecbOnly) {
        if (!checkState(1)) {
            return;
        }
        storeResult(result, api, ecbOnly);
        if (decrementPendingAndCheck()) {
            completeConnect();
        }
    }

    /**
     * Drops sign-in: the manager's pendingResultSet is emptied, and each sign-in API without a
     * result gets code 17, so startApiCalls counts it off without connecting it.
     */
    public final void clearPendingSignIn() {
        signInRequired = false;
        apiClient.manager.pendingResultSet = Collections.emptySet();
        for (Api.ClientKey key : (Set<Api.ClientKey>) apiKeysRequiringSignIn) {
            if (apiClient.connectionResults.containsKey(key)) {
                continue;
            }
            apiClient.connectionResults.put(key, new ConnectionResult(17, null));
        }
    }

    /**
     * Does nothing when no sign-in client was built; otherwise it signs out first if revokeAccess
     * is set and the client is connected, and drops the account result either way.
     */
    public final void disconnectClient(boolean revokeAccess) {
        SignInClient client = serviceClient;
        if (client != null) {
            if (client.isConnected() && revokeAccess) {
                client.signOut();
            }
            client.disconnect();
            Preconditions.checkNotNull(clientSettings);
            accountResult = null;
        }
    }

    /**
     * Finishes a successful connection. It clears pending calls, hands off to CallbackRunner on
     * the executor, saves any returned account to the sign-in client, and releases that client
     * without signing out before reporting connected.
     */
    public final void completeConnect() {
        apiClient.clearPendingCalls();
        BackgroundExecutors2.getExecutor().execute(new CallbackRunner(this));
        SignInClient client = serviceClient;
        if (client != null) {
            if (hasSavedAccount) {
                client.updateAccount(((AccountAccessor) Preconditions.checkNotNull(accountResult)),
                        hasSavedScopes);
            }
            disconnectClient(false);
        }
        // Clients with a stored result at this point either failed with a result that was not
        // chosen for reporting or received code 17; each one is disconnected before onConnected.
        for (Api.ClientKey clientKey : (Set<Api.ClientKey>) apiClient.connectionResults.keySet()) {
            ((Api.Client) Preconditions.checkNotNull(apiClient.clients.get(clientKey)))
                    .disconnect();
        }
        // An empty bundle is reported as null.
        Bundle bundleToSend = bundle.isEmpty() ? null : bundle;
        apiClient.callbacks.onConnected(bundleToSend);
    }

    public final void cancelPendingFutures() {
        // cancel(true) interrupts tasks that are already running; a LockedRunnable that sees the
        // interrupt after taking the lock skips its work.
        for (int i = 0, size = pendingFutures.size(); i < size; i++) {
            ((Future) pendingFutures.get(i)).cancel(true);
        }
        pendingFutures.clear();
    }

    /**
     * True when every sign-in API allowed implicit sign-in and the result offers no resolution;
     * handleSignInResponse then continues without sign-in instead of failing.
     */
    public final boolean isRecoverable(ConnectionResult result) {
        return canConnect
                && !result.hasResolution();
    }

    public static final String stateName(int state) {
        switch (state) {
            case 0:
                return dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("");
            default:
                return dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("");
        }
    }

    /**
     * Static forwarders that give helper classes in this package access to the controller's
     * methods and fields.
     */
    public static void clearPendingSignIn(ConnectionController controller) {
        controller.clearPendingSignIn();
    }

    public static void failConnection(ConnectionController controller, ConnectionResult result) {
        controller.failConnection(result);
    }

    public static void storeResult(ConnectionController controller, ConnectionResult result, Api api, boolean calledBlockingSignin) {
        controller.storeResult(result, api, calledBlockingSignin);
    }

    public static void startApiCalls(ConnectionController controller) {
        controller.startApiCalls();
    }

    public static boolean isSignInRequired(ConnectionController controller) {
        return controller.signInRequired;
    }

    // Always checks against state 0, whatever state is passed.
    public static boolean checkState(ConnectionController controller, int state) {
        return controller.checkState(0);
    }

    public static boolean decrementPendingAndCheck(ConnectionController controller) {
        return controller.decrementPendingAndCheck();
    }

    public static boolean isRecoverable(ConnectionController controller, ConnectionResult result) {
        return controller.isRecoverable(result);
    }

    public static Context getContext(ConnectionController controller) {
        return controller.context;
    }

    public static GoogleApiAvailabilityLight getApiAvailability(ConnectionController controller) {
        return controller.apiAvailability;
    }

    public static ClientManager getApiClient(ConnectionController controller) {
        return controller.apiClient;
    }

    public static ClientSettings getClientSettings(ConnectionController controller) {
        return controller.clientSettings;
    }

    public static AccountAccessor getAccountResult(ConnectionController controller) {
        return controller.accountResult;
    }

    public static SignInClient getServiceClient(ConnectionController controller) {
        return controller.serviceClient;
    }

    public static Lock getLock(ConnectionController controller) {
        return controller.lock;
    }
}
