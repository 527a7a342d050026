package wakelock;

/** The default {@link LockEventHandler}: wake lock events go nowhere. */
public final class NoOpLockEventHandler implements LockEventHandler {
}
