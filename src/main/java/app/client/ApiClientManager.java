/*
 * Connects a set of API clients through one ConnectionManager, guarded by the shared lock.
 * connect() settles a sign-in mode, either fixed in the constructor or derived by
 * computeSignInMode. selectConnectionManager then builds the manager once for that mode, and
 * dispatchConnect enables callbacks and starts it. enqueue queues calls in pendingCalls while no
 * manager exists, and onConnected drains them through execute before notifying listeners. A
 * suspension with cause 1 that the client did not initiate sets reconnectPending, schedules
 * handler messages 1 and 2 and fails outstanding results; cancelReconnect clears that state again.
 * connect and unregisterListener take the lock a second time while already holding it, so the lock
 * passed in must let the same thread acquire it again.
 */
package app.client;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.util.ClientLibraryUtils;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.locks.Lock;

import api.Api;
import api.ApiClient;
import app.availability.AvailabilityUtil;
import app.availability.ConnectionResult;
import app.availability.GoogleApiAvailability;
import app.client2.ClientSettings;
import app.client2.Connectable;
import app.client2.ConnectionCallbackDispatcher;
import app.client2.Preconditions;
import app.signin.SignInClient;

/**
 * Routes API calls to a ConnectionManager that is picked once from the sign-in mode. Calls made
 * before a manager exists wait in pendingCalls and are replayed through execute() once the
 * connection succeeds.
 */
public final class ApiClientManager extends ApiClient implements ConnectionCallbacks {
    /**
     * Set true only by onConnectionSuspended and cleared only by cancelReconnect. While true,
     * execute fails calls instead of passing them on, and onConnectionFailed does not notify
     * listeners.
     */
    public volatile boolean reconnectPending;
    public final Context appContext;
    public final Looper looper;
    public final ConnectionHandler handler;
    public final GoogleApiAvailability apiAvailability;
    /**
     * Exists only while a reconnect is pending; cancelReconnect unregisters it and sets it back to
     * null.
     */
    public PackageRemovalReceiver packageRemovalReceiver;

    /**
     * Passed to whichever ConnectionManager is built, so this object and its manager synchronize
     * on the same lock.
     */
    public final Lock lock;
    /**
     * Null until selectConnectionManager runs. It is assigned only while still null and is never
     * cleared, so after disconnect a later connect reuses the same manager.
     */
    public ConnectionManager connectionManager = null;
    /**
     * Holds calls enqueued before any manager existed. onConnected drains it through execute,
     * execute uses it while a reconnect is pending, and disconnect cancels and clears it.
     */
    public final Queue pendingCalls = new LinkedList();
    /**
     * Its pendingResults are forced to fail on every suspension and released on disconnect;
     * execute registers calls here before failing them.
     */
    public final ResultRegistry resultRegistry;
    /**
     * Delay before handler message 1 after an unplanned disconnect: 10000 ms when
     * ClientLibraryUtils.isPackageSide() is true, 120000 ms otherwise.
     */
    public long firstReconnectDelay = ClientLibraryUtils.isPackageSide() ? 10000L : 120000L;
    /**
     * Delay before handler message 2, which is scheduled together with message 1.
     */
    public long secondReconnectDelay = 5000L;
    public Set pendingResultSet = new HashSet();
    /**
     * disconnect calls zab() on it before cancelling queued calls.
     */
    public final ListenerHolders pendingState;
    /**
     * Delivers connection events to the registered callbacks and listeners. dispatchConnect
     * enables it; a failure, a suspension or a disconnect with a manager disables it.
     */
    public final ConnectionCallbackDispatcher connectionCallbackManager;
    /**
     * Maps client keys to Api.Client instances. enqueue and execute reject any call whose key is
     * absent, and mode selection scans its values.
     */
    public final Map clientMap;
    public final Api.ClientBuilder clientBuilder;
    /**
     * Sign-in mode 1, 2 or 3. Once set, selectConnectionManager throws for any different mode.
     */
    public Integer requestedMode = null;
    /**
     * Created lazily by registerListener. When unregisterListener removes the last holder, the
     * manager is told through onAllListenersRemoved.
     */
    public Set activeListeners = null;

    /**
     * Instance initializers run before the constructor body, so this is already set when the
     * constructor hands it to the dispatcher.
     */
    public final Connectable innerCallbacks =
            new InnerConnectable(this);

    /**
     * Stores the configuration, then registers each stopListeners entry as connection callbacks
     * and each removeListeners entry as a connection-failed listener, in list order.
     */
    public ApiClientManager(Context context, Lock lock, Looper looper,
            ClientSettings settings, GoogleApiAvailability apiAvailability,
            Api.ClientBuilder clientBuilder, Map clientKeyMap, List stopListeners,
            List removeListeners, Map clientMap, int maxConcurrentTasks,
            int mode, ArrayList streamOptions) {
        this.appContext = context;
        this.lock = lock;
        this.pendingState = new ListenerHolders();
        this.connectionCallbackManager = new ConnectionCallbackDispatcher(looper,
                innerCallbacks);
        this.looper = looper;
        this.handler = new ConnectionHandler(this, looper);
        this.apiAvailability = apiAvailability;
        this.maxConcurrentTasks = maxConcurrentTasks;
        // A non-negative maxConcurrentTasks fixes the mode now; connect then insists it is set
        // instead of deriving one.
        if (maxConcurrentTasks >= 0) {
            this.requestedMode = mode;
        }
        this.clientKeyMap = clientKeyMap;
        this.clientMap = clientMap;
        this.streamOptions = streamOptions;
        this.resultRegistry = new app.client.ResultRegistry();

        Iterator iterator = stopListeners.iterator();

        while (iterator.hasNext()) {
            ApiClient.ApiOptions callbacks =
                    (ApiClient.ApiOptions) iterator.next();

            connectionCallbackManager.registerConnectionCallbacks(callbacks);
        }

        iterator = removeListeners.iterator();

        while (iterator.hasNext()) {
            ApiClient.ConnectionListener connectionlistener =
                    (ApiClient.ConnectionListener) iterator.next();

            connectionCallbackManager.registerConnectionFailedListener(connectionlistener);
        }

        this.clientSettings = settings;
        this.clientBuilder = clientBuilder;
    }

    public final int maxConcurrentTasks;
    public final Map clientKeyMap;
    public final ArrayList streamOptions;
    public final ClientSettings clientSettings;

    /**
     * Returns 3 when no client requires sign-in. Otherwise it returns 2 only if some client
     * provides sign-in and allowProvider is true, and 1 in every other case. Example: one client
     * requires and another provides, with allowProvider false, gives 1. connect passes false, and
     * selectConnectionManager rejects mode 1 whenever a client provides sign-in.
     */
    public static int computeSignInMode(Iterable clients, boolean allowProvider) {
        boolean requiresSignIn = false;
        boolean providesSignIn = false;

        Iterator iterator = clients.iterator();

        while (iterator.hasNext()) {
            Api.Client client = (Api.Client) iterator.next();

            requiresSignIn |= client.requiresSignIn();
            providesSignIn |= client.providesSignIn();
        }

        boolean optional;
        if (requiresSignIn) {
            if (providesSignIn && allowProvider) {
                optional = true;
            } else {
                optional = false;
            }

            return optional ? 2 : 1;
        }

        return 3;
    }

    /**
     * Records the mode on the first call and throws on a later call with a different mode. Once a
     * manager exists it returns without building another. Mode 2 with some client requiring
     * sign-in gets a DualClientConnectionManager; every other accepted case gets a ClientManager.
     */
    public final void selectConnectionManager(int mode) {
        Integer current = this.requestedMode;
        if (current == null) {
            this.requestedMode = (Integer) mode;
        } else if (current.intValue() != mode) {
            int previousMode = this.requestedMode;
            // The message names the newly requested mode first and then the one already recorded.
            String message = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("{~s|") + modeToString(mode)
                    + dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("{~s}") + modeToString(previousMode);
            throw new IllegalStateException(message);
        }

        if (this.connectionManager != null) {
            return;
        } else {
            boolean requiresSignIn = false;
            boolean providesSignIn = false;

            Iterator iterator = this.clientMap.values().iterator();

            while (iterator.hasNext()) {
                Api.Client client = (Api.Client) iterator.next();

                requiresSignIn |= client.requiresSignIn();
                providesSignIn |= client.providesSignIn();
            }

            int selectedMode = this.requestedMode;
            // Mode 3, and mode 2 with no client requiring sign-in, skip both checks and fall
            // through to ClientManager.
            if (selectedMode != 1) {
                if (selectedMode == 2 && requiresSignIn) {
                    this.connectionManager = DualClientConnectionManager.create(this.appContext, this, this.lock, this.looper, this.apiAvailability, this.clientMap, this.clientSettings, this.clientKeyMap, this.clientBuilder, this.streamOptions);

                    return;
                }
            } else {
                // Mode 1 needs at least one client that requires sign-in and none that provides
                // it; otherwise it throws.
                if (!requiresSignIn) {
                    throw new IllegalStateException(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("{~ru"));
                }

                if (providesSignIn) {
                    throw new IllegalStateException(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("{~rt"));
                }
            }

            this.connectionManager = new ClientManager(this.appContext, this, this.lock, this.looper, this.apiAvailability, this.clientMap, this.clientSettings, this.clientKeyMap, this.clientBuilder, this.streamOptions, this);
        }
    }

    /**
     * Callbacks are enabled before manager.connect() runs. checkNotNull fails if no manager has
     * been selected, so callers must select one first.
     */
    public final void dispatchConnect() {
        this.connectionCallbackManager.enableCallbacks();

        ConnectionManager manager = this.connectionManager;

        Preconditions.checkNotNull(manager);

        manager.connect();
    }

    @Override
    public final void onConnected(Bundle hints) {
        // Queued calls reach the manager before listeners hear of the connection. If a reconnect
        // is pending at this point, execute fails them instead.
        while (!this.pendingCalls.isEmpty()) {
            execute((com.google.android.gms.common.api.internal.ApiMethodImpl) this.pendingCalls.remove());
        }

        this.connectionCallbackManager.notifyConnected(hints);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        // An error that should not be retried ends any pending reconnect first. Listeners are then
        // notified and callbacks disabled only when no reconnect remains pending, so a retryable
        // failure during a reconnect stays silent.
        if (!AvailabilityUtil.shouldRetryError(this.appContext, result.getErrorCode())) {
            cancelReconnect();
        }
        if (!this.reconnectPending) {
            this.connectionCallbackManager.notifyConnectionFailed(result);
            this.connectionCallbackManager.disableCallbacks();
        }
    }

    /**
     * Checks reconnectPending again under the lock, so a reconnect cancelled in the meantime does
     * nothing.
     */
    public static void resumeIfReconnecting(ApiClientManager manager) {
        manager.lock.lock();
        try {
            if (manager.reconnectPending) {
                manager.dispatchConnect();
            }
        } finally {
            manager.lock.unlock();
        }
    }

    /**
     * Connects only if a reconnect was pending. cancelReconnect has already cleared the flag and
     * the scheduled messages by then.
     */
    public static void cancelReconnectAndResume(ApiClientManager manager) {
        manager.lock.lock();
        try {
            if (manager.cancelReconnect()) {
                manager.dispatchConnect();
            }
        } finally {
            manager.lock.unlock();
        }
    }

    @Override
    public final void onConnectionSuspended(int cause, boolean clientInitiated) {
        // Only the first suspension with cause 1 that the client did not initiate schedules a
        // reconnect. Off package side, message 2 is due after 5000 ms and message 1 after 120000
        // ms; on package side message 1 is due after 10000 ms.
        if (cause == 1) {
            if (!clientInitiated && !this.reconnectPending) {
                this.reconnectPending = true;
                // Registering the receiver is skipped when ClientLibraryUtils.isPackageSide() is true or a
                // receiver already exists.
                if (this.packageRemovalReceiver == null && !ClientLibraryUtils.isPackageSide()) {
                    try {
                        this.packageRemovalReceiver = this.apiAvailability.registerPackageRemovalReceiver(this.appContext.getApplicationContext(), new WeakRunnable(this));
                    } catch (SecurityException ex) {
                        // registering the receiver is best-effort
                    }
                }
                ConnectionHandler firstHandler = this.handler;
                firstHandler.sendMessageDelayed(firstHandler.obtainMessage(1), this.firstReconnectDelay);
                ConnectionHandler secondHandler = this.handler;
                secondHandler.sendMessageDelayed(secondHandler.obtainMessage(2), this.secondReconnectDelay);
            }
            cause = 1;
        }

        // Every suspension cause fails the still-unfinished results. The loop runs over a snapshot
        // array, so changes to pendingResults during the loop do not disturb it.
        BasePendingResult[] results =
                (BasePendingResult[]) this.resultRegistry.pendingResults.toArray(new BasePendingResult[0]);

        for (BasePendingResult result : results) {
            result.forceFailureUnlessReady(ResultRegistry.FAILURE_STATUS);
        }

        this.connectionCallbackManager.notifyConnectionSuspended(cause);
        this.connectionCallbackManager.disableCallbacks();
        // Cause 2 reconnects right away; dispatchConnect re-enables the callbacks disabled just
        // above.
        if (cause == 2) {
            dispatchConnect();
        }
    }

    /** Signs out each connected client that provides sign-in. */
    @Override
    public final void maybeSignOut() {
        for (Object client : this.clientMap.values()) {
            if (client instanceof SignInClient && ((SignInClient) client).isConnected()) {
                ((SignInClient) client).signOut();
            }
        }
    }

    @Override
    public final void connect() {
        this.lock.lock();
        try {
            // With a non-negative maxConcurrentTasks the constructor must already have set the
            // mode. Otherwise an unset mode is derived, which can only yield 1 or 3, and a preset
            // mode 2 is rejected.
            int maxTasks = this.maxConcurrentTasks;
            int mode = 2;
            boolean validMode = false;
            if (maxTasks >= 0) {
                Preconditions.checkState(this.requestedMode != null, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("{~s~"));
            } else {
                Integer current = this.requestedMode;
                if (current == null) {
                    this.requestedMode = (Integer) computeSignInMode(this.clientMap.values(), false);
                } else if (current.intValue() == 2) {
                    throw new IllegalStateException(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("{~sx"));
                }
            }
            int selectedMode = Preconditions.checkNotNull(this.requestedMode).intValue();
            // Second acquisition of the same lock, balanced by the inner finally.
            this.lock.lock();
            // Modes 1, 2 and 3 pass. Any other value, for example 5, leaves validMode false, and
            // checkArgument throws with that number appended to the message.
            if (selectedMode != 3 && selectedMode != 1) {
                if (selectedMode != 2) {
                    mode = selectedMode;
                } else {
                    validMode = true;
                }
            } else {
                mode = selectedMode;
                validMode = true;
            }
            try {
                Preconditions.checkArgument(validMode, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("{~s\u007f") + mode);
                this.selectConnectionManager(mode);
                dispatchConnect();
            } finally {
                this.lock.unlock();
            }
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void disconnect() {
        // Disconnects any manager and cancels queued calls, detaching each with zan(null) before
        // cancel. With no manager it returns before cancelReconnect and disabling callbacks.
        this.lock.lock();
        try {
            this.resultRegistry.release();
            ConnectionManager manager = this.connectionManager;

            if (manager != null) {
                manager.disconnect();
            }

            this.pendingState.zab();
            Iterator iterator = this.pendingCalls.iterator();

            while (iterator.hasNext()) {
                BasePendingResult result = (com.google.android.gms.common.api.internal.ApiMethodImpl) iterator.next();

                result.zan(null);
                result.cancel();
            }

            this.pendingCalls.clear();
            if (this.connectionManager == null) {
                return;
            }
            cancelReconnect();
            this.connectionCallbackManager.disableCallbacks();
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer,
            String[] args) {

        // Writes the context, the reconnect flag, the queued call count and the registry's pending
        // result count, then lets the manager append its own state.
        writer.append(prefix).append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("{~sy")).println(appContext);
        writer.append(prefix).append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("{~sz")).print(reconnectPending);
        writer.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("{~s{")).print(pendingCalls.size());
        ResultRegistry resultregistry = resultRegistry;

        writer.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("{~st")).println(resultregistry.pendingResults.size());
        ConnectionManager connectionmanager = connectionManager;

        if (connectionmanager != null) {
            connectionmanager.dump(prefix, fd, writer, args);
        }
    }

    @Override
    public final <A extends Api.AnyClient, R extends Result, T extends com.google.android.gms.common.api.internal.ApiMethodImpl<R, A>> T enqueue(
            T call) {
        // The client-key check runs before taking the lock. When getApi() is null, a fixed name
        // replaces the API name in the error message.
        Api api = call.getApi();
        boolean configured = this.clientMap.containsKey(call.getClientKey());
        String apiName;
        if (api != null) {
            apiName = api.getName();
        } else {
            apiName = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("{~su");
        }

        Preconditions.checkArgument(configured,
                dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("{~p|") + apiName
                + dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("{~p}"));
        this.lock.lock();

        try {
            ConnectionManager manager = this.connectionManager;

            // Before a manager exists the call is queued and returned unchanged; afterwards the
            // manager's returned call replaces it.
            if (manager == null) {
                this.pendingCalls.add(call);
            } else {
                call = (T) manager.enqueue(call);
            }
        } finally {
            this.lock.unlock();
        }

        return call;
    }

    /**
     * Requires a selected manager. While a reconnect is pending, the new call joins the queue and
     * every queued call is registered and then failed with an internal error instead of being executed.
     */
    @Override
    public final <A extends Api.AnyClient, T extends com.google.android.gms.common.api.internal.ApiMethodImpl<? extends Result, A>> T execute(
            T call) {
        Api api = call.getApi();
        boolean configured = this.clientMap.containsKey(call.getClientKey());
        String apiName;
        if (api != null) {
            apiName = api.getName();
        } else {
            apiName = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("{~su");
        }

        Preconditions.checkArgument(configured,
                dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("{~p|") + apiName
                + dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("{~p}"));
        this.lock.lock();

        try {
            ConnectionManager manager = this.connectionManager;
            // Unlike enqueue, execute throws rather than queueing when no manager has been
            // selected.
            if (manager == null) {
                throw new IllegalStateException(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("{\u007fw|"));
            }
            if (this.reconnectPending) {
                this.pendingCalls.add(call);

                // while reconnecting, every queued call fails right away
                while (!this.pendingCalls.isEmpty()) {
                    com.google.android.gms.common.api.internal.ApiMethodImpl pendingCall =
                            (com.google.android.gms.common.api.internal.ApiMethodImpl) this.pendingCalls.remove();

                    this.resultRegistry.register(pendingCall);
                    pendingCall.setFailedResult(Status.RESULT_INTERNAL_ERROR);
                }
            } else {
                // With no reconnect pending, the call goes straight to the manager and its
                // returned call replaces the argument.
                call = (T) manager.execute(call);
            }
        } finally {
            this.lock.unlock();
        }
        return call;
    }

    @Override
    public final <C extends Api.Client> C getClient(Api.ClientKey<C> key) {
        // checkNotNull throws when the key has no client, and the cast to C is unchecked.
        Api.Client client = (Api.Client) this.clientMap.get(key);
        Preconditions.checkNotNull(client, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("{\u007fzz"));
        return (C) client;
    }

    @Override
    public final boolean hasApi(ApiKey apikey) {
        // False until a manager exists.
        ConnectionManager connectionmanager = connectionManager;
        if (connectionmanager != null && connectionmanager.hasApi(apikey)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void connectIfNeeded() {
        // Does nothing until a manager exists.
        ConnectionManager connectionmanager = connectionManager;

        if (connectionmanager != null) {
            connectionmanager.connectIfNeeded();
        }
    }

    @Override
    public final void addConnectionListener(ApiClient.ConnectionListener connectionlistener) {
        this.connectionCallbackManager.registerConnectionFailedListener(connectionlistener);
    }

    @Override
    public final void removeConnectionListener(ApiClient.ConnectionListener connectionlistener) {
        this.connectionCallbackManager.unregisterConnectionFailedListener(connectionlistener);
    }

    @Override
    public final void registerListener(PendingResultHolder listenerholder) {
        this.lock.lock();
        try {
            // Adding the same holder twice keeps one entry, since the set is a HashSet.
            if (this.activeListeners == null) {
                this.activeListeners = new HashSet();
            }

            this.activeListeners.add(listenerholder);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void unregisterListener(PendingResultHolder holder) {
        lock.lock();
        try {
            // A holder that was never registered, or a set that was never created, is logged
            // through Log.wtf with a new Exception for its stack trace and otherwise ignored.
            Set set = activeListeners;
            String tag = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("{\u007ftt");
            if (set == null) {
                Exception exception = new Exception();
                Log.wtf(tag, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("{~p~"), exception);
            } else if (!set.remove(holder)) {
                Exception exception = new Exception();
                Log.wtf(tag, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("{~p\u007f"), exception);
            } else {
                boolean hasRemaining;
                // Reacquires the held lock to read the set. When this removal empties it, the
                // manager gets onAllListenersRemoved.
                lock.lock();
                try {
                    Set remaining = activeListeners;
                    hasRemaining = remaining != null && !remaining.isEmpty();
                } finally {
                    lock.unlock();
                }
                if (!hasRemaining) {
                    ConnectionManager connectionmanager = connectionManager;
                    if (connectionmanager != null) {
                        connectionmanager.onAllListenersRemoved();
                    }
                }
            }
        } finally {
            lock.unlock();
        }
    }

    public final boolean isConnected() {
        ConnectionManager connectionmanager = connectionManager;

        // False until a manager exists and reports itself connected.
        if (connectionmanager != null && connectionmanager.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    public final String dumpState() {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);

        // Passes null for the descriptor and the args, and dump hands both to the manager's dump
        // unchanged.
        dump(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("z{"), null, printWriter, null);
        return stringWriter.toString();
    }

    /**
     * Returns whether a reconnect was pending. It clears the flag, removes both scheduled handler
     * messages and unregisters the receiver, so a second call returns false and changes nothing.
     */
    public final boolean cancelReconnect() {
        if (!this.reconnectPending) {
            return false;
        } else {
            this.reconnectPending = false;
            this.handler.removeMessages(2);
            this.handler.removeMessages(1);
            PackageRemovalReceiver receiver = this.packageRemovalReceiver;
            if (receiver != null) {
                receiver.unregister();

                this.packageRemovalReceiver = null;
            }
            return true;
        }
    }

    /**
     * Gives a label for modes 1, 2 and 3, and a fallback label for any other value;
     * selectConnectionManager uses it in its mode-mismatch message.
     */
    public static String modeToString(int mode) {
        switch (mode) {
            case 1:
                return dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("{~r{");

            case 2:
                return dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("{~rz");

            case 3:
                return dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("{~ry");

            default:
                return dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("tx{");
        }
    }

    @Override
    public final Context getContext() {
        return appContext;
    }

    @Override
    public final Looper getLooper() {
        return looper;
    }
}
