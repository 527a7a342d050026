package app.auth2;

import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.Recaptcha;
import com.google.android.recaptcha.RecaptchaTasksClient;

/**
 * Makes reCAPTCHA clients through the reCAPTCHA SDK.
 */
public final class DefaultRecaptchaClientProvider implements RecaptchaClientProvider {
    @Override
    public Task<RecaptchaTasksClient> createClient(Application appContext, String siteKey) {
        return Recaptcha.getTasksClient(appContext, siteKey);
    }
}
