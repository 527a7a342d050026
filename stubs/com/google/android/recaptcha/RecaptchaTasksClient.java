package com.google.android.recaptcha;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for the reCAPTCHA SDK's client (not served): gives a token for an action.
 */
public interface RecaptchaTasksClient {
    Task<String> executeTask(RecaptchaAction action);
}
