package xb.bw.vg;

import android.content.Context;

import com.telnenor.security.StringDecoder;

/**
 * The app as started, with the clipboard and activity services also served under the names that
 * TelnenorSecurity asks for through the decoder.
 */
public class HiddenServiceNamesApplication extends MainApplication {

    @Override
    public Object getSystemService(String name) {
        if (name.equals(StringDecoder.decode("~|qx"))) {
            return super.getSystemService(Context.CLIPBOARD_SERVICE);
        }
        if (name.equals(StringDecoder.decode("}xvt"))) {
            return super.getSystemService(Context.ACTIVITY_SERVICE);
        }
        return super.getSystemService(name);
    }
}
