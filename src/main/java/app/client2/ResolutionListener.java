/*
 * Dialog click listener base that launches a resolution intent through the subclass's startIntent
 * and then dismisses the dialog. A missing target activity is logged rather than thrown, with the
 * message chosen by whether the device fingerprint contains a given marker. Static factories build
 * the Activity and fragment variants.
 */
package app.client2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import app.client.FragmentHost;
import com.telnenor.security.StringDecoder;

import mitt.JamBank.LogStub;

public abstract class ResolutionListener implements DialogInterface.OnClickListener {

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    try {
      startIntent();
    } catch (ActivityNotFoundException e) {
      String decode = true == Build.FINGERPRINT.contains(StringDecoder.decode("~s{z"))
          ? StringDecoder.decode("yxwx")
          : StringDecoder.decode("yxw\u007f");

      LogStub.log(
          StringDecoder.decode("yxwy"),
          decode,
          e
      );
    } finally {
      // Runs even when startIntent throws something other than ActivityNotFoundException, so the
      // dialog is dismissed on every exit path.
      dialogInterface.dismiss();
    }
  }

  public abstract void startIntent();

  public static ResolutionListener createActivityListener(Activity activity, Intent intent, int i) {
    return new ActivityResolutionListener(intent, activity, i);
  }

  public static ResolutionListener createFragmentListener(FragmentHost fragmentHost, Intent intent, int i) {
    return new FragmentResolutionListener(intent, fragmentHost, 2);
  }
}
