package com.google.android.recaptcha;

/**
 * Stand-in for the reCAPTCHA SDK's error (not served).
 */
public class RecaptchaException extends Exception {
    public RecaptchaException(String message) {
        super(message);
    }
}
