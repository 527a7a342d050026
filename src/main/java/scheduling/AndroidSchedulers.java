package scheduling;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Callable;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.Scheduler;

public final class AndroidSchedulers {

  public static final Scheduler MAIN_THREAD = RxAndroidPlugins.initMainThreadScheduler(
      new Callable<Scheduler>() {
        @Override public Scheduler call() throws Exception {
          return MainHolder.INSTANCE;
        }
      });

  /** A {@link Scheduler} which executes actions on the Android UI thread. */
  public static Scheduler mainThread() {
    return RxAndroidPlugins.onMainThreadScheduler(MAIN_THREAD);
  }

  /** A {@link Scheduler} which executes actions on {@code looper}. */
  public static Scheduler from(Looper looper, boolean async) {
    return createHandlerScheduler(looper, async);
  }

  @SuppressLint("NewApi")
  public static Scheduler createHandlerScheduler(Looper looper, boolean async) {
    int apiVersion = Build.VERSION.SDK_INT;
    if (apiVersion < 16) {
      async = false;
    } else if (async && apiVersion < 22) {
      // Check that setAsynchronous can be called on this API level.
      Message message = Message.obtain();
      try {
        message.setAsynchronous(true);
      } catch (NoSuchMethodError e) {
        async = false;
      }
      message.recycle();
    }

    return new HandlerScheduler(new Handler(looper), async);
  }

  /** Holds the main-thread scheduler, created on first access. */
  public static final class MainHolder {
    public static final Scheduler INSTANCE = from(Looper.getMainLooper(), true);
  }

  public static Scheduler lazyMainThread() throws Exception {
    return MainHolder.INSTANCE;
  }
}
