package app.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.tasks.Task;
import com.telnenor.security.StringDecoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.PatternSyntaxException;

/** Requests to the services package and cloud messages, with the test as the services' host. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessagingTest {
    /** The services' messenger: takes each request and answers it through its replyTo with the given data. */
    static final class Host extends Binder {
        final List<Message> requests = new CopyOnWriteArrayList<>();
        final Bundle answer;

        Host(String descriptor, Bundle answer) {
            attachInterface(null, descriptor);
            this.answer = answer;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            data.enforceInterface("android.os.IMessenger");
            data.readInt();
            Message request = Message.CREATOR.createFromParcel(data);
            requests.add(request);
            Message response = Message.obtain();
            response.arg1 = request.arg1;
            response.setData(answer);
            request.replyTo.send(response);
            return true;
        }
    }

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The manager is one per process; each test binds through its own application.
        RequestManager.instance = null;
    }

    Host bindHost(Bundle answer) {
        Host host = new Host(StringDecoder.decode("xzst"), answer);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(StringDecoder.decode("x{zy"), "Host"), host);
        return host;
    }

    static void runMainUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aRequestIsSentOverTheBoundMessengerAndItsReplyCompletesTheTask() throws Exception {
        Bundle result = new Bundle();
        result.putString("token", "t-1");
        Bundle answer = new Bundle();
        answer.putBundle(StringDecoder.decode("t|"), result);
        Host host = bindHost(answer);
        Bundle args = new Bundle();
        args.putString("scope", "s");

        Task<?> task = RequestManager.getInstance(app).sendReply(1, args);
        runMainUntil(task::isComplete);

        assertEquals("t-1", ((Bundle) task.getResult()).getString("token"));
        Message sent = host.requests.get(0);
        assertEquals(1, sent.what);
        assertEquals(app.getPackageName(), sent.getData().getString(StringDecoder.decode("xzqy")));
        assertEquals("s", sent.getData().getBundle(StringDecoder.decode("t|")).getString("scope"));
        // The intent transport's request-id pattern is a hidden string that does not compile.
        Throwable stop = assertThrows(ExceptionInInitializerError.class, () -> new MessengerIpcClient(app));
        assertTrue(stop.getCause() instanceof PatternSyntaxException);
    }

    @Test
    public void aServiceOfAnotherInterfaceFailsTheQueuedRequest() throws Exception {
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(StringDecoder.decode("x{zy"), "Other"), new Host("other", Bundle.EMPTY));

        Task<?> task = RequestManager.getInstance(app).sendRequest(2, new Bundle());
        runMainUntil(task::isComplete);

        assertTrue(task.getException() instanceof IpcException);
    }

    static final class Receiver extends MessageReceiver {
        final List<IntentMessage> messages = new CopyOnWriteArrayList<>();

        @Override
        public int onMessage(Context context, IntentMessage message) {
            messages.add(message);
            return 7;
        }
    }

    @Test
    public void aCloudMessageIsHandedOnAndAcknowledged() throws Exception {
        Bundle answer = new Bundle();
        answer.putBoolean(StringDecoder.decode("xzp~"), true);
        Host host = bindHost(answer);
        Receiver receiver = new Receiver();
        app.registerReceiver(receiver, new IntentFilter("test.MESSAGE"), Context.RECEIVER_NOT_EXPORTED);
        int[] code = {0};
        BroadcastReceiver done = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                code[0] = getResultCode();
            }
        };
        Intent message = new Intent("test.MESSAGE").setPackage(app.getPackageName())
                .putExtra(StringDecoder.decode("~{r|"), "sender-1")
                .putExtra(StringDecoder.decode("xzpx"), 60);

        app.sendOrderedBroadcast(message, null, done, null, 0, null, null);
        runMainUntil(() -> code[0] != 0);

        assertEquals(7, code[0]);
        assertEquals("sender-1", receiver.messages.get(0).getFrom());
        assertEquals(Integer.valueOf(60), receiver.messages.get(0).getTtl());
        Message ack = host.requests.get(0);
        assertEquals(2, ack.what);
        Bundle acked = ack.getData().getBundle(StringDecoder.decode("t|"));
        assertEquals("sender-1", acked.getString(StringDecoder.decode("~{r|")));
        assertEquals(60, acked.getInt(StringDecoder.decode("xzpx")));
    }
}
