package app.platform;

/** A source of time, so that timing code can be driven in tests. */
public interface Clock {
    /** Milliseconds on a clock that never goes back, for deadlines. */
    long nowMillis();

    /** Wall-clock milliseconds since the epoch. */
    long currentTimeMillis();
}
