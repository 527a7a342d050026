/*
 * Resolution listener that starts a stored intent from an Activity, so the outcome comes back to
 * that Activity's onActivityResult with the stored request code.
 */
package app.client2;

import android.app.Activity;
import android.content.Intent;

public final class ActivityResolutionListener extends ResolutionListener {
  public final Activity activity;
  public final Intent intent;
  public final int requestCode;

  public ActivityResolutionListener(Intent intent, Activity activity, int requestCode) {
    this.intent = intent;
    this.activity = activity;
    this.requestCode = requestCode;
  }

  @Override
  public final void startIntent() {
    // With a null intent there is nothing to launch, so the dialog click does nothing.
    if (this.intent != null) {
      int requestCode = this.requestCode;
      this.activity.startActivityForResult(this.intent, requestCode
      );
    }
  }
}
