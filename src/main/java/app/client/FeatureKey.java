/*
 * Value key pairing an ApiKey with a Feature for use in hash-based collections. Equality and the
 * hash code are both computed from the same two fields through ObjectHelper, so equal keys always
 * give equal hashes.
 */
package app.client;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import app.availability.Feature;
import app.client2.ObjectHelper;

public final class FeatureKey {
    public final ApiKey apiKey;
    public final Feature feature;

    @Override
    public final boolean equals(Object other) {
        // Any two keys with equal ApiKey and equal Feature are equal, whatever their identity.
        if (other != null && other instanceof FeatureKey) {
            FeatureKey key = (FeatureKey) other;
            if (ObjectHelper.equal(this.apiKey, key.apiKey) && ObjectHelper.equal(this.feature, key.feature)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return ObjectHelper.hash(this.apiKey, this.feature);
    }

    @Override
    public final String toString() {
        return ObjectHelper.toStringHelper(this)
                .add(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""), apiKey)
                .add(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""), feature)
                .toString();
    }

    private FeatureKey(ApiKey apiKey, Feature feature) {
        this.apiKey = apiKey;
        this.feature = feature;
    }

    /**
     * The extra Object argument is ignored; this only forwards to the private constructor.
     */
    public FeatureKey(ApiKey apiKey, Feature feature, Object ignored) {
        this(apiKey, feature);
    }

    /**
     * Static accessors give read access to the two fields from outside the class.
     */
    public static Feature getFeature(FeatureKey key) {
        return key.feature;
    }

    public static ApiKey getApiKey(FeatureKey key) {
        return key.apiKey;
    }
}
