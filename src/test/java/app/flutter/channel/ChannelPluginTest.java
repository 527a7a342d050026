package app.flutter.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChannelPluginTest {

    /** The engine's part: keeps the handler that each channel registers and delivers calls to it. */
    static class Engine implements BinaryMessenger {
        final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

        @Override
        public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
            if (handler == null) {
                handlers.remove(channel);
            } else {
                handlers.put(channel, handler);
            }
        }

        Object[] call(String method, Map<String, Object> arguments) {
            Object[] reply = {"no reply"};
            handlers.get(name("}yw")).onMethodCall(new MethodCall(method, arguments), new MethodChannel.Result() {
                @Override
                public void success(Object result) {
                    reply[0] = result;
                }

                @Override
                public void notImplemented() {
                    reply[0] = "not implemented";
                }
            });
            return reply;
        }
    }

    /** The channel and method names as the Dart side writes them, through the same decoder calls. */
    static String name(String hidden) {
        return dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(hidden);
    }

    @Test
    public void theChannelSetsReadsAndClearsTheConnectionMode() {
        Context app = RuntimeEnvironment.getApplication();
        Engine engine = new Engine();
        FlutterPluginBinding binding = new FlutterPluginBinding(app, engine);
        ChannelPlugin plugin = new ChannelPlugin();

        plugin.onAttachedToEngine(binding);
        assertEquals(Collections.singleton(name("}yw")), engine.handlers.keySet());

        assertNull(engine.call(name("}yt"), Collections.singletonMap(name("}yu"), "3"))[0]);
        assertEquals(3, engine.call(name("}y{"), null)[0]);
        // A new plug-in over the same app reads the mode back from the app's preferences.
        ChannelPlugin other = new ChannelPlugin();
        Engine otherEngine = new Engine();
        other.onAttachedToEngine(new FlutterPluginBinding(app, otherEngine));
        assertEquals(3, otherEngine.call(name("}y{"), null)[0]);

        assertNull(engine.call(name("}yz"), null)[0]);
        assertNull(engine.call(name("}y{"), null)[0]);
        assertEquals("not implemented", engine.call("other", null)[0]);

        plugin.onDetachedFromEngine(binding);
        assertFalse(engine.handlers.containsKey(name("}yw")));
        assertNull(plugin.context);
    }

    @Test
    public void theModeArgumentMustBeAnInteger() {
        Engine engine = new Engine();
        new ChannelPlugin().onAttachedToEngine(new FlutterPluginBinding(RuntimeEnvironment.getApplication(), engine));

        // Any number type works through its text; other text and a missing argument throw.
        assertNull(engine.call(name("}yt"), Collections.singletonMap(name("}yu"), 7L))[0]);
        assertEquals(7, engine.call(name("}y{"), null)[0]);
        assertThrows(NumberFormatException.class, () -> engine.call(name("}yt"), Collections.singletonMap(name("}yu"), "x")));
        assertThrows(NullPointerException.class, () -> engine.call(name("}yt"), Collections.emptyMap()));
        assertTrue(engine.handlers.containsKey(name("}yw")));
    }
}
