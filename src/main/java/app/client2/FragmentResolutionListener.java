package app.client2;

import android.content.Intent;

import app.client.FragmentHost;

public final class FragmentResolutionListener extends ResolutionListener {
  public final FragmentHost fragment;
  public final Intent intent;
  private final int requestCode;

  public FragmentResolutionListener(Intent intent, FragmentHost fragment, int requestCode) {
    this.intent = intent;
    this.fragment = fragment;
    this.requestCode = requestCode;
  }

  /**
   * Does nothing when the intent is null; the fragment receives the given request code.
   */
  @Override
  public final void startIntent() {
    Intent intent = this.intent;
    if (intent != null) {
      this.fragment.startActivityForResult(intent, this.requestCode);
    }
  }
}
