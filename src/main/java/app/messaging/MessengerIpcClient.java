/*
 * Sends request Bundles to a Play services component and matches the asynchronous replies back to
 * Tasks. Newer service versions go through RequestManager. Older ones use sendInternal, which
 * registers a TaskCompletionSource under a fresh id in pendingTasks and arms a 30-second
 * TimeoutRunnable. It sends an Intent through a remote messenger if one is known, otherwise by
 * broadcast or startService. Replies reach the main-looper replyMessenger and then
 * dispatchMessage, which stores any remote messenger and extracts the request id. completeRequest
 * then removes the pending entry and sets the result. Whichever way the task completes, its entry
 * is removed and its timeout cancelled.
 */
package app.messaging;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.google.android.gms.internal.cloudmessaging.zza;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mitt.JamBank.LogStub;

import static com.telnenor.security.StringDecoder.decode;

public class MessengerIpcClient {

    /**
     * Runs continuations and listeners on the calling thread. Reply completions therefore run on
     * the main looper, and timeout completions run on the scheduler thread.
     */
    public static final Executor directExecutor = task -> {
        task.run();
    };
    /**
     * dispatchMessage matches the whole reply id string against this pattern. Group 1 is the
     * request id, and group 2 is written back into the extras.
     */
    public static final Pattern REQUEST_ID_PATTERN = Pattern.compile(decode("xzq{"));
    public final Context context;
    /**
     * Maps request id strings to their TaskCompletionSource. Every access synchronizes on the map
     * itself, because the caller thread, the main looper and the scheduler thread all touch it.
     */
    public final ArrayMap pendingTasks = new ArrayMap();
    public final ScheduledExecutorService scheduler;
    public final GmsVersionChecker clientInfo;
    /**
     * dispatchMessage sets this field or remoteMessenger when a reply carries a messenger. While
     * either is set, sendInternal tries a direct send before falling back to an intent.
     */
    public ParcelableMessenger remoteMessengerCompat;
    public Messenger remoteMessenger;
    public final Messenger replyMessenger;
    /**
     * A static counter shared by all instances, so ids are unique across clients in the process.
     * After Integer.MAX_VALUE it wraps to negative values, which still format as distinct strings.
     */
    public static int nextId;
    /**
     * Built on first use and then reused for every request intent.
     */
    public static PendingIntent pendingIntent;

    public MessengerIpcClient(Context applicationContext) {
        this.context = applicationContext;
        this.clientInfo = new GmsVersionChecker(applicationContext);
        this.replyMessenger = new Messenger(new IncomingHandler(this, Looper.getMainLooper()));
        // A single thread that may exit after 60 idle seconds, so an idle client holds no thread.
        // It runs only the 30-second request timeouts.
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
        executor.setKeepAliveTime(60L, TimeUnit.SECONDS);
        executor.allowCoreThreadTimeOut(true);
        this.scheduler = executor;
    }

    /**
     * Only service versions at or above 233700000 take this path. The from value and the optional
     * ttl go into a Bundle sent as RequestManager message type 3. Lower versions get an
     * immediately failed task.
     */
    public Task<Void> send(IntentMessage intentMessage) {
        if (this.clientInfo.getGmsVersion() >= 233700000) {
            Bundle bundle = new Bundle();
            bundle.putString(decode("~{r|"), intentMessage.getFrom());
            Integer ttl = intentMessage.getTtl();
            if (ttl != null) {
                bundle.putInt(decode("xzpx"), ttl);
            }
            return RequestManager.getInstance(this.context).sendRequest(3, bundle);
        }
        return Tasks.forException(new IOException(decode("xzp{")));
    }

    /**
     * Versions below 12000000 use the intent path through sendInternal, and fail at once when
     * getServiceType returns 0. Newer versions send RequestManager type 1, and BundleResultParser
     * unwraps that result or turns a failure into an IOException.
     */
    public Task<Bundle> sendRequest(final Bundle bundle) {
        if (this.clientInfo.getGmsVersion() < 12000000) {
            if (this.clientInfo.getServiceType() == 0) {
                return Tasks.forException(new IOException(decode("xzw~")));
            }
            // If the first reply succeeds but holds a messenger, dispatchMessage has already
            // stored it, so the request is sent again, this time directly through that messenger.
            // If the second reply also holds a messenger, the result is null rather than the
            // Bundle.
            return sendInternal(bundle).continueWithTask(directExecutor, (task) -> {
                if (!task.isSuccessful() || !hasMessenger((Bundle) task.getResult())) return task;

                return sendInternal(bundle).onSuccessTask(directExecutor, (result) -> {
                    if (hasMessenger((Bundle) result)) return Tasks.forResult(null);

                    return Tasks.forResult(result);
                });
            });
        }
        return RequestManager.getInstance(this.context).sendReply(1, bundle).continueWith(directExecutor, BundleResultParser.INSTANCE);
    }

    /**
     * Synchronized on the class so that concurrent callers never get the same id.
     */
    public static synchronized String nextId() {
        return Integer.toString(nextId++);
    }

    /**
     * The first call builds the broadcast PendingIntent from the context it is given. Later calls
     * reuse the cached one, whatever context they pass, and attach it under the same extra key.
     */
    public static synchronized void attachPendingIntent(Context context, Intent intent) {
        if (pendingIntent != null) {
            intent.putExtra(decode("xzw}"), pendingIntent);
        } else {
            Intent pendingintent = new Intent();
            pendingintent.setPackage(decode("xzw|"));
            pendingIntent = PendingIntent.getBroadcast(context, 0, pendingintent, zza.zza);
            intent.putExtra(decode("xzw}"), pendingIntent);
        }
    }

    public static boolean hasMessenger(Bundle bundle) {
        return bundle != null && bundle.containsKey(decode("xzqt"));
    }

    /**
     * The id is registered in pendingTasks before anything is sent, so even an immediate reply on
     * the main looper finds its entry.
     */
    public final Task sendInternal(Bundle bundle) {
        final String nextId = nextId();
        final TaskCompletionSource task = new TaskCompletionSource();
        synchronized (this.pendingTasks) {
            this.pendingTasks.put(nextId, task);
        }
        Intent intent = new Intent();
        intent.setPackage(decode("x{zy"));
        if (this.clientInfo.getServiceType() == 2) {
            intent.setAction(decode("xzw\u007f"));
        } else {
            intent.setAction(decode("xzwx"));
        }
        intent.putExtras(bundle);
        attachPendingIntent(this.context, intent);
        // The closing constant here is the same one dispatchMessage checks as a prefix on the
        // fallback id field.
        String str = decode("xzwy") + nextId + decode("xzvy");
        intent.putExtra(decode("xzwz"), str);
        if (Log.isLoggable(decode("xzpy"), Log.DEBUG)) {
            String intentAsString = String.valueOf(intent.getExtras());
            LogStub.log(decode("xzpy"), decode("}ywu") + intentAsString);
        }
        // Added after the debug log, so the logged extras leave out the reply messenger.
        intent.putExtra(decode("xzqt"), this.replyMessenger);
        boolean sent = false;
        // A RemoteException from either messenger leaves sent false, so the request falls through
        // to the intent path instead of failing.
        if (this.remoteMessenger != null || this.remoteMessengerCompat != null) {
            Message obtain = Message.obtain();
            obtain.obj = intent;
            try {
                if (this.remoteMessenger != null) {
                    this.remoteMessenger.send(obtain);
                } else {
                    this.remoteMessengerCompat.sendMessage(obtain);
                }
                sent = true;
            } catch (RemoteException ignored) {
                if (Log.isLoggable(decode("xzpy"), Log.DEBUG)) LogStub.log(decode("xzpy"), decode("xzw{"));
            }
        }
        // Fall back to an intent when no messenger took the request
        if (!sent) {
            // Service type 2 receives the request as a broadcast; any other type gets it through
            // startService.
            if (this.clientInfo.getServiceType() == 2) {
                this.context.sendBroadcast(intent);
            } else {
                this.context.startService(intent);
            }
        }
        // Whichever finishes the task first, the listener removes the id and cancels the timeout
        // without interrupting it. If a reply wins, the timeout never fires. If the timeout wins,
        // a late reply finds no entry and is only logged.
        final ScheduledFuture schedule = this.scheduler.schedule(new TimeoutRunnable(task), 30L, TimeUnit.SECONDS);
        task.getTask().addOnCompleteListener(directExecutor, (ignored) -> {
            synchronized (this.pendingTasks) {
                this.pendingTasks.remove(nextId);
            }
            schedule.cancel(false);
        });
        return task.getTask();
    }

    /**
     * Handles one reply. It drops non-Intent messages, stores any carried messenger, requires a
     * specific action, then gets the request id from one of two id extras or else from a fallback
     * extra.
     */
    public static void dispatchMessage(MessengerIpcClient client, Message message) {
        if (message == null || !(message.obj instanceof Intent)) {
            LogStub.log(decode("xzpy"), decode("xzvu"));
            return;
        }
        Intent intent = (Intent) message.obj;
        // Must be set before the extras are read, so that a ParcelableMessenger inside them can be
        // unparceled through IntentClassLoader.
        intent.setExtrasClassLoader(new IntentClassLoader());
        // The messenger is stored before the action check, so a reply with any other action still
        // updates the remote messenger.
        if (intent.hasExtra(decode("xzqt"))) {
            Parcelable parcelableExtra = intent.getParcelableExtra(decode("xzqt"));
            if ((parcelableExtra instanceof ParcelableMessenger))
                client.remoteMessengerCompat = (ParcelableMessenger) parcelableExtra;

            if ((parcelableExtra instanceof Messenger))
                client.remoteMessenger = (Messenger) parcelableExtra;
        }
        Intent intent2 = (Intent) message.obj;
        String stringExtra = intent2.getAction();
        if (!TextUtils.equals(stringExtra, decode("xzqu"))) {
            if (Log.isLoggable(decode("xzpy"), Log.DEBUG))
                LogStub.log(decode("xzpy"), decode("xzv|") + stringExtra);
            return;
        }
        String stringExtra2 = intent2.getStringExtra(decode("xzv}"));
        if (stringExtra2 == null) {
            stringExtra2 = intent2.getStringExtra(decode("xzv~"));
        }
        // Neither id extra is present, so the fallback extra decides. If it is missing too, the
        // reply is logged and dropped.
        if (stringExtra2 == null) {
            String stringExtra3 = intent2.getStringExtra(decode("ts"));
            if (stringExtra3 == null) {
                Bundle extras = intent2.getExtras();
                LogStub.log(decode("xzpy"), decode("xzv\u007f") + extras);
                return;
            }
            if (Log.isLoggable(decode("xzpy"), Log.DEBUG))
                LogStub.log(decode("xzpy"), decode("xzvx") + stringExtra3);
            // A value with the expected prefix is split and must give at least four parts with a
            // fixed second part. For example, parts p0, p1, 7, v complete request 7, with v stored
            // back under the fallback key. v loses its first character if it starts with a certain
            // marker.
            if (stringExtra3.startsWith(decode("xzvy"))) {
                String[] split = stringExtra3.split(decode("xzvz"));
                if (split.length <= 3 || !TextUtils.equals(split[1], decode("~rpy"))) {
                    LogStub.log(decode("xzpy"), decode("xzv{") + stringExtra3);
                    return;
                }
                String str = split[2];
                String str2 = split[3];
                if (str2.startsWith(decode("}\u007fw~"))) {
                    str2 = str2.substring(1);
                }
                client.completeRequest(str, intent2.putExtra(decode("ts"), str2).getExtras());
                return;
            }
            // Without the prefix, the same extras complete every pending request. The keys are
            // copied to an array first because completeRequest removes entries from the map.
            // Re-entering the same lock in completeRequest is allowed, since Java monitors are
            // reentrant.
            synchronized (client.pendingTasks) {
                Object[] keys = client.pendingTasks.keySet().toArray();
                for (Object key : keys) {
                    client.completeRequest((String) key, intent2.getExtras());
                }
            }
            return;
        }
        // The whole id string must match. A non-null group 1 names the request, and group 2
        // replaces the first id extra before completion.
        Matcher matcher = REQUEST_ID_PATTERN.matcher(stringExtra2);
        if (!matcher.matches()) {
            if (Log.isLoggable(decode("xzpy"), Log.DEBUG))
                LogStub.log(decode("xzpy"), decode("xzvt") + stringExtra2);
            return;
        }
        String group = matcher.group(1);
        String group2 = matcher.group(2);
        if (group != null) {
            Bundle extras = intent2.getExtras();
            extras.putString(decode("xzv}"), group2);
            client.completeRequest(group, extras);
        }
    }

    /**
     * The entry is removed under the lock, so at most one reply completes a given id. An unknown
     * or already-completed id is only logged. setResult runs the direct-executor listener on this
     * thread, and that listener re-enters this same reentrant lock.
     */
    public final void completeRequest(String str, Bundle bundle) {
        synchronized (this.pendingTasks) {
            TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.pendingTasks.remove(str);
            if (taskCompletionSource == null) {
                LogStub.log(decode("xzpy"), decode("xzwt") + str);
                return;
            }
            taskCompletionSource.setResult(bundle);
        }
    }

}
