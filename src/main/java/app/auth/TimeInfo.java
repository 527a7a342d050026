package app.auth;

import android.os.Parcelable;

/**
 * A point in time as seconds and nanoseconds.
 */
public interface TimeInfo extends Parcelable {
    long getSeconds();

    long getNanos();
}
