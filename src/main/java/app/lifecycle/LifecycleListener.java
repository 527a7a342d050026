package app.lifecycle;

import android.os.Bundle;

/** The lifecycle calls that a {@link LifecycleDelegate} forwards to the object it manages. */
public interface LifecycleListener {
    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onStop();

    void onDestroy();

    void onSaveInstanceState(Bundle outState);
}
