package app.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import connection.BroadcastException;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BroadcastsTest {

    static void receiver(String packageName, String action) {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName name = new ComponentName(packageName, packageName + ".Receiver");
        packageManager.addReceiverIfNotPresent(name);
        packageManager.addIntentFilterForReceiver(name, new IntentFilter(action));
    }

    @Test
    public void eachMatchingReceiverGetsItsOwnCopy() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        receiver("com.example.first", "example.PING");
        receiver("com.example.second", "example.PING");
        receiver("com.example.third", "example.OTHER");
        Intent ping = new Intent("example.PING").putExtra("n", 1);

        // The copy under the hidden action finds no receiver, so the intent itself goes out.
        Broadcasts.sendBroadcastCompat(app, ping);

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(2, sent.size());
        assertEquals("com.example.first", sent.get(0).getPackage());
        assertEquals("com.example.second", sent.get(1).getPackage());
        assertEquals("example.PING", sent.get(1).getAction());
        assertEquals(1, sent.get(1).getIntExtra("n", 0));
        assertEquals(null, ping.getPackage());
    }

    @Test
    public void anIntentThatNoReceiverMatchesIsRefused() {
        Application app = RuntimeEnvironment.getApplication();

        assertThrows(BroadcastException.class, () -> Broadcasts.sendBroadcastCompat(app, new Intent("example.NONE")));
        assertEquals(0, shadowOf(app).getBroadcastIntents().size());
    }

    @Test
    public void aReceiverIsTargetedByItsOwnPackageAlsoWithoutAResolvePackage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The platform leaves resolvePackageName null for an ordinary receiver.
        ResolveInfo found = new ResolveInfo();
        found.activityInfo = new ActivityInfo();
        found.activityInfo.packageName = "com.example.fourth";
        found.activityInfo.name = "com.example.fourth.Receiver";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("example.LONE"), found);

        Broadcasts.sendBroadcast(app, new Intent("example.LONE"));

        assertEquals("com.example.fourth", shadowOf(app).getBroadcastIntents().get(0).getPackage());
    }
}
