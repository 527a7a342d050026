package app.client;

import app.client2.ObjectHelper;

/** Identifies an API with its options to the per-API connections of the connectionless clients. */
public final class ApiKey {
    public final api.Api api;
    public final Object options;

    public ApiKey(api.Api api, Object options) {
        this.api = api;
        this.options = options;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof ApiKey && ((ApiKey) other).api == api && ObjectHelper.equal(((ApiKey) other).options, options);
    }

    @Override
    public final int hashCode() {
        return ObjectHelper.hash(api, options);
    }
}
