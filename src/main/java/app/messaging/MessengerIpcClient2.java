/*
 * A client for a bound service reached through Messengers. Requests wait in a queue while the
 * service binds and are tracked by id while in flight. All of them fail together when the
 * connection is lost or binding times out. The int state moves 0 (idle), 1 (binding), 2
 * (connected), 3 (unbinding while idle) and 4 (closed), and sendRequest accepts work only in
 * states 0 to 2. Replies arrive through ReplyCallback, while connection events, timeouts and queue
 * draining run on RequestManager's scheduler. For this reason every method that reads or changes
 * state, or either collection, is synchronized on this object.
 */
package app.messaging;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.common.stats.ConnectionTracker;
import com.google.android.gms.internal.cloudmessaging.zzf;
import com.telnenor.security.StringDecoder;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import mitt.JamBank.LogStub;
import app.util.Preconditions;

public final class MessengerIpcClient2 implements ServiceConnection {
    /**
     * Starts at 0. Only failAll sets the terminal value 4, and after that sendRequest rejects
     * every request.
     */
    public int state;
    public final RequestManager context;
    public final Messenger replyMessenger;
    /**
     * Requests not yet sent, in arrival order.
     */
    public final Queue pendingRequests;
    /**
     * Sent requests waiting for a reply, keyed by requestId so that replies and timeouts can find
     * them.
     */
    public final SparseArray activeRequests;
    public MessengerWrapper transport;

    public MessengerIpcClient2(RequestManager context, ClientOptions factory) {
        this.context = context;
        this.state = 0;
        Looper looper = Looper.getMainLooper();
        Handler.Callback callback = new ReplyCallback(this);
        // This Messenger is the reply target, and its handler passes each incoming reply to
        // ReplyCallback.
        this.replyMessenger = new Messenger(new zzf(looper, callback));
        this.pendingRequests = new ArrayDeque();
        this.activeRequests = new SparseArray();
    }

    public final synchronized void fail(int code, String reason) {
        this.failAll(code, reason, null);
    }

    /**
     * Calling this in state 0 is a programming error and throws. In states 1 and 2 it unbinds and
     * fails every queued and in-flight request with one shared exception, then clears both
     * collections. In state 3 it only marks the client closed. In state 4 it does nothing, so
     * later failures are ignored.
     */
    public final synchronized void failAll(int code, String reason, Throwable cause) {
        if (Log.isLoggable(StringDecoder.decode("xzsz"), Log.DEBUG)) {
            String reasonText = String.valueOf(reason);
            String prefix = StringDecoder.decode("xzu\u007f");
            LogStub.log(StringDecoder.decode("xzsz"), prefix.concat(reasonText));
        }

        switch (this.state) {
            case 0:
                throw new IllegalStateException();
            case 1:
            case 2:
                if (Log.isLoggable(StringDecoder.decode("xzsz"), Log.VERBOSE)) {
                    String log = StringDecoder.decode("xzux");
                    LogStub.log(StringDecoder.decode("xzsz"), log);
                }

                this.state = 4;
                ConnectionTracker tracker = ConnectionTracker.getInstance();
                tracker.unbindService(RequestManager.getContext(this.context), this);
                IpcException ipc = new IpcException(code, reason, cause);
                for (Object pending : this.pendingRequests) {
                    ((Request) pending).fail(ipc);
                }
                this.pendingRequests.clear();

                for (int i = 0; i < this.activeRequests.size(); i++) {
                    ((Request) this.activeRequests.valueAt(i)).fail(ipc);
                }
                this.activeRequests.clear();
                return;
            case 3:
                this.state = 4;
                return;
            default:
        }
    }

    /**
     * Only called in state 2 in this class; a RequestQueueRunner takes the queued requests on the
     * scheduler.
     */
    public final void scheduleConnect() {
        RequestQueueRunner task = new RequestQueueRunner(this);
        RequestManager.getScheduler(this.context).execute(task);
    }

    /**
     * Runs 30 seconds after binding starts. Only a client still in state 1 fails, so a connection
     * that came up in time is not affected.
     */
    public final synchronized void onConnectTimeout() {
        if (this.state == 1) {
            String reason = StringDecoder.decode("xzuy");
            this.fail(1, reason);
            return;
        }

    }

    /**
     * The entry is removed before the request fails, so a late reply for this id is ignored by
     * ReplyCallback. The request then fails with code 3, and the client may unbind if it is now
     * idle.
     */
    public final synchronized void timeoutRequest(int requestId) {
        Request request = (Request) this.activeRequests.get(requestId);
        if (request != null) {
            String log = StringDecoder.decode("xzuz") + requestId;
            LogStub.log(StringDecoder.decode("xzsz"), log);
            SparseArray activeRequests = this.activeRequests;
            activeRequests.remove(requestId);
            String reason = StringDecoder.decode("xzu{");

            request.fail(new IpcException(3, reason, null));
            this.unbindIfIdle();
        }

    }

    /**
     * Only a connected client with both collections empty unbinds. It moves to state 3, so a later
     * failure only marks it closed.
     */
    public final synchronized void unbindIfIdle() {
        if (this.state == 2 && this.pendingRequests.isEmpty() && this.activeRequests.size() == 0) {
            if (Log.isLoggable(StringDecoder.decode("xzsz"), Log.VERBOSE)) {
                String log = StringDecoder.decode("xzut");
                LogStub.log(StringDecoder.decode("xzsz"), log);
            }

            this.state = 3;
            ConnectionTracker tracker = ConnectionTracker.getInstance();
            tracker.unbindService(RequestManager.getContext(this.context), this);
        }
    }

    /**
     * Returns false only in states 3 and 4, where the request is not queued at all.
     */
    public final synchronized boolean sendRequest(Request request) {
        switch (this.state) {
            case 0:
                // The request is queued before binding so that it fails together with the rest if
                // binding fails.
                this.pendingRequests.add(request);
                Preconditions.checkState(this.state == 0);
                if (Log.isLoggable(StringDecoder.decode("xzsz"), Log.VERBOSE)) {
                    String log = StringDecoder.decode("xzuu");
                    LogStub.log(StringDecoder.decode("xzsz"), log);
                }

                this.state = 1;
                Intent intent = new Intent(StringDecoder.decode("xzwx"));
                intent.setPackage(StringDecoder.decode("x{zy"));

                try {
                    ConnectionTracker tracker = ConnectionTracker.getInstance();
                    // Flag 1 is Context.BIND_AUTO_CREATE, which starts the service if it is not
                    // running.
                    boolean bound = tracker.bindService(RequestManager.getContext(this.context), intent, this, 1);
                    if (!bound) {
                        String reason = StringDecoder.decode("xzz|");
                        this.fail(0, reason);
                        // Still returns true: the request was accepted and its task has already
                        // been failed.
                        return true;
                    }
                } catch (SecurityException security) {
                    String reason = StringDecoder.decode("xzz|");
                    this.failAll(0, reason, security);
                    return true;
                }

                ScheduledExecutorService executorService = RequestManager.getScheduler(this.context);
                // If the state has moved past 1 by the time this runs, onConnectTimeout does
                // nothing.
                executorService.schedule(this::onConnectTimeout, 30L, TimeUnit.SECONDS);
                return true;
            case 1:
                this.pendingRequests.add(request);
                return true;
            case 2:
                this.pendingRequests.add(request);
                // Already connected, so the queue is handed to a RequestQueueRunner on the
                // scheduler.
                this.scheduleConnect();
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        String tag = StringDecoder.decode("xzsz");
        if (Log.isLoggable(tag, Log.VERBOSE)) {
            LogStub.log(tag, StringDecoder.decode("xzz}"));
        }

        ScheduledExecutorService executorService = RequestManager.getScheduler(this.context);
        ConnectionBinderRunnable task = new ConnectionBinderRunnable(this, service);
        executorService.execute(task);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        String tag = StringDecoder.decode("xzsz");
        if (Log.isLoggable(tag, Log.VERBOSE)) {
            LogStub.log(tag, StringDecoder.decode("xztu"));
        }

        ScheduledExecutorService executorService = RequestManager.getScheduler(this.context);
        DisconnectTask task = new DisconnectTask(this);
        executorService.execute(task);
    }
}
