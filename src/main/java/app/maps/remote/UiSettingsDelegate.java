package app.maps.remote;

import android.os.IInterface;

/**
 * The UI settings of one map inside the maps module, as GoogleMapDelegate.getUiSettings returns them.
 */
public interface UiSettingsDelegate extends IInterface {
}
