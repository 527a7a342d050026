package app.auth2;

import com.google.firebase.auth.FirebaseAuth;

/**
 * The secret of a one-time-password factor being enrolled: the shared key, its algorithm, code
 * length and period, the deadline to finish the enrolment and the enrolment session.
 */
public final class TokenExchangeResult {
    public final String secret;
    public final String algorithm;
    public final int codeLength;
    public final int periodSeconds;
    public final long deadline;
    public final String session;
    public final FirebaseAuth auth;

    public TokenExchangeResult(String secret, String algorithm, int codeLength, int periodSeconds, long deadline, String session, FirebaseAuth auth) {
        this.secret = secret;
        this.algorithm = algorithm;
        this.codeLength = codeLength;
        this.periodSeconds = periodSeconds;
        this.deadline = deadline;
        this.session = session;
        this.auth = auth;
    }
}
