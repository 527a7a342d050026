package app.client;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.util.ArrayList;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import api.GoogleApiClient;
import app.availability.GoogleApiAvailabilityLight;
import app.client2.ResultHolder;
import app.client2.ResultStatus;
import app.client2.SignatureSets;
import app.client2.TimedRecord;

/**
 * Runs the calls of the connectionless clients on one thread, on one {@link GoogleApiManager} per API,
 * and collects their method telemetry in batches.
 */
public final class ConnectionService {
    public static ConnectionService instance;
    public final Context context;
    public final Handler handler;
    public final Map managers = new ConcurrentHashMap();
    public SignatureSets batch;
    public final Runnable flushTask = this::flush;

    public ConnectionService(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public static synchronized ConnectionService getInstance(Context context) {
        if (instance == null) {
            HandlerThread thread = new HandlerThread(ConnectionService.class.getSimpleName());
            thread.start();
            instance = new ConnectionService(context.getApplicationContext(), new Handler(thread.getLooper()));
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

    /** Telemetry runs while the root configuration allows it and the services package serves this client. */
    public final boolean isTelemetryEnabled() {
        ResultStatus config = ResultHolder.getInstance().getResult();
        if (config != null && !config.isValid()) {
            return false;
        }
        return GoogleApiAvailabilityLight.getInstance().getAvailability(context, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0;
    }

    /**
     * Adds the record to the batch of its version, which is sent once it holds {@code maxBatch}
     * records or {@code periodMillis} after its first one.
     */
    public final void report(TimedRecord record, int version, int periodMillis, int maxBatch) {
        handler.post(() -> {
            if (batch != null && (batch.version != version || batch.records.size() >= maxBatch)) {
                flush();
            }
            if (batch == null) {
                batch = new SignatureSets(version, new ArrayList<>());
                handler.postDelayed(flushTask, periodMillis);
            }
            batch.records.add(record);
        });
    }

    /**
     * Ends the batch. The services package's telemetry service is not in the project (base's client
     * of it needs androidx, which is not served), so the batch is logged instead of sent.
     */
    public final void flush() {
        handler.removeCallbacks(flushTask);
        if (batch != null && !batch.records.isEmpty()) {
            Log.d(ConnectionService.class.getSimpleName(), "telemetry v" + batch.version + ": " + batch.records.size() + " calls");
        }
        batch = null;
    }
}
