/*
 * Static entry point for location services: one API constant and three singletons created when the
 * class loads, plus two factory methods. Each factory call builds a new client for the fused
 * location provider or for settings.
 */
package location;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.location.zzbb;
import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.internal.location.zzcr;
import com.google.android.gms.internal.location.zzcz;
import com.google.android.gms.internal.location.zzda;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.GeofencingApi;
import com.google.android.gms.location.SettingsApi;
import com.google.android.gms.location.SettingsClient;

public class LocationServices {

    @Deprecated
    public static final Api<Api.ApiOptions.NoOptions> API = zzbi.zzb;

    @Deprecated
    public static final FusedLocationProviderApi FusedLocationApi;

    @Deprecated
    public static final GeofencingApi GeofencingApi;

    @Deprecated
    public static final SettingsApi SettingsApi;

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        // A new client is created on every call, so callers wanting reuse must keep the instance.
        return new zzbi(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new zzda(context);
    }

    static {
        FusedLocationApi = new zzbb();
        GeofencingApi = new zzcr();
        SettingsApi = new zzcz();
    }
}
