/*
 * Wraps an Android PowerManager wake lock with reference counting and a timed automatic release.
 * acquire raises the hold counts, takes the platform lock only when nothing is held, and schedules
 * a release on a shared scheduler whenever the new deadline is later than the current one. release
 * lowers the counts and hands off to releaseInternal, which drops the platform lock once holdCount
 * reaches zero, or at once when reference counting is off. The hold state (holdCount,
 * timesAcquired, counters, releaseFuture, releaseAtMillis) is guarded by lock, while acquireCount
 * is an atomic tally kept outside it.
 */
package wakelock;

import android.content.Context;
import android.os.PowerManager;
import android.os.WorkSource;
import android.text.TextUtils;
import android.util.Log;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import mitt.JamBank.LogStub;

import app.client2.Preconditions;

import app.platform.Clock;
import app.platform.Clock2;
import app.platform.StringUtils2;
import app.platform.WorkSourceCompat;

/** A wrapper for {@link PowerManager.WakeLock}. This class is concurrent. */
public class WakeLockManager {

    /**
     * Upper bound for any timeout: 366 days, which is 31,622,400,000 ms.
     */
    public static final long maxHoldMillis = TimeUnit.DAYS.toMillis(366);

    /** Stats event created when the wake lock is first acquired; cleared on release. */
    public Object wakeLockEvent;

    /**
     * Acquire the wake lock.
     *
     * @param timeoutMillis The timeout after which to release the wake lock; non-positive values
     *     use the maximum hold time
     */
    public void acquire(long timeoutMillis) {
        // Counted before taking lock and apart from holdCount; release decrements it and logs when
        // it goes below zero.
        acquireCount.incrementAndGet();
        // Non-positive timeouts (0, -5) become maxHoldMillis; 5000 stays 5000; anything above 366
        // days is clamped down.
        timeoutMillis = timeoutMillis > 0 ? Math.min(timeoutMillis, maxHoldMillis) : maxHoldMillis;
        synchronized (lock) {
            // Only the first acquire of an unheld lock touches the platform wake lock; nested
            // acquires just raise holdCount.
            if (!isHeld()) {
                // No stats event is opened: the stats library is not served.
                wakeLockEvent = null;
                wakeLock.acquire();
                clock.nowMillis();
            }
            holdCount++;
            timesAcquired++;

            normalizeTag(/* String= */ null);
            // normalizeTag returns null for every input, so all acquires share one LockCounter
            // under the null key, created on first use; release decrements it and removes the
            // entry at zero.
            LockCounter lc = counters.get(null);
            if (lc == null) {
                lc = new LockCounter(null);
                counters.put(null, lc);
            }
            lc.count++;

            long now = clock.nowMillis();
            // Saturate at Long.MAX_VALUE instead of overflowing.
            long newReleaseAtMillis =
                    Long.MAX_VALUE - now > timeoutMillis ? now + timeoutMillis : Long.MAX_VALUE;
            // The deadline only moves later: with a release pending at now+10000, an acquire with
            // timeout 3000 leaves it alone, while one with 20000 cancels the old future and
            // schedules a new one 20000 ms from now.
            if (newReleaseAtMillis > releaseAtMillis) {
                releaseAtMillis = newReleaseAtMillis;
                if (releaseFuture != null) {
                    // cancel(false) does not interrupt a release task that has already started;
                    // that task rechecks isHeld under lock instead.
                    releaseFuture.cancel(false);
                }
                releaseFuture =
                        scheduler.schedule(
                                () -> {
                                    // Runs on the scheduler thread, so it retakes lock and returns
                                    // if the lock was fully released before the timer fired.
                                    synchronized (lock) {
                                        if (!isHeld()) {
                                            return;
                                        }
                                        LogStub.log(
                                                dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("t~z{"),
                                                qualifiedName
                                                        + dg36cg5qk6jphq306l5jrl7i0a
                                                                .aql1a43itbnakrnoa4runfcq99(
                                                                        "t~zt"));
                                        // Pending tasks run first; if that leaves the lock unheld
                                        // there is nothing left to release.
                                        runPendingTasks();
                                        if (!isHeld()) {
                                            return;
                                        }
                                        // Setting holdCount to 1 lets releaseInternal bring it to
                                        // zero even under reference counting, so the timeout drops
                                        // every outstanding hold at once.
                                        holdCount = 1;
                                        releaseInternal(0);
                                        return;
                                    }
                                },
                                timeoutMillis,
                                TimeUnit.MILLISECONDS);
            }
        }
    }

    /** Call when the wake lock isn't needed anymore. */
    public void release() {
        // Going below zero means more releases than acquires; it is logged, and processing
        // continues because releaseInternal ignores calls when nothing is held.
        if (acquireCount.decrementAndGet() < 0) {
            LogStub.log(
                    dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("t~z{"),
                    qualifiedName
                            + dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("t~zu"));
        }

        synchronized (lock) {
            normalizeTag(/* String= */ null);
            // A release with no counter under the null key is logged, but releaseInternal still
            // runs.
            if (!counters.containsKey(null)) {
                LogStub.log(
                    dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("t~z{"),
                        qualifiedName + dg36cg5qk6jphq306l5jrl7i0a
                            .aql1a43itbnakrnoa4runfcq99("t~{|"));
            } else {
                LockCounter lc = counters.get(null);
                if (lc != null && --lc.count == 0) {
                    counters.remove(null);
                }
            }
            // When reference counted, each release call removes at most one hold.
            releaseInternal(0);
        }
    }

    /** Sets whether this lock supports ref count. */
    public void setRefCounted(boolean value) {
        // Written under lock because releaseInternal reads refCounted under the same lock.
        synchronized (lock) {
            refCounted = value;
        }
    }

    /**
     * Reports this wrapper's own count, not the platform lock's state; the monitor is reentrant,
     * so calling it from inside synchronized (lock) is fine.
     */
    public boolean isHeld() {
        synchronized (lock) {
            return holdCount > 0;
        }
    }

    public final String normalizeTag(String nullableTag) {
        if (refCounted) {
            TextUtils.isEmpty(null);
        }
        return null;
    }

    /** Scheduler used for timed releases. */
    public final ScheduledExecutorService scheduler;

    /**
     * Volatile so a replacement handler is seen by all threads without locking.
     */
    public static volatile LockEventHandler defaultHandler =
            new NoOpLockEventHandler();

    /** Lock for synchronizing state. */
    public final Object lock = new Object();

    /** Underlying {@link android.os.PowerManager.WakeLock}. */
    public final PowerManager.WakeLock wakeLock;

    /** Whether this lock should be reference counted or not. Defaults to reference counted. */
    public boolean refCounted = true;

    /** Name of this wakelock. */
    public final String wakeLockName;

    /** Name of the wake lock as used in log messages. */
    public final String qualifiedName;

    /** WorkSource for this wakelock. */
    public WorkSource workSource;

    /** Number of times {@link #acquire(long)} was called since the last release. */
    public int holdCount = 0;

    /** Number of times {@link #acquire(long)} was called since the wake lock was last fully released. */
    public int timesAcquired;

    /** Number of times {@link #acquire(long)} was called without a corresponding release call. */
    public AtomicInteger acquireCount;

    /** The application context obtained from the context that was originally passed in. */
    public final Context appContext;

    /** Clock used. */
    public Clock clock = Clock2.getInstance();

    /** Latest time at which the wake lock is scheduled to be released. */
    public long releaseAtMillis;

    /** Pending tasks run on release. Access is synchronized on {@link #lock}. */
    public final Set<PendingRelease> pendingTasks = new HashSet<>();

    /**
     * Guards the one-time creation of sharedExecutor in the constructor.
     */
    public static final Object sharedLock = new Object();

    /**
     * Volatile so the unlocked first check in the constructor sees a fully built executor.
     */
    public static volatile ScheduledExecutorService sharedExecutor = null;

    /**
     * The pending timed release, or null when none is scheduled.
     */
    public Future<?> releaseFuture;

    /**
     * Outstanding acquires per key; only the null key is used here.
     */
    public final Map<String, LockCounter> counters = new HashMap<>();

    public WakeLockManager(Context context, int levelAndFlags, String wakeLockName) {
        String packageName = context.getPackageName();
        Preconditions.checkNotNull(context, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("t~z\u007f"));
        Preconditions.checkNotEmpty(wakeLockName, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("t~zx"));
        this.acquireCount = new AtomicInteger(0);
        this.appContext = context.getApplicationContext();
        this.wakeLockName = wakeLockName;
        this.wakeLockEvent = null;
        // qualifiedName, used in log messages, is the bare name when the package name equals a
        // fixed string, and otherwise a fixed prefix followed by the name.
        if (dg36cg5qk6jphq306l5jrl7i0a
                .aql1a43itbnakrnoa4runfcq99("x{zy").equals(context.getPackageName())) {
            this.qualifiedName = wakeLockName;
        } else {
            String name = String.valueOf(wakeLockName);
            String prefix = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("t~zy");
            this.qualifiedName = name.length() != 0 ? prefix.concat(name) : new String(prefix);
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("~{q}"));
        // Without a PowerManager service the constructor fails with a RuntimeException whose
        // message is the first 29 characters of a fixed string.
        if (powerManager == null) {
            String message = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("t~zz");
            StringBuilder sb = new StringBuilder(29);
            sb.append(message, 0, 29);
            throw new RuntimeException(sb.toString());
        }

        this.wakeLock = powerManager.newWakeLock(levelAndFlags, wakeLockName);
        // The wake lock is attributed to a WorkSource only when the permission check passes and a
        // WorkSource is created.
        if (WorkSourceCompat.hasRequiredPermission(context)) {
            this.workSource = WorkSourceCompat.createWorkSource(context, StringUtils2.isBlank(packageName) ? context.getPackageName() : packageName);
            WorkSource source = this.workSource;
            if (source != null) {
                setWorkSourceSafely(this.wakeLock, source);
            }
        }
        // Double-checked locking: the outer check skips locking once the executor exists, and the
        // inner one ensures two racing constructors create only one. With a single thread, timed
        // releases from all instances run one at a time.
        if (sharedExecutor == null) {
            synchronized (sharedLock) {
                if (sharedExecutor == null) {
                    sharedExecutor = Executors
                        .unconfigurableScheduledExecutorService(
                            Executors.newScheduledThreadPool(1));
                }
            }
        }
        this.scheduler = sharedExecutor;
    }

    /**
     * Only IllegalArgumentException and ArrayIndexOutOfBoundsException from setWorkSource are
     * caught and logged; the wake lock then stays without a work source, and other exceptions
     * propagate.
     */
    public static void setWorkSourceSafely(PowerManager.WakeLock wakeLock, WorkSource workSource) {
        try {
            wakeLock.setWorkSource(workSource);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException exc) {
            String message = exc.toString();
            Log.wtf(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("t~z{"), message);
        }
    }

    public final void releaseInternal(final int i) {
        synchronized (this.lock) {
            if (!isHeld()) {
                return;
            }
            // Reference counted: each call removes one hold and returns while holds remain
            // (holdCount 3 becomes 2 and returns). Not reference counted: any call clears all
            // holds.
            if (this.refCounted) {
                this.holdCount--;
                if (this.holdCount > 0) {
                    return;
                }
            } else {
                this.holdCount = 0;
            }
            // Final release: run pending tasks, reset the counters, cancel the timer, reset
            // timesAcquired, then release the platform lock.
            runPendingTasks();
            // Counts are zeroed before the map is cleared, so a LockCounter referenced elsewhere
            // also reads zero.
            for (LockCounter lockCounter : counters.values()) {
                lockCounter.count = 0;
            }
            this.counters.clear();
            if (this.releaseFuture != null) {
                this.releaseFuture.cancel(false);
                this.releaseFuture = null;
                // Resetting to 0 means the next acquire's deadline is always later, so it
                // schedules a fresh timer.
                this.releaseAtMillis = 0;
            }
            this.timesAcquired = 0;
            // If the platform lock is no longer held, this only logs.
            if (this.wakeLock.isHeld()) {
                try {
                    this.wakeLock.release();
                } catch (RuntimeException e) {
                    // Only a plain RuntimeException is logged; subclasses are rethrown.
                    if (e.getClass().equals(RuntimeException.class)) {
                        LogStub.log(
                                dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("t~z{"),
                                qualifiedName + dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("t~{}"),
                                e);
                    } else {
                        throw e;
                    }
                } finally {
                    // Runs whether the platform release succeeded or threw.
                    if (this.wakeLockEvent != null) {
                        this.wakeLockEvent = null;
                    }
                }
            } else {
                LogStub.log(
                        dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("t~z{"),
                        qualifiedName + dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("t~{~"));
            }
        }
    }

    public final void runPendingTasks() {
        if (this.pendingTasks.isEmpty()) {
            return;
        }
        // The set is copied and cleared before the tasks are handled, so pendingTasks is empty
        // afterwards even if handling throws. Both callers hold lock, as the field requires.
        List<PendingRelease> runnables = new ArrayList<>(this.pendingTasks);
        pendingTasks.clear();
        if (runnables.size() > 0) {
            PendingRelease runnable = runnables.get(0);
            throw new NullPointerException();
        }
    }
}
