package app.client;

/** Thread-local boolean that's lazily initialized to {@code false}. */
public final class ThreadLocalFlag extends ThreadLocal<Boolean> {
  @Override
  public final Boolean initialValue() {
    return Boolean.FALSE;
  }
}
