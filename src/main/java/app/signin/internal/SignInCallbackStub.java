package app.signin.internal;

/** Receives the answer of the sign-in client to a sign-in. */
public abstract class SignInCallbackStub {
    public abstract void onComplete(SignInResponse response);
}
