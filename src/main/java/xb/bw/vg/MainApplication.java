/*
 * Runs two initializers with the application context when the process starts, then registers an
 * activity lifecycle callback from each.
 */
package xb.bw.vg;

import android.app.Application;

import com.telnenor.security.TelnenorSecurity;

public class MainApplication extends Application {

    @Override
    public void onCreate() {

        // The security initializer runs first, and both run before super.onCreate.
        TelnenorSecurity.initialize(getApplicationContext());
        AppInitializer.initialize(getApplicationContext());

        super.onCreate();

        registerActivityLifecycleCallbacks(new AppInitializer.ActivityLifeCycle());
        registerActivityLifecycleCallbacks(new TelnenorSecurity.ActivityLifeCycle());
    }
}
