/*
 * Keeps a listener and an identity-based key for it, and delivers events to that listener on an
 * executor, either a HandlerExecutor for a given Looper or one the caller supplies.
 * notifyListenerAsync queues notifyListenerNow on that executor. clear drops both listener and
 * key, after which queued and later notifications take the notifier's failure path instead of
 * reaching the listener.
 */
package app.client;

import android.os.Looper;

import app.client2.Preconditions;

import com.telnenor.security.StringDecoder;

import java.util.concurrent.Executor;

import com.google.android.gms.common.util.concurrent.HandlerExecutor;

/**
 * A container which holds a listener of type {@code L}, and a {@link ListenerKey} to identify the
 * listener.
 */
public final class ListenerHolder<L> {

  /** A callback for notifying a listener of a single event. */
  public interface ListenerNotifier<L> {
    void notifyListener(L listener);

    void onNotifyListenerFailed();
  }

  public final Executor executor;

  public volatile L listener;
  public volatile ListenerKey<L> key;

  public ListenerHolder(Looper looper, L listener, String listenerKey) {
    this.executor = new HandlerExecutor(looper);
    this.listener = Preconditions.checkNotNull(listener, StringDecoder.decode(
            ""));
    // The key is built from the same listener instance, so key equality later depends on this
    // object's identity plus the non-empty name.
    this.key = new ListenerKey<>(listener, Preconditions.checkNotEmpty(listenerKey));
  }

  public ListenerHolder(
      Executor executor, L listener, String listenerKey) {
    this.executor = Preconditions.checkNotNull(executor, StringDecoder.decode(
            ""));
    this.listener = Preconditions.checkNotNull(listener, StringDecoder.decode(
            ""));
    this.key = new ListenerKey<>(listener, Preconditions.checkNotEmpty(listenerKey));
  }

  /** Clears reference to listener. */
  public void clear() {
    this.listener = null;
    this.key = null;
  }

  /** Returns the listener key. */
  public ListenerKey<L> getKey() {
    return key;
  }

  /** Delivers an event asynchronously. */
  public void notifyListenerAsync(ListenerNotifier<? super L> notifier) {
    Preconditions.checkNotNull(notifier, StringDecoder.decode(
            ""));
    executor.execute(() -> notifyListenerNow(notifier));
  }

  public final void notifyListenerNow(ListenerNotifier notifier) {
    // The volatile field is read once into a local, so a concurrent clear cannot null it between
    // the check and the call.
    L lListener = listener;
    if (lListener == null) {
      notifier.onNotifyListenerFailed();
      return;
    }

    try {
      notifier.notifyListener(lListener);
    } catch (RuntimeException e) {
      notifier.onNotifyListenerFailed();
      throw e;
    }
  }

  /** Stores listener type instance and listener type name together for comparison. */
  public static final class ListenerKey<L> {
    public final L listener;
    public final String name;

    public ListenerKey(L listener, String name) {
      this.listener = listener;
      this.name = name;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }

      if (!(o instanceof ListenerKey)) {
        return false;
      }

      ListenerKey<?> that = (ListenerKey<?>) o;
      // Listeners compare by reference rather than equals, so two equal but distinct listener
      // objects give different keys.
      return listener == that.listener && name.equals(that.name);
    }

    @Override
    public int hashCode() {
      // Consistent with equals: identity hash times 31 plus the name's hash, so an identity hash
      // of 2 gives 62 plus name.hashCode().
      return System.identityHashCode(listener) * 31 + name.hashCode();
    }

    public String toKeyString() {
      return name + StringDecoder.decode("") + System.identityHashCode(listener);
    }
  }
}
