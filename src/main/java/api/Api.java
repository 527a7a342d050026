package api;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import app.client2.AccountAccessor;
import app.client2.BaseServiceClient;
import app.client2.ClientSettings;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/** One API that a client offers, under its name; {@code O} is the type of its options. */
public class Api<O> {
    public final String name;
    public final ClientBuilder<?, O> clientBuilder;
    public final ClientKey<?> clientKey;

    public Api(String name) {
        this(name, null, null);
    }

    public <C extends Client> Api(String name, ClientBuilder<C, O> clientBuilder, ClientKey<C> clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }

    public String getName() {
        return name;
    }

    public ClientBuilder<?, O> getClientBuilder() {
        return clientBuilder;
    }

    public ClientKey<?> getClientKey() {
        return clientKey;
    }

    /** The builder also tells the scopes implied by the options. */
    public ClientBuilder<?, O> getScopeProvider() {
        return clientBuilder;
    }

    /** The builder also tells the API's priority. */
    public ClientBuilder<?, O> getSpec() {
        return clientBuilder;
    }

    /** Options an API is added with. */
    public interface HasOptions {
    }

    /** Any client that API calls run on. */
    public interface AnyClient {
    }

    /** The connection to the service behind an API. */
    public interface Client extends AnyClient {
        void connect(BaseServiceClient.ConnectionResultListener listener);

        void disconnect();

        void disconnect(String reason);

        boolean isConnected();

        boolean isConnecting();

        void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

        boolean providesSignIn();

        boolean requiresSignIn();

        boolean requiresGooglePlayServices();

        int getMinApkVersion();

        void getRemoteService(AccountAccessor accountAccessor, Set<Scope> scopes);

        Set<Scope> getScopesForConnectionlessNonSignIn();

        Intent getSignInIntent();
    }

    /** Identifies the client of an API within a multi-API client; compared by identity. */
    public static final class ClientKey<C extends Client> {
    }

    /** Builds the client of an API. */
    public abstract static class ClientBuilder<C extends Client, O> {
        public abstract C buildClient(Context context, Looper looper, ClientSettings settings, O options,
                ApiClient.ApiOptions connectionCallbacks, ApiClient.ConnectionListener connectionListener);

        public int getPriority() {
            return Integer.MAX_VALUE;
        }

        public List<Scope> getImpliedScopes(O options) {
            return Collections.emptyList();
        }
    }
}
