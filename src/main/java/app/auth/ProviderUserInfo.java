/*
 * Abstract parcelable record of one provider's data for a user: email, provider id, uid, a
 * timestamp and a JSON form.
 */
package app.auth;

import org.json.JSONObject;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class ProviderUserInfo extends AbstractSafeParcelable {
    public abstract String getEmail();

    public abstract String getProviderId();

    public abstract long getTimestamp();

    public abstract String getUid();

    public abstract JSONObject toJson();
}
