package app.client;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import api.GoogleApiClient;

/** Runs the calls of the connectionless clients on one thread, on one {@link GoogleApiManager} per API. */
public final class ConnectionService {
    public static ConnectionService instance;
    public final Handler handler;
    public final Map managers = new ConcurrentHashMap();

    public ConnectionService(Handler handler) {
        this.handler = handler;
    }

    public static synchronized ConnectionService getInstance() {
        if (instance == null) {
            HandlerThread thread = new HandlerThread(ConnectionService.class.getSimpleName());
            thread.start();
            instance = new ConnectionService(new Handler(thread.getLooper()));
        }
        return instance;
    }

    public static Map getManagersByKey(ConnectionService service) {
        return service.managers;
    }

    public static Handler getHandler(ConnectionService service) {
        return service.handler;
    }

    public final GoogleApiManager getManager(ApiKey key) {
        return (GoogleApiManager) managers.get(key);
    }

    /** Hands the call to its API's connection, made on first use. */
    public final void execute(GoogleApiClient api, BaseApiCall call) {
        handler.post(() -> {
            GoogleApiManager manager = getManager(api.apiKey);
            if (manager == null) {
                manager = new GoogleApiManager(this, api);
                managers.put(api.apiKey, manager);
            }
            manager.enqueue(call);
        });
    }
}
