package app.auth3;

import com.google.android.gms.internal.auth.zzak;
import com.google.android.gms.internal.auth.zzar;
import com.telnenor.security.StringDecoder;

import api.Api;

import app.request.Payload;

/** Legacy auth API entry points, exposed through {@link AuthApi}. */
public final class LegacyAuthApi {
    /** Client key for the legacy auth client. */
    public static final Api.ClientKey<zzak> legacyClientKey = new Api.ClientKey<>();
    /** Builder that constructs the legacy auth client. */
    public static final Api.ClientBuilder<zzak, LegacyAuthOptions> legacyClientBuilder = new LegacyClientBuilder();
    /** Legacy auth {@link Api}. */
    public static final Api<LegacyAuthOptions> legacyAuthApi = new Api<>(StringDecoder.decode(""), legacyClientBuilder, legacyClientKey);
    /** Legacy auth entry point backed by {@code zzar}. */
    public static final Payload legacyClientApi = new zzar();
}
