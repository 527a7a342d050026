package ha;

import android.content.Context;

import java.util.List;

import app.config.CachingConfigSource;
import ga.ErrorKind;
import ga.ErrorResolver;
import ja.ModuleEntry;

/**
 * Settings over the app's own configuration (CachingConfigSource), carrying the modules that are
 * registered with the instance besides the discovered ones.
 */
public class ConfigResolver implements ErrorResolver {
    public final String key;
    public final Context context;
    public final ErrorKind kind;
    public final List<ModuleEntry> modules;
    public final CachingConfigSource config;

    public ConfigResolver(String key, Context context, ErrorKind kind, List<ModuleEntry> modules) {
        this.key = key;
        this.context = context;
        this.kind = kind;
        this.modules = modules;
        this.config = new CachingConfigSource(context, context.getPackageName());
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public ErrorKind getKind() {
        return kind;
    }

    @Override
    public String getString(String path) {
        return config.getString(path, null);
    }

    public List<ModuleEntry> getModules() {
        return modules;
    }
}
