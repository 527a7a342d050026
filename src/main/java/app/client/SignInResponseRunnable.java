package app.client;

import app.signin.internal.SignInResponse;

/** Hands the sign-in client's answer to its {@link ConnectionClient} on the client's handler. */
public final class SignInResponseRunnable implements Runnable {
    public final ConnectionClient client;
    public final SignInResponse response;

    public SignInResponseRunnable(ConnectionClient client, SignInResponse response) {
        this.client = client;
        this.response = response;
    }

    @Override
    public final void run() {
        ConnectionClient.handleSignInResult(client, response);
    }
}
