package wakelock;

/** How many holds one tag has on a {@link WakeLockManager}. */
public final class LockCounter {
    public final String tag;
    public int count;

    public LockCounter(String tag) {
        this.tag = tag;
    }
}
