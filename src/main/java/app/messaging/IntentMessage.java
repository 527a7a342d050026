package app.messaging;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

public final class IntentMessage extends p5.a_2 {
    public static final Parcelable.Creator<IntentMessage> CREATOR = new RequestCreator();
    public final Intent intent;

    public final Integer getTtl() {
        String extraKey = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xzpx");
        if (intent.hasExtra(extraKey)) {
            // hasExtra is checked first because getIntExtra cannot tell a stored 0 from an absent
            // key; absent yields null.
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

    /**
     * The intent is stored as given, and every getter reads its extras again on each call.
     */
    public IntentMessage(Intent intent) {
        this.intent = intent;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = p5.c_2.a(dest);
        p5.c_2.C(dest, 1, intent, flags, false);
        p5.c_2.b(dest, header);
    }
}
