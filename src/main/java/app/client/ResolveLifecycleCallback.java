/*
 * Tracks at most one ConnectionResult awaiting resolution in an atomic slot, for a callback hosted
 * by a LifecycleFragment. postResult fills the slot only when it is empty and posts a
 * ResolveRunnable to a main-looper handler. Activity results for request codes 1 and 2, and dialog
 * cancellation, then either clear the slot and call onReset, or clear it and pass a result and its
 * code to onResolved. The pending result is written to the instance-state Bundle and read back in
 * onCreate.
 */
package app.client;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.availability.ConnectionResult;
import app.availability.GoogleApiAvailability;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;
import com.google.android.gms.internal.base.zau;
import com.telnenor.security.StringDecoder;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Lifecycle callback that keeps track of a pending {@link ConnectionResult} resolution, saves it
 * across instance state changes and reports the outcome to its subclass.
 */
public abstract class ResolveLifecycleCallback extends LifecycleCallback implements DialogInterface.OnCancelListener {
    /**
     * The result currently being resolved, or {@code null} if there is none.
     */
    public final AtomicReference<ResolutionResult> pendingResult = new AtomicReference<>(null);

    public final Handler handler;
    /**
     * Set true in onStart and false in onStop; volatile so other threads see the latest value.
     */
    public volatile boolean started;

    public final GoogleApiAvailability availability;

    public ResolveLifecycleCallback(
            LifecycleFragment lifecycleFragment,
            GoogleApiAvailability availability) {
        super(lifecycleFragment);
        this.handler = new zau(Looper.getMainLooper());
        this.availability = availability;
    }

    /** The fragment that hosts this callback: a resolution started through it comes back to {@link #onActivityResult}. */
    public final LifecycleFragment getHost() {
        return mLifecycleFragment;
    }

    public abstract void onResolved(ConnectionResult result, int code);

    public abstract void onReset();

    public final void resolveWith(ConnectionResult result, int code) {
        // The slot is cleared before the subclass runs, so a result posted from inside onResolved
        // is not blocked by the old one.
        pendingResult.set(null);
        onResolved(result, code);
    }

    public final void clearPending() {
        pendingResult.set(null);
        onReset();
    }

    public final void postResult(ConnectionResult result, int code) {
        ResolutionResult resolutionResult = new ResolutionResult(result, code);
        // Loops only if the compare-and-set failed and the slot was empty again at the check; if
        // another result is still pending, this one is dropped without posting.
        do {
            if (pendingResult.compareAndSet(null, resolutionResult)) {
                handler.post(new ResolveRunnable(this, resolutionResult));
                return;
            }
        } while (pendingResult.get() == null);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        ResolutionResult pendingResult = this.pendingResult.get();

        switch (requestCode) {
            case 1:
                // Resolution succeeded, so the pending result is discarded and the subclass is
                // reset instead of notified.
                if (resultCode == Activity.RESULT_OK) {
                    this.clearPending();
                    return;
                }

                if (resultCode == Activity.RESULT_CANCELED) {
                    if (pendingResult == null) {
                        return;
                    }

                    // The error code comes from the returned intent's extra, defaulting to 13 when
                    // either the intent or the extra is absent.
                    int errorCode =
                            data != null ? data.getIntExtra(StringDecoder.decode(
                                    ""), 13) : 13;

                    // The rebuilt result keeps the original code and passes the old result's
                    // toString as the third argument.
                    pendingResult =
                            new ResolutionResult(
                                    new ConnectionResult(
                                            errorCode, null, pendingResult.getConnectionResult().toString()),
                                    getErrorCode(pendingResult));
                }

                break;

            case 2:
                // Request code 2 re-checks availability on the host activity: status 0 resets, and
                // a pending error code of 18 with a current status of 18 leaves the result pending
                // without resolving.
                int errorCode = availability.getAvailabilityStatus(getActivity());
                if (errorCode == 0) {
                    this.clearPending();
                    return;
                }

                if (pendingResult == null) {
                    return;
                }

                if (pendingResult.getConnectionResult().getErrorCode() == 18
                        && errorCode == 18) {
                    return;
                }

                break;

            default:
                break;
        }

        // Reports whichever pending result remains, possibly the one rebuilt for a canceled
        // request 1; nothing happens when none is pending.
        if (pendingResult != null) {
            resolveWith(pendingResult.getConnectionResult(), pendingResult.getCode());
        }
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        ResolutionResult pendingResult = this.pendingResult.get();

        // Cancellation resolves even with nothing pending: error code 13, and through getErrorCode
        // a code of -1 when the slot is empty.
        resolveWith(
                new ConnectionResult(13, null),
                getErrorCode(pendingResult));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            return;
        }

        AtomicReference<ResolutionResult> pendingResult = this.pendingResult;

        ResolutionResult resolutionResult = null;
        // Restores only when the saved flag is true; otherwise the slot is set to null, discarding
        // any value it held.
        if (savedInstanceState.getBoolean(
                StringDecoder.decode(
                        "")
                , false)) {
            ConnectionResult result =
                    new ConnectionResult(
                            savedInstanceState.getInt(
                                    StringDecoder.decode(
                                            "")),
                            (PendingIntent) savedInstanceState.getParcelable(
                                    StringDecoder.decode(
                                            "")));

            // The code falls back to -1, the same value getErrorCode uses when no result is
            // pending.
            resolutionResult =
                    new ResolutionResult(
                            /* result= */ result,
                            savedInstanceState.getInt(
                                    StringDecoder.decode(
                                            "")
                                    , /* defaultValue= */ -1));
        }

        pendingResult.set(resolutionResult);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);

        ResolutionResult pendingResult = this.pendingResult.get();
        // The flag and the three values are written only while a result is pending.
        if (pendingResult == null) {
            return;
        }

        bundle.putBoolean(
                StringDecoder.decode(
                        "")
                , true);
        bundle.putInt(
                StringDecoder.decode(
                        ""),
                        pendingResult.getCode());
        bundle.putInt(
                StringDecoder.decode(
                        ""),
                        pendingResult.getConnectionResult().getErrorCode());
        bundle.putParcelable(
                StringDecoder.decode(
                        ""),
                        pendingResult.getConnectionResult().getResolution());
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
    }

    /**
     * Maps a missing result to -1 so callers can pass the slot's value straight in.
     */
    public static final int getErrorCode(ResolutionResult error) {
        if (error == null) {
            return -1;
        }
        return error.getCode();
    }

    /**
     * Static entry points that let other classes trigger resolveWith and clearPending.
     */
    public static void dispatchResolved(ResolveLifecycleCallback callback, ConnectionResult result, int code) {
        callback.resolveWith(result, code);
    }

    public static void dispatchReset(ResolveLifecycleCallback callback) {
        callback.clearPending();
    }
}
