package wakelock;

/** Receives the wake lock events of every {@link WakeLockManager}. */
public interface LockEventHandler {
}
