package ga;

import android.content.Context;

/** An instance of the module set, made for one resolver. */
public abstract class ConnectionInfo {
    public abstract Context getContext();

    public abstract ErrorResolver getResolver();
}
