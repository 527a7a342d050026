package app.auth2;

import android.app.Application;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.RecaptchaException;
import com.google.android.recaptcha.RecaptchaTasksClient;

/**
 * Creates a RecaptchaTasksClient for a site key. It may throw before any task exists.
 */
public interface RecaptchaClientProvider {
    Task<RecaptchaTasksClient> createClient(
            Application appContext,
            String siteKey)
            throws RecaptchaException, ApiException;
}
