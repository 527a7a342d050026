/*
 * Defines an abstract client base and the Builder that produces its concrete clients. Most
 * instance methods on the base throw UnsupportedOperationException, so a working client must be a
 * subclass such as the ApiClientManager that build returns. The Builder first gathers APIs,
 * scopes, account, looper and session settings from the caller. Then build turns each added API
 * into a client through that API's client builder and allows only one client to provide sign-in.
 * It wraps all the clients in a new ApiClientManager and adds that manager to the static client
 * set under the set's own lock.
 */
package api;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.signin.SignInOptions;
import com.telnenor.security.StringDecoder;

import app.availability.GoogleApiAvailability;
import app.client.ActivityOrFragment;
import app.client.ApiCallbacks;
import app.client.ApiClientManager;
import app.client.ApiKey;
import app.client.ConnectionCallbacksListener;
import app.client.ConnectionFailureListener;
import app.client.FragmentHelper;
import app.client.PendingResultHolder;
import app.client2.ClientSettings;
import app.client2.Preconditions;
import app.signin.SignIn;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

@Deprecated
public abstract class ApiClient {

   // All built clients, held weakly.
   public static final Set clients = Collections.newSetFromMap(new WeakHashMap<>());

   public abstract void connect();

   public abstract void disconnect();

   /**
    * Every instance method from here through maybeSignOut throws UnsupportedOperationException
    * unless a subclass overrides it.
    */
   public void connectIfNeeded() {
      throw new UnsupportedOperationException();
   }

   public abstract void addConnectionListener(ApiClient.ConnectionListener listener);

   public abstract void removeConnectionListener(ApiClient.ConnectionListener listener);

   public <A extends Api.AnyClient, R extends Result, T extends com.google.android.gms.common.api.internal.ApiMethodImpl<R, A>> T enqueue(T call) {
      throw new UnsupportedOperationException();
   }

   public <A extends Api.AnyClient, T extends com.google.android.gms.common.api.internal.ApiMethodImpl<? extends Result, A>> T execute(T call) {
      throw new UnsupportedOperationException();
   }

   public <C extends Api.Client> C getClient(Api.ClientKey<C> key) {
      throw new UnsupportedOperationException();
   }

   public Context getContext() {
      throw new UnsupportedOperationException();
   }

   public Looper getLooper() {
      throw new UnsupportedOperationException();
   }

   public boolean hasApi(ApiKey key) {
      throw new UnsupportedOperationException();
   }

   public void registerListener(PendingResultHolder holder) {
      throw new UnsupportedOperationException();
   }

   public void unregisterListener(PendingResultHolder holder) {
      throw new UnsupportedOperationException();
   }

   /** Signs out the client's sign-in, as sign-out and revoke of the saved account do. */
   public void maybeSignOut() {
      throw new UnsupportedOperationException();
   }

   public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

   /**
    * The lock is held only while the reference is read, and the shared set itself is returned, so
    * a caller that iterates it must still synchronize on it.
    */
   public static Set<ApiClient> getAllClients() {
      Set set = clients;
      synchronized(set) {
         return clients;
      }
   }

   // Returns the client set without locking it; callers synchronize on it themselves.
   public static Set getClientSet() {
      return clients;
   }

   @Deprecated
   public interface ConnectionListener extends ConnectionFailureListener {
   }
   @Deprecated
   public static final class Builder {
      
      public final Context context;
      public Account account;
      /**
       * addApi adds the same implied scopes here and to requiredScopes, so the two sets differ
       * only if these public sets are changed directly, which build rejects when a sign-in API is
       * present.
       */
      public final Set requestedScopes = new HashSet();
      public final Set requiredScopes = new HashSet();
      /**
       * Keys are APIs and values are their options; addApi always stores null, build iterates the
       * keys, and buildClientSettings reads the SIGN_IN_API entry as SignInOptions.
       */
      public final Map apisWithOptions = new HashMap();
      public final Map optionsByApi = new HashMap();
      public Looper looper;
      public String packageName;
      public String className;
      /**
       * Starts as GoogleApiAvailability.getDefaultInstance() and is passed to the manager as its
       * availability argument.
       */
      public GoogleApiAvailability signInConfig;
      /**
       * Starts as SignIn.CLIENT_BUILDER and is passed to the manager as its sign-in client
       * builder.
       */
      public Api.ClientBuilder signInMode;
      public final ArrayList connectionCallbacks;
      public final ArrayList connectionFailedListeners;
      public int gravity;
      public View view;
      /**
       * The default of -1 skips FragmentHelper registration in build; any value of 0 or more
       * registers the client under that id.
       */
      public int sessionId;
      public ActivityOrFragment clientSettings;
      public ConnectionListener connectionListener;

      /**
       * The looper defaults to the context's main looper, and className is taken from the runtime
       * class of the context passed in.
       */
      public Builder(Context context) {
         this.sessionId = -1;
         this.signInConfig = GoogleApiAvailability.getDefaultInstance();
         this.signInMode = SignIn.CLIENT_BUILDER;
         this.connectionCallbacks = new ArrayList();
         this.connectionFailedListeners = new ArrayList();
         this.context = context;
         this.looper = context.getMainLooper();
         this.packageName = context.getPackageName();
         this.className = context.getClass().getName();
      }

      /**
       * A null api or a null scope provider fails a precondition; the implied scopes are requested
       * for null options, matching the null value stored, and adding the same API again only
       * re-stores null because the scope sets drop duplicates.
       */
      public ApiClient.Builder addApi(Api<Object> api) {
         Preconditions.checkNotNull(api, StringDecoder.decode("uyz|"));
         this.apisWithOptions.put(api, (Object)null);
         List scopes = Preconditions.checkNotNull(api.getScopeProvider(), StringDecoder.decode("uyz}")).getImpliedScopes((Object)null);
         this.requiredScopes.addAll(scopes);
         this.requestedScopes.addAll(scopes);
         return this;
      }
      
      public ApiClient build() {
         // At least one API must have been added, so an empty builder fails here before any client
         // is created.
         Preconditions.checkArgument(!this.apisWithOptions.isEmpty(), StringDecoder.decode("uyz~"));
         ClientSettings settings = this.buildClientSettings();
         Map scopeOverrides = settings.getScopeOverrides();
         HashMap apiStates = new HashMap();
         HashMap clientsByKey = new HashMap();
         ArrayList callbacksList = new ArrayList();
         Api signInApi = null;
         boolean hasPriorityOptions = false;
         Iterator iterator = this.apisWithOptions.keySet().iterator();

         Api.Client client;
         while(iterator.hasNext()) {
            Api api = (Api)iterator.next();
            Object options = this.apisWithOptions.get(api);
            // An API counts as overridden when the settings' scope-override map holds a non-null
            // entry for it, and that flag goes both into apiStates and into its ApiCallbacks.
            boolean hasOverride = scopeOverrides.get(api) != null;
            apiStates.put(api, hasOverride);
            ApiCallbacks callbacks = new ApiCallbacks(api, hasOverride);
            callbacksList.add(callbacks);
            Api.ClientBuilder clientBuilder = Preconditions.checkNotNull(api.getClientBuilder());
            // The same ApiCallbacks object is passed twice, once as connection callbacks and once
            // as failure listener, and clients are stored by client key, so two APIs sharing a key
            // keep only the later client.
            client = clientBuilder.buildClient(this.context, this.looper, settings, options, callbacks, callbacks);
            clientsByKey.put(api.getClientKey(), client);
            // Because this assignment repeats on each match, hasPriorityOptions ends up reflecting
            // only the options of the last API visited whose builder reports priority 1; HashMap
            // iteration order decides which API that is.
            if (clientBuilder.getPriority() == 1) {
               hasPriorityOptions = options != null;
            }

            // Only one API may provide sign-in.
            if (client.providesSignIn()) {
               // A second sign-in provider throws an IllegalStateException that names both APIs;
               // the 21-plus-lengths figure only presizes the StringBuilder.
               if (signInApi != null) {
                  String name = api.getName();
                  String otherName = signInApi.getName();
                  throw new IllegalStateException((new StringBuilder(21 + String.valueOf(name).length() + String.valueOf(otherName).length())).append(name).append(StringDecoder.decode("uyz\u007f")).append(otherName).toString());
               }

               signInApi = api;
            }
         }

         // With a sign-in API present, build also fails if priority options were set, if an
         // account was assigned, or if the requested and required scope sets differ.
         if (signInApi != null) {
            if (hasPriorityOptions) {
               String name = signInApi.getName();
               throw new IllegalStateException((new StringBuilder(82 + String.valueOf(name).length())).append(StringDecoder.decode("uyzz")).append(name).append(StringDecoder.decode("uyz{")).toString());
            }

            Preconditions.checkState(this.account == null, StringDecoder.decode("uyzx"), new Object[]{signInApi.getName()});
            Preconditions.checkState(this.requestedScopes.equals(this.requiredScopes), StringDecoder.decode("uyzy"), new Object[]{signInApi.getName()});
         }

         // The sign-in mode is computed from every built client and then passed to the manager
         // along with the rest of its state.
         int computedSignInMode = ApiClientManager.computeSignInMode(clientsByKey.values(), true);
         Context context = this.context;
         // Each build creates a fresh lock, so separately built managers never share one.
         ReentrantLock lock = new ReentrantLock();
         Looper looper = this.looper;
         GoogleApiAvailability availability = this.signInConfig;
         Api.ClientBuilder signInClientBuilder = this.signInMode;
         ArrayList callbackList = this.connectionCallbacks;
         ArrayList failedListeners = this.connectionFailedListeners;
         int sessionId = this.sessionId;

         ApiClientManager apiClient = new ApiClientManager(context, lock, looper, settings, availability, signInClientBuilder, apiStates, callbackList, failedListeners, clientsByKey, sessionId, computedSignInMode, callbacksList);

         // The weak set is not thread-safe by itself, so the add runs while holding the same
         // monitor that other users of getClientSet lock on.
         synchronized(ApiClient.getClientSet()) {
            ApiClient.getClientSet().add(apiClient);
         }

         if (this.sessionId >= 0) {
            FragmentHelper.get(this.clientSettings).addClient(this.sessionId, apiClient, this.connectionListener);
         }

         return apiClient;
      }

      /**
       * SignInOptions.zaa is the default; when SIGN_IN_API was added through addApi, its stored
       * value is null, so null options are passed instead.
       */
      public final ClientSettings buildClientSettings() {
         SignInOptions options = SignInOptions.zaa;
         if (this.apisWithOptions.containsKey(SignIn.SIGN_IN_API)) {
            options = (SignInOptions)this.apisWithOptions.get(SignIn.SIGN_IN_API);
         }

         return new ClientSettings(this.account, this.requestedScopes, this.optionsByApi, this.gravity, this.view, this.packageName, this.className, options, false);
      }
   }
   
   @Deprecated
	   public interface ApiOptions extends ConnectionCallbacksListener {
	   
	   }
}
