package connection;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The connection mode that the app's Flutter side sets, kept in the app's preferences.
 */
public class ConnectionInfo {
    public static final String PREFERENCES = "connection_info";
    public static final String MODE = "connection_mode";

    public static void set(Context context, int connectionMode) {
        preferences(context).edit().putInt(MODE, connectionMode).apply();
    }

    public static void clear(Context context) {
        preferences(context).edit().remove(MODE).apply();
    }

    /** The mode set last, or null when none is set. */
    public static Object get(Context context) {
        SharedPreferences preferences = preferences(context);
        return preferences.contains(MODE) ? preferences.getInt(MODE, 0) : null;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
