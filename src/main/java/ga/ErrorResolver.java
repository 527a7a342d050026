package ga;

import android.content.Context;

/** The settings that an instance of the module set is made with. */
public interface ErrorResolver {
    /** Names the instance that these settings make. */
    String getKey();

    Context getContext();

    ErrorKind getKind();

    /** The configuration value at the path, or null. */
    String getString(String path);
}
