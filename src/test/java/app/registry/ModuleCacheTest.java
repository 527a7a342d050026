package app.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.huawei.agconnect.core.ServiceDiscovery;

import ga.ErrorKind;
import ga.TelemetryConfig;
import ha.ConfigResolver;
import ha.ResolverFactory;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ja.Module;
import ja.ModuleEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModuleCacheTest {

    public interface Greeter {
    }

    public static class ContextGreeter implements Greeter {
        final Context context;

        public ContextGreeter(Context context) {
            this.context = context;
        }
    }

    public static class PlainGreeter implements Greeter {
    }

    public static class GreeterModule implements Module {
        static Context initialized;

        @Override
        public void init(Context context) {
            initialized = context;
        }

        @Override
        public List<ModuleEntry> getEntries(Context context) {
            return Collections.singletonList(new ModuleEntry(Greeter.class, PlainGreeter.class, false, false));
        }
    }

    @Before
    public void clear() {
        ModuleCache.instances.clear();
        ModuleCache.modules = null;
        ModuleCache.activeKey = null;
        ModuleRegistry.sharedFactories.clear();
        ModuleRegistry.sharedInstances.clear();
        ListenerRegistry.listeners.clear();
    }

    static void discoveryMetaData(Bundle metaData) {
        Context app = RuntimeEnvironment.getApplication();
        ServiceInfo info = new ServiceInfo();
        info.packageName = app.getPackageName();
        info.name = ServiceDiscovery.class.getName();
        info.metaData = metaData;
        shadowOf(app.getPackageManager()).addOrUpdateService(info);
    }

    @Test
    public void setupRegistersTheResolversModulesAndTellsTheListeners() {
        Context app = RuntimeEnvironment.getApplication();
        int[] finished = {0};
        ListenerRegistry.listeners.add(() -> finished[0]++);
        ConfigResolver resolver = new ConfigResolver("key", app, ErrorKind.PRIMARY,
                Collections.singletonList(new ModuleEntry(Greeter.class, ContextGreeter.class, true, true)));

        ModuleCache.setup(app, resolver);

        ModuleCache active = (ModuleCache) ModuleCache.getActive();
        assertSame(resolver, active.getResolver());
        assertEquals(Collections.emptyList(), ModuleCache.modules);
        // The eager shared entry is made at once, with the context.
        ContextGreeter made = (ContextGreeter) ModuleRegistry.sharedInstances.get(Greeter.class);
        assertSame(app, made.context);
        assertEquals(1, finished[0]);
        // Both resolvers are registered under the same hidden (empty) name: the second stays.
        assertEquals(Collections.singleton(""), TelemetryConfig.resolvers.keySet());
    }

    @Test
    public void initMakesTheDefaultInstanceOnce() {
        Context app = RuntimeEnvironment.getApplication();

        ModuleCache.init(app);
        ModuleCache first = (ModuleCache) ModuleCache.getActive();
        ModuleCache.init(app);

        assertEquals(ResolverFactory.DEFAULT_KEY, first.getResolver().getKey());
        assertSame(first, ModuleCache.getActive());
        assertNull(ModuleCache.getByKey("unknown"));
    }

    @Test
    public void discoveryReadsTheModuleNamesFromTheServiceMetaData() {
        Context app = RuntimeEnvironment.getApplication();
        ModuleDiscovery discovery = new ModuleDiscovery(app);
        assertEquals(Collections.emptyList(), discovery.readModuleNames());

        // Only entries whose value is the hidden marker (empty here) count, and their keys are split
        // on the hidden separator (empty here): only one-character keys stay whole.
        Bundle metaData = new Bundle();
        metaData.putString("b", "");
        metaData.putString("a", "");
        metaData.putString("c", "other");
        metaData.putString(GreeterModule.class.getName(), "");
        discoveryMetaData(metaData);
        List<String> names = discovery.readModuleNames();
        names.sort(null);
        assertEquals(Arrays.asList("a", "b"), names);
        assertEquals(Collections.emptyList(), discovery.discoverModules());

        // A module that a name does give is loaded, started and asked for its entries.
        GreeterModule module = discovery.loadModule(GreeterModule.class.getName());
        assertEquals(1, module.getEntries(app).size());
        assertNull(discovery.loadModule(PlainGreeter.class.getName()));
        assertNull(discovery.loadModule("no.such.Module"));
    }

    @Test
    public void registriesKeepEntriesByInterface() {
        Context app = RuntimeEnvironment.getApplication();
        ModuleEntry local = new ModuleEntry(Greeter.class, PlainGreeter.class, false, true);
        ModuleEntry shared = new ModuleEntry(Greeter.class, ContextGreeter.class, true, false);

        ModuleRegistry registry = new ModuleRegistry(Arrays.asList(local, shared), app);
        new ModuleRegistry(Collections.singletonList(new ModuleEntry(Greeter.class, PlainGreeter.class, true, false)), app);

        assertSame(local, registry.factories.get(Greeter.class));
        // The first shared entry under an interface stays.
        assertSame(shared, ModuleRegistry.sharedFactories.get(Greeter.class));
        assertTrue(ModuleRegistry.sharedInstances.get(Greeter.class) instanceof PlainGreeter);
        assertEquals(ContextGreeter.class.getConstructors()[0], ModuleRegistry.findConstructor(ContextGreeter.class, Context.class));
        assertNull(ModuleRegistry.findConstructor(PlainGreeter.class, Context.class));
    }
}
