package taskapi;

import java.util.concurrent.Executor;

public final class ExecutorProvider {
    private static final Executor DIRECT = Runnable::run;

    private ExecutorProvider() {
    }

    /** Runs each command on the calling thread. */
    public static Executor direct() {
        return DIRECT;
    }
}
