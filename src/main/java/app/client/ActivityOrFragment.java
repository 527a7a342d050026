package app.client;

import android.app.Activity;

import android.support.v4.app.FragmentActivity;

import app.client2.Preconditions;

import com.telnenor.security.StringDecoder;

/** Wraps the Activity that hosts lifecycle events. */
public class ActivityOrFragment {
  public final Object host;

  public ActivityOrFragment(Activity activity) {
    Preconditions.checkNotNull(activity, StringDecoder.decode(""));
    this.host = activity;
  }

  /** Returns the wrapped host as an Activity. */
  public final Activity getActivity() {
    return (Activity) this.host;
  }

  /** Returns the wrapped host as a {@link FragmentActivity}. */
  public final FragmentActivity getFragment() {
    return (FragmentActivity) this.host;
  }

  /** Whether this is an Activity. */
  public final boolean isActivity() {
    return this.host instanceof Activity;
  }

  /** Whether this is a {@link FragmentActivity}. */
  public final boolean isFragment() {
    return this.host instanceof FragmentActivity;
  }
}
