package app.client;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Status;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;

import api.Api;
import app.availability.ConnectionResult;
import app.availability.GoogleApiAvailabilityLight;
import app.client2.ClientSettings;

/**
 * The connection state of a set of API clients: disconnected, connecting (a
 * {@link ConnectionController} is set) or connected. Calls queue on the owning
 * {@link ApiClientManager} until connected and run on their API's client once connected; the
 * outcome goes to {@code callbacks}. The clients' events arrive through their {@link ApiCallbacks}.
 */
public final class ClientManager implements ConnectionManager, ClientConnectionListener {
    public final Context context;
    public final ApiClientManager manager;
    public final Lock lock;
    public final GoogleApiAvailabilityLight availability;
    public final Map clients;
    public final Map connectionResults = new HashMap();
    public final ClientSettings clientSettings;
    public final Map apiStates;
    public final Api.ClientBuilder clientBuilder;
    public final ConnectionCallbacks callbacks;
    public final Handler handler;
    public int errorPriority;
    public ConnectionController controller;
    public boolean connected;
    public ConnectionResult failure;

    public ClientManager(Context context, ApiClientManager manager, Lock lock, Looper looper,
            GoogleApiAvailabilityLight availability, Map clients, ClientSettings clientSettings,
            Map apiStates, Api.ClientBuilder clientBuilder, ArrayList registrations,
            ConnectionCallbacks callbacks) {
        this.context = context;
        this.manager = manager;
        this.lock = lock;
        this.availability = availability;
        this.clients = clients;
        this.clientSettings = clientSettings;
        this.apiStates = apiStates;
        this.clientBuilder = clientBuilder;
        this.callbacks = callbacks;
        for (Object registration : registrations) {
            ((ApiCallbacks) registration).owner = this;
        }
        // 1: a task of the state that posted it; 2: an exception of a background task, thrown here.
        this.handler = new Handler(looper, msg -> {
            if (msg.what == 1) {
                ((ClientCallbackTask) msg.obj).run(this);
                return true;
            }
            if (msg.what == 2) {
                throw (RuntimeException) msg.obj;
            }
            return false;
        });
    }

    @Override
    public final void connect() {
        lock.lock();
        try {
            if (controller == null && !connected) {
                failure = null;
                controller = new ConnectionController(this, clientSettings, apiStates, availability, clientBuilder, lock, context);
                controller.begin();
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void disconnect() {
        lock.lock();
        try {
            if (controller != null) {
                controller.disconnect();
            } else if (connected) {
                setConnectionResult(null);
            }
            connectionResults.clear();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void reset() {
        disconnect();
    }

    @Override
    public final boolean isConnected() {
        lock.lock();
        try {
            return connected;
        } finally {
            lock.unlock();
        }
    }

    /** Runs the call now when connected; otherwise it waits in the owner's queue. */
    @Override
    public final com.google.android.gms.common.api.internal.ApiMethodImpl enqueue(com.google.android.gms.common.api.internal.ApiMethodImpl call) {
        lock.lock();
        try {
            if (connected) {
                return execute(call);
            }
            if (controller != null) {
                return controller.enqueue(call);
            }
            manager.pendingCalls.add(call);
            return call;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Runs the call on its API's client; a client that failed to connect fails the call with
     * status 17, a lost service suspends the connection.
     */
    @Override
    public final com.google.android.gms.common.api.internal.ApiMethodImpl execute(com.google.android.gms.common.api.internal.ApiMethodImpl call) {
        lock.lock();
        try {
            if (controller != null) {
                return controller.execute(call);
            }
            if (!connected) {
                throw new IllegalStateException("Not connected");
            }
            Api.ClientKey key = call.getClientKey();
            Api.Client client = (Api.Client) clients.get(key);
            manager.resultRegistry.register(call);
            if (!client.isConnected() && connectionResults.containsKey(key)) {
                call.setFailedResult(new Status(17));
            } else {
                call.run(client);
            }
        } catch (DeadObjectException e) {
            handler.post(() -> onConnectionSuspended(1));
        } finally {
            lock.unlock();
        }
        return call;
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        lock.lock();
        try {
            if (controller != null) {
                controller.onConnected(connectionHint);
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        lock.lock();
        try {
            if (controller != null) {
                controller.onConnectionSuspended(cause);
            } else if (connected) {
                setConnectionResult(null);
                callbacks.onConnectionSuspended(cause, false);
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void notifyResult(ConnectionResult result, Api api, boolean optional) {
        lock.lock();
        try {
            if (controller != null) {
                controller.onConnectionFailed(result, api, optional);
            }
        } finally {
            lock.unlock();
        }
    }

    /** Enters the disconnected state, keeping why (null when asked to), and disconnects every client. */
    public final void setConnectionResult(ConnectionResult result) {
        failure = result;
        controller = null;
        connected = false;
        for (Object client : clients.values()) {
            ((Api.Client) client).disconnect();
        }
        manager.pendingResultSet = Collections.emptySet();
    }

    /** Enters the connected state once every client is done connecting; queued calls then run through the owner. */
    public final void clearPendingCalls() {
        controller = null;
        connected = true;
    }

    public final void enqueueTask(ClientCallbackTask task) {
        handler.sendMessage(handler.obtainMessage(1, task));
    }

    public final void reportRuntimeException(RuntimeException e) {
        handler.sendMessage(handler.obtainMessage(2, e));
    }

    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.append(prefix).append("state=").println(controller != null ? "connecting" : connected ? "connected" : "disconnected");
        for (Object client : clients.values()) {
            ((Api.Client) client).dump(prefix + "  ", fd, writer, args);
        }
    }
}
