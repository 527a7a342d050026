package app.availability;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import app.client.PackageRemovalReceiver;
import app.client.RemovalListener;
import app.client2.ErrorMessages;
import xb.bw.vg.R;

/** {@link GoogleApiAvailabilityLight} with the user-facing parts: known errors and their notification. */
public class GoogleApiAvailability extends GoogleApiAvailabilityLight {
    /** The notification id that {@link AvailabilityUtil#cancelNotification} cancels. */
    static final int NOTIFICATION_ID = 10436;
    static final String CHANNEL_ID = "services_errors";
    private static final GoogleApiAvailability DEFAULT = new GoogleApiAvailability();

    public static GoogleApiAvailability getDefaultInstance() {
        return DEFAULT;
    }

    public int getAvailabilityStatus(Context context) {
        return getAvailability(context, GOOGLE_PLAY_SERVICES_VERSION_CODE);
    }

    /** Whether the user can resolve the error: the codes that {@link AvailabilityUtil#isRecoverableError} names. */
    public boolean isKnownErrorCode(int errorCode) {
        return AvailabilityUtil.isRecoverableError(errorCode);
    }

    /** Posts a notification with the error's title and text that opens its resolution. */
    public void showErrorNotification(Context context, int errorCode) {
        Intent intent = getErrorResolutionIntent(context, errorCode, null);
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(android.R.drawable.stat_sys_warning)
                .setContentTitle(ErrorMessages.getErrorTitle(context, errorCode))
                .setContentText(ErrorMessages.getErrorString(context, errorCode))
                .setAutoCancel(true);
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            String name = context.getString(R.string.services_notification_channel);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId(CHANNEL_ID);
        }
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    /** Registers a receiver that tells the listener once the services package is installed again or replaced. */
    public PackageRemovalReceiver registerPackageRemovalReceiver(Context context, RemovalListener listener) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        PackageRemovalReceiver receiver = new PackageRemovalReceiver(listener);
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        receiver.setContext(context);
        return receiver;
    }
}
