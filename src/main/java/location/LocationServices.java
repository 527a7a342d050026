package location;

import android.content.Context;

import api.Api;
import com.google.android.gms.internal.location.zzbb;
import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.internal.location.zzcm;
import com.google.android.gms.internal.location.zzcu;
import com.google.android.gms.internal.location.zzcv;

public class LocationServices {

    @Deprecated
    public static final Api<Api.ApiOptions.NoOptions> API = zzbi.zzb;

    @Deprecated
    public static final ConnectionManager FusedLocationApi;

    @Deprecated
    public static final GeofencingClient GeofencingApi;

    @Deprecated
    public static final SignatureSets SettingsApi;

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new zzbi(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new zzcv(context);
    }

    static {
        FusedLocationApi = new zzbb();
        GeofencingApi = new zzcm();
        SettingsApi = new zzcu();
    }
}
