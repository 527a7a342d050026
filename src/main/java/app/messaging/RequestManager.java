/*
 * Process-wide singleton that numbers outgoing requests, hands them to a MessengerIpcClient2 queue
 * and returns each request's completion task. Ids come from a counter that starts at 1. enqueue
 * and nextMessageId are synchronized on the instance, so ids are unique and the queue field is
 * replaced under the same lock. The application context and a one-thread scheduled executor are
 * exposed through static accessors.
 */
package app.messaging;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.util.concurrent.NamedThreadFactory;
import com.google.android.gms.internal.cloudmessaging.zze;
import com.google.android.gms.tasks.Task;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import mitt.JamBank.LogStub;

public final class RequestManager {
    public final ScheduledExecutorService scheduler;
    public final Context appContext;
    public MessengerIpcClient2 queue;
    public int nextId;
    public static RequestManager instance;

    public RequestManager(Context context, ScheduledExecutorService scheduledExecutorService) {
        this.queue = new MessengerIpcClient2(this, null);
        this.nextId = 1;
        this.scheduler = scheduledExecutorService;
        // Keeps the application context, so the singleton never holds on to a short-lived caller
        // context.
        this.appContext = context.getApplicationContext();
    }

    public static Context getContext(RequestManager requestManager) {
        return requestManager.appContext;
    }

    public static ScheduledExecutorService getScheduler(RequestManager requestManager) {
        return requestManager.scheduler;
    }

    /**
     * The first call fixes the context and executor for the life of the process, and later calls
     * ignore their argument. The scheduler has one core thread and is wrapped so it cannot be
     * reconfigured.
     */
    public static synchronized RequestManager getInstance(Context context) {
        RequestManager result;
        synchronized (RequestManager.class) {
            if (instance == null) {
                zze.zza();
                String scheduledExecutorService = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xzsz");
                instance = new RequestManager(context, Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, new NamedThreadFactory(scheduledExecutorService))));
            }
            result = instance;
        }
        return result;
    }

    public final Task sendRequest(int i, Bundle bundle) {
        // Each request gets a fresh id, and i is passed through as the request type.
        return enqueue(new AckRequest(nextMessageId(), i, bundle));
    }

    public final Task sendReply(int i, Bundle bundle) {
        // The argument i is not used; the reply request is built with type 1.
        return enqueue(new ReplyRequest(nextMessageId(), 1, bundle));
    }

    public final synchronized Task enqueue(Request request) {
        boolean isLoggable;
        String str;
        isLoggable = Log.isLoggable(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xzsz"), Log.DEBUG);
        if (isLoggable) {
            String obj = request.toString();
            String prefix = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xzs{");
            obj = prefix.concat(obj);
            str = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xzsz");
            LogStub.log(str, obj);
        }
        // isLoggable is reused here to hold whether the current queue accepted the request.
        isLoggable = this.queue.sendRequest(request);
        if (!isLoggable) {
            // The current client refused the request; start a fresh one.
            MessengerIpcClient2 newClient = new MessengerIpcClient2(this, null);
            this.queue = newClient;
            this.queue.sendRequest(request);
        }
        return request.completion.getTask();
    }

    public final synchronized int nextMessageId() {
        int i;
        i = this.nextId;
        // Ids grow by one per call; past Integer.MAX_VALUE the int counter wraps to negative
        // values.
        this.nextId = i + 1;
        return i;
    }
}
