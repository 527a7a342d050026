/*
 * Runs RxJava work on an Android Handler's thread. scheduleDirect posts one task straight to the
 * handler, while createWorker hands out a HandlerWorker that tags each of its messages with
 * itself, so disposing the worker drops all of its pending messages at once. Each posted task is
 * wrapped in a ScheduledRunnable, which serves both as the message callback and as the Disposable
 * returned to the caller; disposing it removes that callback from the handler queue. When async is
 * set, messages are marked asynchronous so that looper sync barriers do not hold them back.
 */
package scheduling;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Scheduler;

public final class HandlerScheduler extends Scheduler {
  public final Handler handler;

  public final boolean async;

  public HandlerScheduler(Handler handler, boolean async) {
    this.handler = handler;
    this.async = async;
  }

  @Override public Worker createWorker() {
    return new HandlerWorker(handler, async);
  }

  @SuppressLint("NewApi") // Async will only be true when the API is available to call this method.
  @Override public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
    if (run == null) throw new NullPointerException(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
    if (unit == null) throw new NullPointerException(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));

    // The plugin hook may replace the runnable, so the returned one is what gets wrapped and
    // posted.
    run = RxJavaPlugins.onSchedule(run);

    ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

    Message message = Message.obtain(handler, scheduled);
    if (async) {
      message.setAsynchronous(true);
    }
    // The delay is converted to whole milliseconds, so fractions are dropped; for example, 1500
    // microseconds becomes 1 ms.
    handler.sendMessageDelayed(message, unit.toMillis(delay));

    return scheduled;
  }

  public static final class HandlerWorker extends Worker {
    public final Handler handler;
    public final boolean async;

    /**
     * Set by dispose and read by whichever thread calls schedule, hence volatile.
     */
    public volatile boolean disposed;

    public HandlerWorker(Handler handler, boolean async) {
      this.handler = handler;
      this.async = async;
    }

    @SuppressLint("NewApi") // Async will only be true when the API is available to call this.
    @Override public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
      if (run == null) throw new NullPointerException(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
      if (unit == null) throw new NullPointerException(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));

      // A disposed worker posts nothing and returns an already disposed handle.
      if (disposed) {
        return Disposables.disposed();
      }

      run = RxJavaPlugins.onSchedule(run);

      ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

      Message message = Message.obtain(handler, scheduled);
      // The worker itself is the message token, which dispose passes to removeCallbacksAndMessages
      // to drop every pending message of this worker.
      message.obj = this;
      if (async) {
        message.setAsynchronous(true);
      }

      handler.sendMessageDelayed(message, unit.toMillis(delay));

      // Re-checked after posting: if dispose ran between the first check and sendMessageDelayed,
      // its removal may have missed this message, so it is removed here.
      if (disposed) {
        handler.removeCallbacks(scheduled);
        return Disposables.disposed();
      }

      return scheduled;
    }

    @Override public boolean isDisposed() {
      return disposed;
    }

    @Override public void dispose() {
      disposed = true;
      handler.removeCallbacksAndMessages(this /* token */);
    }
  }

  public static final class ScheduledRunnable implements Runnable, Disposable {
    public final Handler handler;
    public final Runnable runnable;

    public volatile boolean disposed; // Tracked solely for isDisposed().

    public ScheduledRunnable(Handler handler, Runnable runnable) {
      this.handler = handler;
      this.runnable = runnable;
    }

    @Override public boolean isDisposed() {
      return disposed;
    }

    @Override public void dispose() {
      handler.removeCallbacks(this);
      disposed = true;
    }

    /**
     * Errors from the task go to the RxJava error handler instead of propagating out of the
     * handler's message dispatch.
     */
    @Override public void run() {
      try {
        runnable.run();
      } catch (Throwable t) {
        RxJavaPlugins.onError(t);
      }
    }
  }
}
