package app.availability;

import android.content.Context;
import android.content.Intent;

import app.client2.IntentFactory;
import app.platform.DeviceFeatures;

/** Whether the services package can be used, and the intent that resolves it when not. */
public class GoogleApiAvailabilityLight {
    public static final int GOOGLE_PLAY_SERVICES_VERSION_CODE = AvailabilityUtil.VERSION_CODE;
    private static final GoogleApiAvailabilityLight INSTANCE = new GoogleApiAvailabilityLight();

    public static GoogleApiAvailabilityLight getInstance() {
        return INSTANCE;
    }

    /** 0 when the services package is installed, genuine, at least {@code minVersion} and enabled; else its error code. */
    public int getAvailability(Context context, int minVersion) {
        return AvailabilityUtil.isServicesAvailable(context, minVersion);
    }

    public void cancelAvailabilityErrorNotifications(Context context) {
        AvailabilityUtil.cancelNotification(context);
    }

    public Intent getDeprecatedErrorResolutionIntent(int errorCode) {
        return getErrorResolutionIntent(null, errorCode, null);
    }

    /**
     * Missing or outdated (1, 2): the store page, or the wearable's own intent; disabled (3): the
     * package's settings page; other codes have none.
     */
    public Intent getErrorResolutionIntent(Context context, int errorCode, String trackingSource) {
        switch (errorCode) {
            case 1:
            case 2:
                if (context != null && DeviceFeatures.isFeatureTwoSupported(context)) {
                    return IntentFactory.createTargetedIntent();
                }
                return IntentFactory.createQueryIntent(null, trackingSource);
            case 3:
                return IntentFactory.createDataIntent(null);
            default:
                return null;
        }
    }
}
