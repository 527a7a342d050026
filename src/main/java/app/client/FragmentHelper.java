package app.client;

import android.util.SparseArray;

import com.google.android.gms.common.api.internal.LifecycleFragment;

import app.availability.ConnectionResult;
import app.availability.GoogleApiAvailability;
import api.ApiClient;
import app.client2.Preconditions;

/**
 * Manages the clients of one activity: connects them while it is started, disconnects them when
 * it stops, and resolves a failed connection before it reaches the client's listener.
 */
public final class FragmentHelper extends ResolveLifecycleCallback {
    public final SparseArray<ApiClientManager> clients = new SparseArray<>();
    public final SparseArray<ApiClient.ConnectionListener> listeners = new SparseArray<>();

    public FragmentHelper(LifecycleFragment fragment) {
        super(fragment, GoogleApiAvailability.getDefaultInstance());
    }

    public static FragmentHelper get(ActivityOrFragment host) {
        LifecycleFragment fragment = LifecycleManager.get(host.getActivity());
        FragmentHelper helper = fragment.getCallbackOrNull(FragmentHelper.class.getName(), FragmentHelper.class);
        if (helper == null) {
            helper = new FragmentHelper(fragment);
            fragment.addCallback(FragmentHelper.class.getName(), helper);
        }
        return helper;
    }

    /** Each client has its own id; its failures are resolved under that id. */
    public final void addClient(int id, ApiClientManager client, ApiClient.ConnectionListener listener) {
        Preconditions.checkNotNull(client);
        Preconditions.checkState(clients.indexOfKey(id) < 0);
        clients.put(id, client);
        listeners.put(id, listener);
        client.addConnectionListener(result -> postResult(result, id));
        if (started && pendingResult.get() == null) {
            client.connect();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (pendingResult.get() == null) {
            connectAll();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        for (int i = 0; i < clients.size(); i++) {
            clients.valueAt(i).disconnect();
        }
    }

    /** An unresolved failure leaves the client for good and goes to its listener. */
    @Override
    public final void onResolved(ConnectionResult result, int code) {
        ApiClientManager client = clients.get(code);
        if (client == null) {
            return;
        }
        ApiClient.ConnectionListener listener = listeners.get(code);
        clients.remove(code);
        listeners.remove(code);
        client.disconnect();
        if (listener != null) {
            listener.onConnectionFailed(result);
        }
    }

    /** A resolved failure: the clients connect again. */
    @Override
    public final void onReset() {
        connectAll();
    }

    public final void connectAll() {
        for (int i = 0; i < clients.size(); i++) {
            clients.valueAt(i).connect();
        }
    }
}
