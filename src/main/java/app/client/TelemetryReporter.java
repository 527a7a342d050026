/*
 * Measures one API task and sends a TimedRecord when the task completes. create() returns null
 * when telemetry is off or the configuration rejects this client, and otherwise captures start
 * times only if timing is allowed. onComplete checks the shared ResultHolder result and the client
 * configuration again, turns the task outcome into status codes, and calls
 * ConnectionService.report. A start time of 0 is the signal that no timing was captured.
 */
package app.client;

import android.os.SystemClock;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;

import app.client2.BaseServiceClient;
import app.client2.ResultHolder;
import app.client2.ResultStatus;
import app.client2.ServiceFeatures;
import app.client2.TimedRecord;
import app.platform.ArrayUtils;

public final class TelemetryReporter implements OnCompleteListener {
    public final ConnectionService client;
    public final int clientId;
    public final ApiKey clientKey;
    public final long startTimeMillis;
    public final long startElapsedRealtime;

    /**
     * description and detail are accepted but not stored.
     */
    public TelemetryReporter(ConnectionService client, int clientId, ApiKey clientKey, long startTimeMillis, long startElapsedRealtime, String description, String detail) {
        super();
        this.client = client;
        this.clientId = clientId;
        this.clientKey = clientKey;
        this.startTimeMillis = startTimeMillis;
        this.startElapsedRealtime = startElapsedRealtime;
    }

    public static TelemetryReporter create(ConnectionService client, int clientId, ApiKey clientKey) {
        boolean validateOnly;
        if(!client.isTelemetryEnabled()) {
            return null;
        }

        // With no global result, timing defaults to on. An invalid result turns off reporting
        // entirely; otherwise isRecoverable decides timing.
        ResultStatus inclination = ResultHolder.getInstance().getResult();
        if(inclination != null) {
            if(!inclination.isValid()) {
                return null;
            }

            validateOnly = inclination.isRecoverable();
            GoogleApiManager clientManager = client.getManager(clientKey);
            if(clientManager != null) {
                // A manager whose client is not a BaseServiceClient produces no reporter. A
                // missing manager keeps the timing decision made above.
                if(!(clientManager.getClient() instanceof BaseServiceClient)) {
                    return null;
                }

                BaseServiceClient apiClient = (BaseServiceClient) clientManager.getClient();
                if(apiClient.hasConnectionInfo() && !apiClient.isConnecting()) {
                    ServiceFeatures serviceFeatures = TelemetryReporter.resolveTelemetryConfig(clientManager, apiClient, clientId);
                    if(serviceFeatures == null) {
                        return null;
                    }

                    // The manager is marked before timing is finally decided, and only when a
                    // configuration was found.
                    clientManager.markTelemetryReported();
                    validateOnly = serviceFeatures.isSecure();
                }
            }
        }
        else {
            validateOnly = true;
        }

        // When timing is off both starts are 0, and onComplete reads 0 as nothing captured.
        long startTimeMillis = validateOnly ? System.currentTimeMillis() : 0L;
        long elapsedRealtimeStart = validateOnly ? SystemClock.elapsedRealtime() : 0L;
        return new TelemetryReporter(client, clientId, clientKey, startTimeMillis, elapsedRealtimeStart, null, null);
    }

    /**
     * Returns the configuration only when it is standalone, the client id is allowed, and the
     * manager's connection count is below getVersion. With featureIds null, an id is allowed
     * unless extraIds contains it; otherwise featureIds must contain it. For example, with
     * featureIds null, extraIds {7}, count 2 and version 5, id 7 gives null and id 8 gives the
     * configuration.
     */
    public static ServiceFeatures resolveTelemetryConfig(GoogleApiManager manager, BaseServiceClient client, int clientId) {
        ServiceFeatures configuration = client.getTelemetryConfiguration();
        if(configuration != null && configuration.isStandalone()) {
            int[] featureIds = configuration.getFeatureIds();
            if(featureIds == null) {
                int[] extraIds = configuration.getExtraIds();
                if(extraIds != null && ArrayUtils.containsInt(extraIds, clientId)) {
                    return null;
                }
            }
            else if(!ArrayUtils.containsInt(featureIds, clientId)) {
                return null;
            }

            if(manager.getConnectionCount() < configuration.getVersion()) {
                return configuration;
            }
        }

        return null;
    }

    @Override
    public final void onComplete(Task task) {
        // The same gates as create are applied again at completion time, because the global result
        // or settings may have changed.
        if(!this.client.isTelemetryEnabled()) {
            return;
        }

        ResultStatus inclination = ResultHolder.getInstance().getResult();
        if(inclination != null && !inclination.isValid()) {
            return;
        }

        GoogleApiManager manager = this.client.getManager(this.clientKey);
        if(manager != null && manager.getClient() instanceof BaseServiceClient) {
            BaseServiceClient serviceClient = (BaseServiceClient) manager.getClient();
            // Timing needs a start captured in create, and it may be turned off here as well.
            boolean recordTiming = this.startTimeMillis > 0L;
            int gCoreServiceId = serviceClient.getGCoreServiceId();
            int errorCode;
            int retryCount;
            int retryDelay;
            if(inclination != null) {
                recordTiming &= inclination.isRecoverable();
                retryCount = inclination.getRetryCount();
                retryDelay = inclination.getRetryDelay();
                errorCode = inclination.getErrorCode();
                if(serviceClient.hasConnectionInfo() && !serviceClient.isConnecting()) {
                    ServiceFeatures features = TelemetryReporter.resolveTelemetryConfig(manager, serviceClient, this.clientId);
                    if(features == null) {
                        return;
                    }

                    recordTiming = features.isSecure() && this.startTimeMillis > 0L;
                    // When connection info is available, the configuration's getVersion replaces
                    // the value taken from the global result.
                    retryDelay = features.getVersion();
                }
            }
            else {
                // With no global result the defaults are 0, 5000 and 100, passed in the same three
                // report arguments.
                errorCode = 0;
                retryCount = 5000;
                retryDelay = 100;
            }

            ConnectionService service = this.client;
            int statusCode;
            int connectionErrorCode;
            // Success maps to 0 and 0, and cancellation to 100 and -1. An ApiException gives its
            // status code and its connection result's error code, or -1 when it has none. Any
            // other exception gives 101 and -1.
            if(task.isSuccessful()) {
                statusCode = 0;
                connectionErrorCode = 0;
            }
            else if(task.isCanceled()) {
                statusCode = 100;
                connectionErrorCode = -1;
            }
            else {
                Exception exception = task.getException();
                if(exception instanceof ApiException) {
                    Status status = ((ApiException) exception).getStatus();
                    statusCode = status.getStatusCode();
                    ConnectionResult connectionResult = status.getConnectionResult();
                    connectionErrorCode = connectionResult == null ? -1 : connectionResult.getErrorCode();
                }
                else {
                    statusCode = 101;
                    connectionErrorCode = -1;
                }
            }

            long startMillis;
            long currentTimeMillis;
            int elapsed;
            if(recordTiming) {
                startMillis = this.startTimeMillis;
                currentTimeMillis = System.currentTimeMillis();
                // Duration comes from elapsedRealtime, so wall-clock changes do not affect it. For
                // example, a start of 1000 and a current value of 1350 give 350. Without timing,
                // the duration is -1 and both times are 0.
                elapsed = (int)(SystemClock.elapsedRealtime() - this.startElapsedRealtime);
            }
            else {
                startMillis = 0L;
                currentTimeMillis = 0L;
                elapsed = -1;
            }

            service.report(new TimedRecord(this.clientId, statusCode, connectionErrorCode, startMillis, currentTimeMillis, null, null, gCoreServiceId, elapsed), errorCode, retryCount, retryDelay);
        }
    }
}
