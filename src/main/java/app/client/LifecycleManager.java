package app.client;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * The headless fragment that hosts an activity's lifecycle callbacks and passes the activity's
 * lifecycle and results on to them; a callback added late is brought up to the current state by a
 * {@link LifecycleDispatcher}. State: 0 new, 1 created, 2 started, 3 resumed, 4 stopped, 5 destroyed.
 */
public final class LifecycleManager extends Fragment implements LifecycleFragment {
    public final Map<String, LifecycleCallback> callbacks = new HashMap<>();
    public int state;
    public Bundle savedBundle;

    public static LifecycleManager get(Activity activity) {
        FragmentManager fragments = activity.getFragmentManager();
        String tag = LifecycleManager.class.getName();
        LifecycleManager manager = (LifecycleManager) fragments.findFragmentByTag(tag);
        if (manager == null || manager.isRemoving()) {
            manager = new LifecycleManager();
            fragments.beginTransaction().add(manager, tag).commitAllowingStateLoss();
            fragments.executePendingTransactions();
        }
        return manager;
    }

    public static int getState(LifecycleManager manager) {
        return manager.state;
    }

    public static Bundle getSavedBundle(LifecycleManager manager) {
        return manager.savedBundle;
    }

    @Override
    public final Activity getLifecycleActivity() {
        return getActivity();
    }

    @Override
    public final <T extends LifecycleCallback> T getCallbackOrNull(String key, Class<T> type) {
        return type.cast(callbacks.get(key));
    }

    @Override
    public final void addCallback(String key, LifecycleCallback callback) {
        if (callbacks.containsKey(key)) {
            throw new IllegalArgumentException(key);
        }
        callbacks.put(key, callback);
        if (state > 0) {
            new Handler(Looper.getMainLooper()).post(new LifecycleDispatcher(this, callback, key));
        }
    }

    @Override
    public final boolean isCreated() {
        return state > 0;
    }

    @Override
    public final boolean isStarted() {
        return state == 2 || state == 3;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state = 1;
        savedBundle = savedInstanceState;
        for (Map.Entry<String, LifecycleCallback> entry : callbacks.entrySet()) {
            entry.getValue().onCreate(savedInstanceState != null ? savedInstanceState.getBundle(entry.getKey()) : null);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        state = 2;
        for (LifecycleCallback callback : callbacks.values()) {
            callback.onStart();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        state = 3;
        for (LifecycleCallback callback : callbacks.values()) {
            callback.onResume();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (LifecycleCallback callback : callbacks.values()) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (Map.Entry<String, LifecycleCallback> entry : callbacks.entrySet()) {
            Bundle bundle = new Bundle();
            entry.getValue().onSaveInstanceState(bundle);
            outState.putBundle(entry.getKey(), bundle);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        state = 4;
        for (LifecycleCallback callback : callbacks.values()) {
            callback.onStop();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        state = 5;
        for (LifecycleCallback callback : callbacks.values()) {
            callback.onDestroy();
        }
    }
}
