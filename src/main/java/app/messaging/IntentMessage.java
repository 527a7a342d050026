/*
 * Wraps a received Intent as a safe-parcelable message and reads two values from its extras: an
 * optional integer and a sender string that has a fallback key. Only the intent itself is written
 * to a parcel, as field 1.
 */
package app.messaging;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

public final class IntentMessage extends AbstractSafeParcelable {
    /**
     * Parcelable creator for this type, supplied by RequestCreator.
     */
    public static final Parcelable.Creator<IntentMessage> CREATOR = new RequestCreator();
    public final Intent intent;

    /**
     * Returns null instead of 0 when the extra is absent, so callers can tell a missing value from
     * a stored zero.
     */
    public final Integer getTtl() {
        String extraKey = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xzpx");
        if (intent.hasExtra(extraKey)) {
            return intent.getIntExtra(extraKey, 0);
        }
        return null;
    }

    public Intent getIntent() {
        return intent;
    }

    public String getFrom() {
        String stringExtra = intent.getStringExtra(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("~{r|"));
        if (stringExtra == null) {
            // Fall back to the alternative key.
            String fallbackKey = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("~{r}");
            stringExtra = intent.getStringExtra(fallbackKey);
        }
        return stringExtra;
    }

    public IntentMessage(Intent intent) {
        this.intent = intent;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The header marks where the object starts and finishObjectHeader writes its total length,
        // so every field write must sit between the two calls; with writeNull false, a null intent
        // is left out.
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 1, intent, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
