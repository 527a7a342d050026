/*
 * Base broadcast receiver that moves each incoming intent off the main thread onto a shared,
 * softly held thread pool and turns it into a result code. An intent carrying a nested Intent
 * extra goes to handleAction. handleAction fires an optional PendingIntent and passes the
 * remaining extras to onHandleExtras. Any other intent goes to processMessage, which calls the
 * subclass's onMessage and, when a sender is present, sends a request through RequestManager and
 * waits briefly for it. For ordered broadcasts the returned code becomes the broadcast result.
 */
package app.messaging;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.common.util.concurrent.NamedThreadFactory;
import com.google.android.gms.internal.cloudmessaging.zze;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import java.lang.ref.SoftReference;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import mitt.JamBank.LogStub;

public abstract class MessageReceiver extends BroadcastReceiver {
    /**
     * Shared by all receiver instances and guarded by the class lock; it is held softly so the
     * pool can be reclaimed under memory pressure and rebuilt on the next getExecutor call.
     */
    public static SoftReference executorRef;

    public abstract int onMessage(Context context, IntentMessage message);

    public void onHandleExtras(Context context, Bundle extras) {
    }

    /**
     * Reuses the pool while the soft reference still holds it. Otherwise it builds a cached thread
     * pool with named threads, wrapped so callers cannot reconfigure it, and stores it for the
     * next call.
     */
    public Executor getExecutor() {
        ExecutorService executorService = null;
        SoftReference softReference;
        ExecutorService result;
        synchronized (MessageReceiver.class) {
            softReference = executorRef;
            if (softReference != null) {
                executorService = (ExecutorService) softReference.get();
            }
            if (executorService == null) {
                zze.zza();
                String threadName = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xzz~");
                ExecutorService cachedThreadPool = Executors.newCachedThreadPool(new NamedThreadFactory(threadName));
                executorService = Executors.unconfigurableExecutorService(cachedThreadPool);
                softReference = new SoftReference(executorService);
                executorRef = softReference;
            }
            result = executorService;
        }
        return result;
    }

    public final int processMessage(Context context, Intent intent) {
        // An intent with no extras at all returns 500 without calling onMessage.
        if (intent.getExtras() == null) {
            return 500;
        }
        IntentMessage intentMessage = new IntentMessage(intent);
        Task task;
        boolean isEmpty = TextUtils.isEmpty(intentMessage.getFrom());
        Bundle bundle;
        String string;
        int intValue;
        if (isEmpty) {
            // With no sender no request is sent; an already completed task lets the wait below
            // return at once.
            task = Tasks.forResult(null);
        } else {
            // The request bundle copies the sender under the primary key, adds the integer extra
            // only when present, and sets a boolean flag to true. It is sent as request type 2.
            bundle = new Bundle();
            string = intentMessage.getFrom();
            String str = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("~{r|");
            bundle.putString(str, string);
            Integer ttl = intentMessage.getTtl();
            if (ttl != null) {
                intValue = ttl;
                str = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xzpx");
                bundle.putInt(str, intValue);
            }
            string = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xzzx");
            bundle.putBoolean(string, true);
            task = RequestManager.getInstance(context).sendRequest(2, bundle);
        }
        // onMessage runs after the request is queued and before the wait, so the two overlap; its
        // return value is the result code however the wait ends.
        intValue = onMessage(context, intentMessage);
        try {
            // Wait at most one second for the request to finish.
            Tasks.await(task, TimeUnit.SECONDS.toMillis(1), TimeUnit.MILLISECONDS);
        } catch (ExecutionException | InterruptedException | TimeoutException ex) {
            // Failures, interrupts and timeouts are only logged and never change the result code.
            string = ex.toString();
            string = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xzzy").concat(string);
            LogStub.log(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xzzz"), string);
        }
        return intValue;
    }

    public final int handleAction(Context context, Intent intent) {
        // The pending intent is sent before the action is checked, so it fires even when the
        // action is rejected below.
        PendingIntent pendingIntent = (PendingIntent) intent.getParcelableExtra(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xzz{"));
        if (pendingIntent != null) {
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                String str = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xzzz");
                LogStub.log(str, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xzzt"));
            }
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // The pending-intent entry is removed so onHandleExtras sees only the remaining
            // extras; a missing bundle becomes an empty one, so the callback never gets null.
            extras.remove(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xzz{"));
        }
        else {
            extras = new Bundle();
        }

        String action = intent.getAction();
        String expectedAction = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xzzu");
        // The reference comparison is only a shortcut and equals decides the match. A null or
        // different action is logged and returns 500 without calling onHandleExtras.
        if (action != expectedAction) {
            if (action == null || !action.equals(expectedAction)) {
                String message = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xz{|");
                LogStub.log(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xzzz"), message);
                return 500;
            }
        }
        onHandleExtras(context, extras);
        // -1 equals Activity.RESULT_OK, and onReceive sets it as the result of an ordered
        // broadcast.
        return -1;
    }

    @Override
    public final void onReceive(Context context, final Intent intent) {
        if (intent == null) {
            return;
        }
        // Read before goAsync, because goAsync detaches the pending result that isOrderedBroadcast
        // depends on; the PendingResult keeps the broadcast open until finish.
        final boolean isOrderedBroadcast = isOrderedBroadcast();
        final PendingResult pendingResult = goAsync();
        final Context finalContext = context;
        getExecutor().execute(() -> {
            try {
                // A wrapped intent is handled as an action, anything else as a message.
                Intent nestedIntent = null;
                Object parcelableExtra = intent.getParcelableExtra(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xzz\u007f"));
                if (parcelableExtra instanceof Intent) {
                    nestedIntent = (Intent) parcelableExtra;
                }
                int result = nestedIntent != null ? handleAction(finalContext, nestedIntent) : processMessage(finalContext, intent);
                if (isOrderedBroadcast) {
                    pendingResult.setResultCode(result);
                }
            }
            finally {
                // finish runs even if a handler throws, so the broadcast is released on every
                // path.
                pendingResult.finish();
            }
        });
    }
}
