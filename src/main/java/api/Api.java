package api;

/** One API that a client offers, under its name; {@code O} is the type of its options. */
public class Api<O> {
    public final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The connection to the service behind an API. */
    public interface Client {
        boolean requiresGooglePlayServices();

        int getMinApkVersion();
    }
}
