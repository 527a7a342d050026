package app.auth;

/**
 * Proof of a second factor, handed to enrolment and reauthentication.
 */
public abstract class ProviderRequest {
}
