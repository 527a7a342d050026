package ha;

import android.content.Context;

import java.util.Collections;

import ga.ErrorKind;
import ga.ErrorResolver;

public class ResolverFactory {
    public static final String DEFAULT_KEY = "default";

    /** The app's default settings: its own configuration, the primary kind, no extra modules. */
    public static ErrorResolver createDefault(Context context) {
        return new ConfigResolver(DEFAULT_KEY, context, ErrorKind.PRIMARY, Collections.emptyList());
    }
}
