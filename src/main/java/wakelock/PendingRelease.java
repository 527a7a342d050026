package wakelock;

/** A task that a {@link WakeLockManager} runs when it is fully released. */
public final class PendingRelease {
}
