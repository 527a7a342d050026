/*
 * Keeps a static listener list and calls onFinish on each listener. The copy-on-write list
 * iterates over a snapshot, so adding a listener during notification cannot throw.
 */
package app.registry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ga.ResolutionResult;

public class ListenerRegistry extends ResolutionResult {
    public static final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public static void notifyFinish(){
        for (Listener listener : listeners) {
            listener.onFinish();
        }
    }
}
