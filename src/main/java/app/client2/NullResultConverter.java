/*
 * Discards any result and returns null, letting TaskUtils.toVoidTask reuse the general conversion
 * path to complete a Task<Void>.
 */
package app.client2;

import com.google.android.gms.common.api.Result;

public final class NullResultConverter implements TaskUtils.ResultConverter {
    public NullResultConverter() {
    }

    @Override
    public final Object convert(final Result result) {
        return null;
    }
}
