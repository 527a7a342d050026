package app.client;

import app.availability.ConnectionResult;

/** A failed connection result waiting for resolution, with the code of the client it belongs to. */
public final class ResolutionResult {
    public final ConnectionResult connectionResult;
    public final int code;

    public ResolutionResult(ConnectionResult connectionResult, int code) {
        this.connectionResult = connectionResult;
        this.code = code;
    }

    public final ConnectionResult getConnectionResult() {
        return connectionResult;
    }

    public final int getCode() {
        return code;
    }
}
