package app.client;

/** A listener registration kept by a per-API connection: its register and unregister halves. */
public final class RegistrationCall {
    public final FeatureRegistration request;
    public final TaskApiCall2 unregisterMethod;
    public final Runnable cleanup;

    public RegistrationCall(FeatureRegistration request, TaskApiCall2 unregisterMethod, Runnable cleanup) {
        this.request = request;
        this.unregisterMethod = unregisterMethod;
        this.cleanup = cleanup;
    }
}
