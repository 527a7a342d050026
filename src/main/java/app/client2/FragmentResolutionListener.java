package app.client2;

import android.content.Intent;

import app.client.FragmentHost;

public final class FragmentResolutionListener extends ResolutionListener {
  public final FragmentHost fragment;
  public final Intent intent;

  public FragmentResolutionListener(Intent intent, FragmentHost fragment, int requestCode) {
    this.intent = intent;
    this.fragment = fragment;
  }

  /**
   * Does nothing when the intent is null; the fragment always receives request code 2.
   */
  @Override
  public final void startIntent() {
    Intent intent = this.intent;
    if (intent != null) {
      this.fragment.startActivityForResult(intent, 2);
    }
  }
}
