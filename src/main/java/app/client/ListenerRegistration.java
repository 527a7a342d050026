package app.client;

/** Waits for the sign-in half of a dual client; told once that wait ends. */
public interface ListenerRegistration {
    void cancel();
}
