/*
 * Loader callbacks for a sign-in hub activity. They start a PendingResultLoader over all
 * GoogleApiClients, and when it finishes they set the activity's result and close the activity.
 */
package app.signin;

import android.os.Bundle;

import android.app.LoaderManager;
import android.content.Loader;

import com.google.android.gms.common.api.GoogleApiClient;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

public final class SignInHubLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    public final SignInHubActivity activity;

    /**
     * The extras argument is accepted but not stored.
     */
    public SignInHubLoaderCallbacks(SignInHubActivity activity, SignInHubExtras signInHubExtras) {
        this.activity = activity;
    }

    @Override
    public final Loader<Void> onCreateLoader(int i, Bundle bundle) {
        return new PendingResultLoader(this.activity, GoogleApiClient.getAllClients());
    }

    @Override
    public final void onLoadFinished(Loader loader, Object o) {
        // The result code and data come from SignInHubActivity.m and n; the loaded value itself is
        // ignored.
        this.activity.setResult(SignInHubActivity.m(this.activity), SignInHubActivity.n(this.activity));
        this.activity.finish();
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }
}
