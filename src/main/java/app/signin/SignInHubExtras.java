package app.signin;

/**
 * What the sign-in hub screen hands its loader callbacks besides itself; they keep nothing of it.
 */
public final class SignInHubExtras {
}
