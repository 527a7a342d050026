package app.client;

import com.google.android.gms.internal.base.zat;
import com.telnenor.security.StringDecoder;

import java.util.concurrent.ExecutorService;

import com.google.android.gms.common.util.concurrent.NamedThreadFactory;

/** This class provides an Executor solely for background execution of Runnables */
public final class BackgroundExecutors2 {
  public static final ExecutorService executor;

  static {
    executor = zat.zaa().zaa(new NamedThreadFactory(StringDecoder.decode(
            "")), 1);
  }

  public static ExecutorService getExecutor() {
    return executor;
  }
}
