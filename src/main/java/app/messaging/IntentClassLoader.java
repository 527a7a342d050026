/*
 * Class loader set on incoming reply intents. One specific class name in the extras resolves to
 * the local ParcelableMessenger class, with a debug log when that happens. Every other name goes
 * to the normal ClassLoader lookup.
 */
package app.messaging;

import android.os.Build;
import android.util.Log;

import mitt.JamBank.LogStub;

import static com.telnenor.security.StringDecoder.decode;

public final class IntentClassLoader extends ClassLoader {
    @Override
    final public Class loadClass(String str, boolean z) throws ClassNotFoundException {
        if (decode("xzu|") == str || (str != null && str.equals(decode("xzu|")))) {
            if (Log.isLoggable(decode("xzu}"), Log.DEBUG) || (Build.VERSION.SDK_INT == 23 && Log.isLoggable(decode("xzu}"), Log.DEBUG))) {
                LogStub.log(decode("xzu}"), decode("xzu~"));
            }
            return ParcelableMessenger.class;
        }
        return super.loadClass(str, z);
    }
}
