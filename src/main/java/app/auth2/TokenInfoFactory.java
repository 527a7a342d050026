package app.auth2;

import com.google.android.gms.internal.firebase_auth_api.zzxv;
import com.telnenor.security.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import app.auth.TokenResult;

import app.logging.Logger2;

public final class TokenInfoFactory {
    public static final Logger2 logger = new Logger2(StringDecoder.decode("u|vx"), new String[0]);

    /**
     * A zzxv parse failure is logged and replaced by an empty map, and the raw token is still
     * kept. Other exceptions propagate.
     */
    public static TokenResult fromToken(String str) {
        Map parseTokenClaims;
        try {
            parseTokenClaims = JwtUtils.parseTokenClaims(str);
        } catch (zzxv e) {
            logger.error(StringDecoder.decode("u|vy"), e, new Object[0]);
            parseTokenClaims = new HashMap();
        }
        return new TokenResult(str, parseTokenClaims);
    }
}
