package api;

/**
 * A {@link Runnable} that does nothing.
 */
public final class NoOpRunnable implements Runnable {

	/**
	 * The runnable has no state, so this one shared instance can be reused everywhere.
	 */
	public static final NoOpRunnable INSTANCE = new NoOpRunnable();

	@Override
	public final void run() {
	}
}
