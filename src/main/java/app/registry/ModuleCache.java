/*
 * Caches one ConnectionInfo per config key in a static map and tracks which key is active. setup
 * switches to the application context and registers two string resolvers with TelemetryConfig. It
 * then discovers modules once for the process, rebuilds the instance for the given config, marks
 * that key active and notifies listeners. init does the same with a default config, but only when
 * nothing is cached yet. Each instance owns a primary registry built from the discovered modules
 * and a secondary registry filled from modules the config supplies itself.
 */
package app.registry;

import android.content.Context;

import com.telnenor.security.StringDecoder;

import ga.ConnectionInfo;
import ga.ErrorKind;
import ga.ErrorResolver;
import ga.TelemetryConfig;
import ga.TelemetryConfig.Resolver;

import ha.ResolverFactory;

import ha.ConfigResolver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ja.ModuleEntry;

import mitt.JamBank.LogStub;

public class ModuleCache extends ConnectionInfo {

    public static final Map<String, ConnectionInfo> instances = new HashMap<>();
    /**
     * Null until the first setup call fills it. The primary registry of every instance is built
     * from this same list.
     */
    public static List<ModuleEntry> modules = null;
    public static String activeKey;
    public final ErrorResolver config;
    public final ModuleRegistry primaryRegistry;
    public final ModuleRegistry secondaryRegistry;

    public static ConnectionInfo getActive() {

        // When no key is active, a decoded default key is looked up instead, so this can return
        // null before setup has run.
        return getByKey(activeKey == null ? StringDecoder.decode("") : activeKey);
    }

    public static ConnectionInfo get(ErrorResolver config) {
        return getOrCreate(config, false);
    }

    public static synchronized ConnectionInfo getOrCreate(ErrorResolver config, boolean isForceRecreate) {
        ConnectionInfo instance = instances.get(config.getKey());
        // A forced recreate replaces the cached instance even when one exists. Callers already
        // holding the old object keep using it.
        if (instance == null || isForceRecreate) {

            instance = new ModuleCache(config);
            instances.put(config.getKey(), instance);
        }
        return instance;
    }

    public static synchronized ConnectionInfo getByKey(String key) {
        ConnectionInfo instance = instances.get(key);
        // A lookup never creates an instance. A missing key is logged, with a separate message
        // when it is the default key, and null is returned.
        if (instance == null) {
            if(StringDecoder.decode("").equals(key)) {
                LogStub.log(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                LogStub.log(StringDecoder.decode(""), StringDecoder.decode("") + key);
            }
        }
        return instance;
    }

    public static synchronized void init(Context context) {
        LogStub.log(StringDecoder.decode(""), StringDecoder.decode(""));
        // Any cached instance makes init a no-op, so a second call keeps the first config. Use
        // setup to replace it.
        if (instances.size() > 0) {
            LogStub.log(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        ErrorResolver config = ResolverFactory.createDefault(context);

        setup(context, config);

    }

    public static synchronized void setup(Context context, ErrorResolver config) {

        Context appContext = context.getApplicationContext();
        // The process-wide application context is preferred. When it is null, the given context is
        // used as it is.
        if (appContext == null) {
            LogStub.log(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            context = appContext;
        }

        registerFactories();

        // Discovery runs only on the first setup. Later calls reuse the same list even when they
        // pass a different context.
        if (modules == null) {
            modules = new ModuleDiscovery(context).discoverModules();
        }

        // The recreate is forced so that a second setup with the same key rebuilds the instance
        // from the new config.
        getOrCreate(config, true);

        activeKey = config.getKey();
        LogStub.log(StringDecoder.decode(""), StringDecoder.decode(""));

        // Listeners run after the instance is cached and activeKey is set, so getActive inside
        // onFinish returns the new instance. They run while this class's lock is held, which
        // blocks lookups on other threads until they return.
        ListenerRegistry.notifyFinish();
        LogStub.log(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    public ModuleCache(ErrorResolver config) {
        String tag = StringDecoder.decode("");
        LogStub.log(tag, StringDecoder.decode(""));

        this.config = config;

        // Before setup the list is null, so the primary registry's register returns early and the
        // registry stays empty. This log line marks that case.
        if (modules == null) {
            LogStub.log(tag, StringDecoder.decode(""));
        }
        primaryRegistry = new ModuleRegistry(modules, config.getContext());

        secondaryRegistry = new ModuleRegistry(null, config.getContext());

        // Only a ConfigResolver supplies extra modules. Shared entries among them still go into
        // the static maps that all registries have in common.
        if (config instanceof ConfigResolver) {
            List<ModuleEntry> secondaryModules = ((ConfigResolver) config).getModules();
            secondaryRegistry.register(secondaryModules, config.getContext());
        }
        LogStub.log(tag, StringDecoder.decode(""));
    }

    public static void registerFactories() {

        // Maps each of the four config kinds to its own decoded key and reads that string from the
        // config; any other kind yields null. The second resolver below has the same shape with
        // different keys.
        Resolver cs = new Resolver() {
            @Override
            public String resolve(ErrorResolver fromConfig) {
                String key;
                if (fromConfig.getKind().equals(ErrorKind.PRIMARY)) {
                    key = StringDecoder.decode("");
                } else if (fromConfig.getKind().equals(ErrorKind.SECONDARY)) {
                    key = StringDecoder.decode("");
                } else if (fromConfig.getKind().equals(ErrorKind.TERTIARY)) {
                    key = StringDecoder.decode("");
                } else if (fromConfig.getKind().equals(ErrorKind.FALLBACK)) {
                    key = StringDecoder.decode("");
                } else {
                    return null;
                }
                return fromConfig.getString(key);
            }
        };
        TelemetryConfig.register(StringDecoder.decode(""), cs);

        Resolver obf = new Resolver() {
            @Override
            public String resolve(ErrorResolver fromConfig) {
                String key;
                if (fromConfig.getKind().equals(ErrorKind.PRIMARY)) {
                    key = StringDecoder.decode("");
                } else if (fromConfig.getKind().equals(ErrorKind.SECONDARY)) {
                    key = StringDecoder.decode("");
                } else if (fromConfig.getKind().equals(ErrorKind.TERTIARY)) {
                    key = StringDecoder.decode("");
                } else if (fromConfig.getKind().equals(ErrorKind.FALLBACK)) {
                    key = StringDecoder.decode("");
                } else {
                    return null;
                }
                return fromConfig.getString(key);
            }
        };
        TelemetryConfig.register(StringDecoder.decode(""), obf);
    }

    @Override
    public Context getContext() {
        return config.getContext();
    }

    @Override
    public ErrorResolver getResolver() {
        return config;
    }
}
