/*
 * Routes tracing calls to one optional delegate held in a volatile static field. Each method
 * copies the field into a local once, so the delegate cannot be cleared between the null check and
 * the call. With no delegate, calls return their input or null or do nothing. Tokens from
 * beginTrace or attachTrace are passed back to endTrace or detachTrace, and both ignore a null
 * token.
 */
package app.trace;

import com.telnenor.security.StringDecoder;

/** Static facade over an optional tracing delegate; every call is a no-op while no delegate is set. */
public final class TraceBridge {
    public interface TraceDelegate {
        Runnable wrapRunnable(Runnable r, String name);
        boolean isTracing();
        void endTrace(Object token, Throwable error);
        Object beginTrace(String name);
        void detachTrace(Object token);
        Object attachTrace(Object parent, String name);
    }

    public static volatile TraceDelegate delegate;

    public static Runnable wrapRunnable(Runnable r, String name) {
        TraceDelegate d = delegate;
        // A null runnable passes through unchanged, and a null name is replaced by a decoded
        // default before delegating.
        return (d == null || r == null) ? r : d.wrapRunnable(r, name == null ? StringDecoder.decode("") : name);
    }

    public static boolean isTracing2() {
        TraceDelegate d = delegate;
        return d == null ? false : d.isTracing();
    }

    public static void endTrace(Object trace2, Throwable e) {
        TraceDelegate d = delegate;
        if (d == null || trace2 == null) return;
        d.endTrace(trace2, e);
    }

    public static Object beginTrace(String name) {
        TraceDelegate d = delegate;
        // Returns null without a delegate or name. Handing that null to endTrace is harmless
        // because it returns early.
        return (d == null || name == null) ? null : d.beginTrace(name);
    }

    public static void detachTrace(Object trace2) {
        TraceDelegate d = delegate;
        if (d == null || trace2 == null) return;
        d.detachTrace(trace2);
    }

    public static Object attachTrace(Object context, String componentName) {
        TraceDelegate d = delegate;
        // Only a null context short-circuits here. A null componentName is passed on to the
        // delegate unchanged.
        return (d == null || context == null) ? null : d.attachTrace(context, componentName);
    }
}
