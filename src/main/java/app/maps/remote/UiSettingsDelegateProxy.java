package app.maps.remote;

import android.os.IBinder;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

/**
 * Client-side proxy for the remote UI settings, under the descriptor MapDelegateProxy.getUiSettings
 * looks up.
 */
public final class UiSettingsDelegateProxy extends com.google.android.gms.internal.maps.zza implements UiSettingsDelegate {
    public UiSettingsDelegateProxy(IBinder base) { super(base, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("tzt{")); }
}
