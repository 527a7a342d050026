package app.auth2;

/**
 * The app-verification settings of an auth instance: whether verification is skipped, and whether
 * the reCAPTCHA attempt is skipped for the integrity or web flow.
 */
public final class TelemetryConfig {
    public boolean skipCheck;
    public boolean recaptchaForced;

    public boolean shouldSkipCheck() {
        return skipCheck;
    }

    public boolean isRecaptchaForced() {
        return recaptchaForced;
    }
}
