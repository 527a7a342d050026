/*
 * Runs one logical API connection on two ClientManager instances: one for clients whose
 * requiresSignIn is true and one for the rest. create() splits the clients, their callbacks and
 * their registrations between the two managers, and the constructor maps each client key to its
 * manager so that enqueue and execute can route calls. The managers report back through static
 * setters that fill primaryResult (the non-sign-in side) and secondaryResult (the sign-in side),
 * and updateConnectionState combines the two into one success or failure for callbacks. connect()
 * must run first to reset state; addListener and cancelConnection later restart or drop only the
 * sign-in side.
 */
package app.client;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.base.zap;
import com.google.android.gms.internal.base.zau;
import com.telnenor.security.StringDecoder;

import api.Api;
import app.availability.ConnectionResult;
import app.availability.GoogleApiAvailabilityLight;
import app.client2.ClientSettings;
import app.client2.Preconditions;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;

public final class DualClientConnectionManager implements ConnectionManager {
    /**
     * Receives the combined onConnected, onConnectionFailed and onConnectionSuspended events. Its
     * identity hash is also the request code of the sign-in PendingIntent.
     */
    public final ApiClientManager callbacks;
    public final Context context;
    /**
     * The set is backed by a WeakHashMap, so a registration that nothing else references can be
     * collected without being removed here; notifyListeners cancels every remaining entry and
     * empties the set.
     */
    public final Set listeners;
    /**
     * Read-only after construction. A key present in both client maps ends up on signInManager,
     * because that loop runs second and overwrites the entry.
     */
    public final Map managersByKey;
    public final ClientManager nonSignInManager;
    public boolean pending;
    public ConnectionResult primaryResult;
    public final Looper looper;
    /**
     * 0 means idle or already reported, 1 means addListener started a reconnect of the sign-in
     * side only, and 2 means a full connect() is under way. Each path that reports an outcome sets
     * it back to 0.
     */
    public int connectionState;
    public final Lock lock;
    public final ClientManager signInManager;
    /**
     * Connection hints merged by storeBundle and passed to onConnected once both sides succeed.
     */
    public Bundle savedBundle;
    /**
     * The last client in iteration order whose providesSignIn is true, or null; when null,
     * createPendingIntent returns null.
     */
    public final Api.Client signInClient;
    public ConnectionResult secondaryResult;

    public DualClientConnectionManager(Context context, ApiClientManager callbacks, Lock lock, Looper looper, GoogleApiAvailabilityLight googleApi, Map signInClients, Map nonSignInClients, ClientSettings clientSettings, Api.ClientBuilder clientBuilder, Api.Client signInClient, ArrayList signInRegistrations, ArrayList nonSignInRegistrations, Map signInCallbacks, Map nonSignInCallbacks) {
        super();
        this.listeners = Collections.newSetFromMap(new WeakHashMap());
        this.primaryResult = null;
        this.secondaryResult = null;
        this.pending = false;
        this.connectionState = 0;
        this.context = context;
        this.callbacks = callbacks;
        this.lock = lock;
        this.looper = looper;
        this.signInClient = signInClient;
        // The non-sign-in manager gets no ClientSettings or builder. Each manager gets its own
        // callback object, so each one's outcome lands in its own result field.
        this.nonSignInManager = new ClientManager(context, callbacks, lock, looper, googleApi, nonSignInClients, null, nonSignInCallbacks, null, nonSignInRegistrations, new LockedConnectionCallbacks(this, null));
        this.signInManager = new ClientManager(context, callbacks, lock, looper, googleApi, signInClients, clientSettings, signInCallbacks, clientBuilder, signInRegistrations, new ConnectionCallbacksImpl(this, null));
        // Builds the routing table used by usesSignInManager; a call whose key is missing here
        // fails that method's null check.
        HashMap managers = new HashMap();
        Iterator keyIterator = nonSignInClients.keySet().iterator();
        while(keyIterator.hasNext()) {
            Object key = keyIterator.next();
            managers.put(((Api.ClientKey)key), this.nonSignInManager);
        }

        keyIterator = signInClients.keySet().iterator();
        while(keyIterator.hasNext()) {
            Object key = keyIterator.next();
            managers.put(((Api.ClientKey)key), this.signInManager);
        }

        this.managersByKey = Collections.unmodifiableMap(((Map)managers));
    }

    /**
     * A null result counts as not successful, so a side that has not reported yet never counts as
     * done.
     */
    public static boolean isSuccessful(ConnectionResult result) {
        boolean z = result != null && result.isSuccess() ? true : false;

        return z;
    }

    /**
     * Callers pass every client together; this method does the split and then delegates to the
     * constructor.
     */
    public static DualClientConnectionManager create(Context context, ApiClientManager apiClientManager, Lock lock, Looper looper, GoogleApiAvailabilityLight googleApiAvailabilityLight, Map clients, ClientSettings clientSettings, Map callbackMap, Api.ClientBuilder builder, ArrayList registrations) {
        Iterator clientEntryIterator;
        Iterator clientIterator;
        Map signInClients = new HashMap();
        Map nonSignInClients = new HashMap();
        Api.Client signInClient = null;
        clientEntryIterator = clients.entrySet().iterator();
        while(clientEntryIterator.hasNext()) {
            Object clientEntry = clientEntryIterator.next();
            Api.Client client = (Api.Client)((Map.Entry) clientEntry).getValue();
            // When several clients provide sign-in, the one iterated last is kept.
            if(true == client.providesSignIn()) {
                signInClient = client;
            }

            if(client.requiresSignIn()) {
                signInClients.put(((Map.Entry) clientEntry).getKey(), client);
            }
            else {
                nonSignInClients.put(((Map.Entry) clientEntry).getKey(), client);
            }
        }

        // Construction fails unless at least one client requires sign-in.
        Preconditions.checkState(signInClients.isEmpty() ^ true, StringDecoder.decode(""));
        HashMap signInCallbacks = new HashMap();
        HashMap nonSignInCallbacks = new HashMap();
        // Callbacks are keyed by Api and routed by that Api's client key. An Api whose key belongs
        // to neither group throws.
        clientIterator = callbackMap.keySet().iterator();
        while(clientIterator.hasNext()) {
            Object clientEntry2 = clientIterator.next();
            Api.ClientKey key = ((Api)clientEntry2).getClientKey();
            if(signInClients.containsKey(key)) {
                signInCallbacks.put(clientEntry2, callbackMap.get(clientEntry2));
            }
            else if(nonSignInClients.containsKey(key)) {
                nonSignInCallbacks.put(clientEntry2, callbackMap.get(clientEntry2));
            }
            else {
                throw new IllegalStateException(StringDecoder.decode(""));
            }
        }

        ArrayList signInRegistrations = new ArrayList();
        ArrayList nonSignInRegistrations = new ArrayList();
        // Each registration is routed by its api field against the callback maps split above, so a
        // registration whose Api has no callbacks entry throws. The index is advanced before the
        // checks, and the loop still visits each element once.
        int i = 0;
        int size = registrations.size();
        while(i < size) {
            Object registration = registrations.get(i);
            ++i;
            if(signInCallbacks.containsKey(((ApiCallbacks) registration).api)) {
                signInRegistrations.add(registration);
            }
            else if(nonSignInCallbacks.containsKey(((ApiCallbacks) registration).api)) {
                nonSignInRegistrations.add(registration);
            }
            else {
                throw new IllegalStateException(StringDecoder.decode(""));
            }
        }

        return new DualClientConnectionManager(context, apiClientManager, lock, looper, googleApiAvailabilityLight, signInClients, nonSignInClients, clientSettings, builder, signInClient, signInRegistrations, nonSignInRegistrations, signInCallbacks, nonSignInCallbacks);
    }

    /**
     * Both results are cleared after forwarding the event, so stale outcomes cannot complete a
     * later cycle.
     */
    public static void notifySuspended(DualClientConnectionManager dualClientConnectionManager, int cause, boolean willRetry) {
        dualClientConnectionManager.callbacks.onConnectionSuspended(cause, willRetry);
        dualClientConnectionManager.secondaryResult = null;
        dualClientConnectionManager.primaryResult = null;
    }

    /**
     * The first bundle is kept as the stored object and is then modified in place by later putAll
     * calls, where later keys overwrite earlier ones. A null bundle is ignored unless nothing is
     * stored yet.
     */
    public static void storeBundle(DualClientConnectionManager dualClientConnectionManager, Bundle bundle) {
        if(dualClientConnectionManager.savedBundle == null) {
            dualClientConnectionManager.savedBundle = bundle;
        }
        else {
            if(bundle != null) {
                dualClientConnectionManager.savedBundle.putAll(bundle);
            }
        }
    }

    /**
     * Returns true only while connectionState is 2, that is, a connect() cycle that has not yet
     * reported.
     */
    public final boolean isSignInInProgress() {
        boolean z = true;
        this.lock.lock();
        try {
            if(this.connectionState != 2) {
                z = false;
            }

            return z;
        }
        finally {
            this.lock.unlock();
        }
    }

    public final PendingIntent createPendingIntent() {
        // The request code is the identity hash of callbacks, so intents from different client
        // instances do not replace one another. 0x8000000 is PendingIntent.FLAG_UPDATE_CURRENT,
        // and it is combined with the other flag value.
        PendingIntent intent = this.signInClient == null ? null : PendingIntent.getActivity(this.context, System.identityHashCode(this.callbacks), this.signInClient.getSignInIntent(), zap.zaa | 0x8000000);
        return intent;
    }

    @Override
    public final void connect() {
        // State and both results are reset before either manager starts, so results left from an
        // earlier cycle cannot satisfy updateConnectionState.
        this.connectionState = 2;
        this.pending = false;
        this.secondaryResult = null;
        this.primaryResult = null;
        this.nonSignInManager.connect();
        this.signInManager.connect();
    }

    @Override
    public final void disconnect() {
        this.nonSignInManager.disconnect();
        this.signInManager.disconnect();
    }

    public static boolean isPending(DualClientConnectionManager dualClientConnectionManager) {
        return dualClientConnectionManager.pending;
    }

    @Override
    public final com.google.android.gms.common.api.internal.ApiMethodImpl enqueue(com.google.android.gms.common.api.internal.ApiMethodImpl callTask) {
        // After cancelConnection, calls for sign-in clients fail at once with code 4 and a
        // resolution intent instead of waiting on a manager that was reset.
        if(this.usesSignInManager(callTask)) {
            if(this.isCanceled()) {
                callTask.setFailedResult(new Status(4, null, this.createPendingIntent()));
                return callTask;
            }

            this.signInManager.enqueue(callTask);
            return callTask;
        }

        this.nonSignInManager.enqueue(callTask);
        return callTask;
    }

    @Override
    public final com.google.android.gms.common.api.internal.ApiMethodImpl execute(com.google.android.gms.common.api.internal.ApiMethodImpl callTask) {
        // Same routing as enqueue, but the result comes from the manager's execute.
        if(this.usesSignInManager(callTask)) {
            if(this.isCanceled()) {
                callTask.setFailedResult(new Status(4, null, this.createPendingIntent()));
                return callTask;
            }

            return this.signInManager.execute(callTask);
        }

        return this.nonSignInManager.execute(callTask);
    }

    /**
     * In state 1 the client as a whole stays connected, so only the waiting listeners are released
     * and no failure callback fires. In state 2 the failure is reported first. Any other state is
     * logged. The state always ends at 0.
     */
    public final void notifyConnectionFailed(ConnectionResult result) {
        switch(this.connectionState) {
            case 1: {
                this.notifyListeners();
                break;
            }
            case 2: {
                this.callbacks.onConnectionFailed(result);
                this.notifyListeners();
                break;
            }
            default: {
                Exception error = new Exception();
                Log.wtf(StringDecoder.decode(""), StringDecoder.decode(""), error);
                break;
            }
        }

        this.connectionState = 0;
    }

    /**
     * Decides once both sides have reported. Both succeed (or the sign-in side was cancelled):
     * connected is reported in state 2, and listeners are released in state 1. Only the sign-in
     * side failed: listeners are released in state 1; otherwise the failure is reported and the
     * non-sign-in manager is reset. Only the non-sign-in side failed: the sign-in manager is reset
     * and that failure is reported. Both failed: one failure is chosen. If either side has not
     * reported, nothing happens.
     */
    public static void updateConnectionState(DualClientConnectionManager dualClientConnectionManager) {
        if(DualClientConnectionManager.isSuccessful(dualClientConnectionManager.primaryResult)) {
            if(DualClientConnectionManager.isSuccessful(dualClientConnectionManager.secondaryResult) || dualClientConnectionManager.isCanceled()) {
                int state = dualClientConnectionManager.connectionState;
                if(state != 1) {
                    if(state != 2) {
                        AssertionError error = new AssertionError();
                        Log.wtf(StringDecoder.decode(""), StringDecoder.decode(""), error);
                    }
                    else {
                        Preconditions.checkNotNull(dualClientConnectionManager.callbacks).onConnected(dualClientConnectionManager.savedBundle);
                        dualClientConnectionManager.notifyListeners();
                    }
                }
                else {
                    dualClientConnectionManager.notifyListeners();
                }

                dualClientConnectionManager.connectionState = 0;
                return;
            }

            ConnectionResult secondary = dualClientConnectionManager.secondaryResult;
            if(secondary != null) {
                // This return leaves connectionState at 1.
                if(dualClientConnectionManager.connectionState == 1) {
                    dualClientConnectionManager.notifyListeners();
                    return;
                }

                dualClientConnectionManager.notifyConnectionFailed(secondary);
                dualClientConnectionManager.nonSignInManager.reset();
            }
        }
        else {
            if(dualClientConnectionManager.primaryResult != null && DualClientConnectionManager.isSuccessful(dualClientConnectionManager.secondaryResult)) {
                dualClientConnectionManager.signInManager.reset();
                dualClientConnectionManager.notifyConnectionFailed(Preconditions.checkNotNull(dualClientConnectionManager.primaryResult));
                return;
            }

            ConnectionResult primary = dualClientConnectionManager.primaryResult;
            if(primary != null) {
                ConnectionResult secondary = dualClientConnectionManager.secondaryResult;
                if(secondary != null) {
                    // report the failure of the manager with the lower priority value
                    dualClientConnectionManager.notifyConnectionFailed(dualClientConnectionManager.signInManager.errorPriority < dualClientConnectionManager.nonSignInManager.errorPriority ? secondary : primary);
                }
            }
        }
    }

    @Override
    public final boolean addListener(ListenerRegistration listener) {
        this.lock.lock();
        try {
            // Returns false unless a full connect is in progress or the client is connected, and
            // also when the sign-in side is already connected, since nothing would complete the
            // listener.
            if(!this.isSignInInProgress() && !this.isConnected() || this.signInManager.isConnected()) {
                return false;
            }

            this.listeners.add(listener);
            // A running full connect keeps state 2; otherwise the state becomes 1, which marks a
            // reconnect of the sign-in side only.
            if(this.connectionState == 0) {
                this.connectionState = 1;
            }

            // Clearing secondaryResult drops any earlier cancel marker, so isCanceled is false
            // while the sign-in side reconnects.
            this.secondaryResult = null;
            this.signInManager.connect();
        }
        finally {
            this.lock.unlock();
        }

        return true;
    }

    @Override
    public final void cancelConnection() {
        this.lock.lock();
        try {
            boolean inProgress = this.isSignInInProgress();
            this.signInManager.reset();
            // The code-4 result is the marker that isCanceled checks. It lets isConnected and
            // updateConnectionState go ahead on the non-sign-in side alone.
            this.secondaryResult = new ConnectionResult(4);
            // During a full connect, the cleanup is posted to the looper to run later rather than
            // inside this locked call; otherwise listeners are released right away.
            if(inProgress) {
                new zau(this.looper).post(new ResultCleanupTask(this));
            }
            else {
                this.notifyListeners();
            }
        }
        finally {
            this.lock.unlock();
        }
    }

    public final boolean isCanceled() {
        // Only the code-4 marker set by cancelConnection counts; any other sign-in failure does
        // not.
        boolean canceled = this.secondaryResult != null && this.secondaryResult.getErrorCode() == 4 ? true : false;
        return canceled;
    }

    @Override
    public final void reset() {
        // Results and state are cleared before the managers reset, and listeners are released
        // last.
        this.secondaryResult = null;
        this.primaryResult = null;
        this.connectionState = 0;
        this.nonSignInManager.reset();
        this.signInManager.reset();
        this.notifyListeners();
    }

    @Override
    public final boolean isConnected() {
        boolean z = false;
        this.lock.lock();
        try {
            // The non-sign-in side must be connected. The sign-in side counts as satisfied when it
            // is connected, was cancelled, or is reconnecting in state 1.
            if(this.nonSignInManager.isConnected() && (this.signInManager.isConnected() || this.isCanceled() || this.connectionState == 1)) {
                z = true;
            }

            return z;
        }
        finally {
            this.lock.unlock();
        }
    }

    public final void notifyListeners() {
        for(ListenerRegistration listener : (Set<ListenerRegistration>) this.listeners) {
            listener.cancel();
        }

        this.listeners.clear();
    }

    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        PrintWriter headerWriter = writer.append(prefix).append(StringDecoder.decode(""));
        String suffix = StringDecoder.decode("");
        headerWriter.println(suffix);
        ClientManager signInManager = this.signInManager;
        String prefixText = String.valueOf(prefix);
        String indent = StringDecoder.decode("");
        signInManager.dump(prefixText.concat(indent), fd, writer, args);
        writer.append(prefix).append(StringDecoder.decode("")).println(suffix);
        this.nonSignInManager.dump(String.valueOf(prefix).concat(indent), fd, writer, args);
    }

    public final boolean usesSignInManager(com.google.android.gms.common.api.internal.ApiMethodImpl apiCall) {
        Api.ClientKey clientKey = apiCall.getClientKey();
        ClientManager manager = (ClientManager)this.managersByKey.get(clientKey);
        Preconditions.checkNotNull(manager, StringDecoder.decode(""));
        // Managers are compared with equals against signInManager; every other mapped key goes to
        // nonSignInManager.
        return manager.equals(this.signInManager);
    }

    /**
     * The static accessors below let the connection callbacks and cleanup tasks read and write
     * this object's state.
     */
    public static ConnectionResult getSecondaryResult(DualClientConnectionManager manager) {
        return manager.secondaryResult;
    }

    public static ClientManager getNonSignInManager(DualClientConnectionManager manager) {
        return manager.nonSignInManager;
    }

    public static ClientManager getSignInManager(DualClientConnectionManager manager) {
        return manager.signInManager;
    }

    public static Lock getLock(DualClientConnectionManager manager) {
        return manager.lock;
    }

    public static void setPrimaryResult(DualClientConnectionManager manager, ConnectionResult result) {
        manager.primaryResult = result;
    }

    public static void setSecondaryResult(DualClientConnectionManager manager, ConnectionResult result) {
        manager.secondaryResult = result;
    }

    public static void setPending(DualClientConnectionManager manager, boolean pending) {
        manager.pending = pending;
    }


}
