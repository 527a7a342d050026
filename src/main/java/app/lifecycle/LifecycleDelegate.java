package app.lifecycle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedList;

import app.availability.GoogleApiAvailability;
import app.client2.ErrorMessages;

/** Forwards lifecycle calls to a {@link LifecycleListener}, queueing them
 *  until a listener is attached. */
public abstract class LifecycleDelegate<T extends LifecycleListener> {
    /** The attached listener, or null. */
    public LifecycleListener lifecycleListener;

    /** Actions queued until a listener is attached. */
    public LinkedList<LifecycleAction> pendingActions;

    /** State saved before a listener is attached. */
    public Bundle savedState;

    /** Callback that attaches the listener and runs the queued actions. */
    public final LifecycleCallback2<T> callback = new CreateCallback(this);

    /** Triggers {@link LifecycleListener#onCreate(Bundle)}, queueing it
     *  until a listener is attached. */
    public void create(Bundle savedInstanceState) {
        queueAction(savedInstanceState, new CreateAction(this, savedInstanceState));
    }

    /** Requests the listener; {@code callback} is notified once it is available. */
    public abstract void performAction(LifecycleCallback2<T> callback);

    /** Triggers {@link LifecycleListener#onSaveInstanceState(Bundle)}, or copies
     *  the state saved so far when no listener is attached. */
    public void saveState(Bundle outState) {
        if (this.lifecycleListener != null) {
            this.lifecycleListener.onSaveInstanceState(outState);
        } else if (this.savedState != null) {
            outState.putAll(this.savedState);
        }
    }

    /** Triggers {@link LifecycleListener#onStart()}, queueing it
     *  until a listener is attached. */
    public void start() {
        queueAction(null, new StartAction(this));
    }

    /** Triggers {@link LifecycleListener#onResume()}, queueing it
     *  until a listener is attached. */
    public void resume() {
        queueAction(null, new ResumeAction(this));
    }

    /** Triggers {@link LifecycleListener#onStop()}, or drops the
     *  queued actions of that stage when no listener is attached. */
    public void stop() {
        if (this.lifecycleListener != null) {
            this.lifecycleListener.onStop();
        } else {
            popActionsAbove(4);
        }
    }

    /** Triggers {@link LifecycleListener#onDestroy()}, or drops the
     *  queued actions of that stage when no listener is attached. */
    public void destroy() {
        if (this.lifecycleListener != null) {
            this.lifecycleListener.onDestroy();
        } else {
            popActionsAbove(1);
        }
    }

    public final void queueAction(Bundle savedState, LifecycleAction action) {
        if (this.lifecycleListener != null) {
            action.run(this.lifecycleListener);
            return;
        }

        if (this.pendingActions == null) {
            this.pendingActions = new LinkedList<>();
        }

        this.pendingActions.add(action);
        if (savedState != null) {
            if (this.savedState == null) {
                this.savedState = (Bundle) savedState.clone();
            } else {
                this.savedState.putAll(savedState);
            }
        }

        performAction(this.callback);
    }

    /**
     * Removes queued actions from the end of the queue while their
     * {@link LifecycleAction#order()} is at or above {@code order}.
     */
    public final void popActionsAbove(int order) {
        while (!this.pendingActions.isEmpty()
                && this.pendingActions.getLast().order() >= order) {
            this.pendingActions.removeLast();
        }
    }

    /** Returns the attached listener, or null if none is attached yet. */
    public T getListenerOrNull() {
        return (T) this.lifecycleListener;
    }

    /** Shows an error view in a {@link FrameLayout}, with a button
     *  that opens the resolution intent when one exists. */
    public static void showErrorView(FrameLayout creatorContainer) {
        GoogleApiAvailability availability = GoogleApiAvailability.getDefaultInstance();
        Context ctx = creatorContainer.getContext();
        int status = availability.getAvailabilityStatus(ctx);
        String descrip = ErrorMessages.getErrorString(ctx, status);
        String prompt = ErrorMessages.getButtonText(ctx, status);
        LinearLayout holder = new LinearLayout(creatorContainer.getContext());
        holder.setOrientation(1);
        holder.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        creatorContainer.addView(holder);

        TextView content = new TextView(creatorContainer.getContext());
        content.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        content.setText(descrip);
        holder.addView(content);

        Intent intent = availability.getErrorResolutionIntent(ctx, status, null);
        if (intent != null) {
            Button settings = new Button(ctx);
            settings.setId(android.R.id.button1);
            settings.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
            settings.setText(prompt);
            holder.addView(settings);
            settings.setOnClickListener(new ViewIntentListener(ctx, intent));
        }
    }

    // Static accessors used by the action and callback classes.

    public static LinkedList<LifecycleAction> getPendingActions(
            LifecycleDelegate instance) {
        return instance.pendingActions;
    }

    public static void setListener(LifecycleDelegate instance, LifecycleListener listener) {
        instance.lifecycleListener = listener;
    }

    public static LifecycleListener getListener(LifecycleDelegate instance) {
        return instance.lifecycleListener;
    }

    public static void clearSavedState(LifecycleDelegate instance, Bundle savedState) {
        instance.savedState = null;
    }

}
