/*
 * Wraps a raw token string in a TokenResult together with its decoded claims. When JwtUtils
 * rejects the payload with zzxv, it falls back to an empty claims map, so a malformed payload
 * still yields a result.
 */
package app.auth2;

import com.google.android.gms.internal.firebase_auth_api.zzxv;
import com.telnenor.security.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import app.auth.TokenResult;

import com.google.android.gms.common.logging.Logger;

public final class TokenInfoFactory {
    public static final Logger logger = new Logger(StringDecoder.decode("u|vx"), new String[0]);

    public static TokenResult fromToken(String str) {
        Map parseTokenClaims;
        try {
            parseTokenClaims = JwtUtils.parseTokenClaims(str);
        } catch (zzxv e) {
            logger.e(StringDecoder.decode("u|vy"), e, new Object[0]);
            parseTokenClaims = new HashMap();
        }
        return new TokenResult(str, parseTokenClaims);
    }
}
