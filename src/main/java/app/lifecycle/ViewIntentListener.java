/*
 * Click handler, attached by LifecycleDelegate.showErrorView to its resolution button, that starts
 * the stored intent from the stored context.
 */
package app.lifecycle;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telnenor.security.StringDecoder;

import mitt.JamBank.LogStub;

/** Click listener that starts the given intent. */
public final class ViewIntentListener implements View.OnClickListener {
    public final Context context;
    public final Intent intent;

    public ViewIntentListener(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void onClick(View v) {
        // If no activity can handle the intent, the ActivityNotFoundException is caught and logged
        // so the click does not crash the app.
        try {
            this.context.startActivity(this.intent);
        } catch (ActivityNotFoundException e) {
            LogStub.log(StringDecoder.decode(""), StringDecoder
                    .decode(""), e);
        }
    }
}
