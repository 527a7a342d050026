package app.auth3;

import com.google.android.gms.internal.auth_api.zbo;
import com.telnenor.security.StringDecoder;

import api.Api;

import app.request.Payload;
import app.request.UnavailableProxyApi;

/** Legacy auth API entry points, exposed through {@link AuthApi}. */
public final class LegacyAuthApi {
    /** Client key for the legacy auth client. */
    public static final Api.ClientKey<zbo> legacyClientKey = new Api.ClientKey<>();
    /** Builder that constructs the legacy auth client. */
    public static final Api.ClientBuilder<zbo, LegacyAuthOptions> legacyClientBuilder = new LegacyClientBuilder();
    /** Legacy auth {@link Api}. */
    public static final Api<LegacyAuthOptions> legacyAuthApi = new Api<>(StringDecoder.decode(""), legacyClientBuilder, legacyClientKey);
    /** Legacy auth entry point (a stand-in). */
    public static final Payload legacyClientApi = new UnavailableProxyApi();
}
