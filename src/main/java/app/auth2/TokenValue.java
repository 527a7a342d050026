package app.auth2;

import com.telnenor.security.StringDecoder;

/**
 * Immutable value over three strings, read back through the AuthResult getters.
 */
public final class TokenValue extends AuthResult {
    public final String packageName;
    public final String token;
    public final String action;

    @Override
    public final String getProviderId() {
        return this.token;
    }

    @Override
    public final String getIdToken() {
        return this.action;
    }

    @Override
    public final String getAccessToken() {
        return this.packageName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares through AuthResult getters, so any AuthResult with equal values matches, not only
        // TokenValue. Null equals null.
        if (obj instanceof AuthResult) {
            AuthResult other = (AuthResult) obj;
            if (this.packageName == null ? other.getAccessToken() == null : this.packageName.equals(other.getAccessToken())) {
                if (this.token == null ? other.getProviderId() == null : this.token.equals(other.getProviderId())) {
                    if (this.action == null ? other.getIdToken() == null : this.action.equals(other.getIdToken())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines fields in a fixed order with multiplier 1000003, counting null as 0. Equal
        // TokenValues therefore hash alike.
        int hashCode = ((this.packageName == null ? 0 : this.packageName.hashCode()) ^ 1000003) * 1000003;
        int tokenHash = this.token == null ? 0 : this.token.hashCode();
        return this.action == null ? (hashCode ^ tokenHash) * 1000003 : ((hashCode ^ tokenHash) * 1000003) ^ this.action.hashCode();
    }

    @Override
    public final String toString() {
        String packageName = this.packageName;
        String token = this.token;
        String action = this.action;
        StringBuilder sb = new StringBuilder(StringDecoder.decode("u~w\u007f"));
        sb.append(packageName);
        sb.append(StringDecoder.decode("u~wx"));
        sb.append(token);
        sb.append(StringDecoder.decode("u~wy"));
        sb.append(action);
        sb.append(StringDecoder.decode("\u007fxwz"));
        return sb.toString();
    }

    public TokenValue(String packageName, String token, String action) {
        this.packageName = packageName;
        this.token = token;
        this.action = action;
    }

    /**
     * The marker argument is ignored.
     */
    public TokenValue(String packageName, String token, String action, AccessMarker marker) {
        this(packageName, token, action);
    }
}
