package ga;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The resolvers of derived settings, by name; a later one under a name replaces the earlier. */
public class TelemetryConfig {
    public static final Map<String, Resolver> resolvers = new ConcurrentHashMap<>();

    public static void register(String name, Resolver resolver) {
        resolvers.put(name, resolver);
    }

    public interface Resolver {
        String resolve(ErrorResolver config);
    }
}
