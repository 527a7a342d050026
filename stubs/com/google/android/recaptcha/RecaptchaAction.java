package com.google.android.recaptcha;

/**
 * Stand-in for the reCAPTCHA SDK's action (not served): a named user action.
 */
public final class RecaptchaAction {
    private final String action;

    private RecaptchaAction(String action) {
        this.action = action;
    }

    public static RecaptchaAction custom(String action) {
        return new RecaptchaAction(action);
    }

    @Override
    public String toString() {
        return action;
    }
}
