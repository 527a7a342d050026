/*
 * Bundles a feature registration, the matching unregistration and a cleanup runnable for one
 * listener. Callers obtain a Builder and set a registrar, an unregistrar, a ListenerHolder and
 * optionally a feature id. build checks that those three are set. It then wraps the registrar and
 * the unregistrar in BuilderRegistration and BuilderUnregistration.
 */
package app.client;

import com.google.android.gms.tasks.TaskCompletionSource;

import api.Api;
import app.availability.Feature;
import app.client2.Preconditions;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

public class RegistrationRequest<A extends Api.AnyClient, L> {
  public final FeatureRegistration<A, L> method;
  public final TaskApiCall2 listener;
  public final Runnable cleanup;

  private RegistrationRequest(FeatureRegistration<A, L> method, TaskApiCall2 listener, Runnable cleanup) {
    this.method = method;
    this.listener = listener;
    this.cleanup = cleanup;
  }


  public static <A extends Api.AnyClient, L> Builder<A, L> builder() {
    return new Builder();
  }

  public static class Builder<A extends Api.AnyClient, L> {
    public RemoteConsumer<A, TaskCompletionSource<Void>> registrar;
    public RemoteConsumer<A, TaskCompletionSource<Boolean>> unregistrar;
    public ListenerHolder<L> listenerHolder;
    public Feature[] features;
    public int featureId;
    /**
     * cleanup defaults to NoOpRunnable.INSTANCE and autoResolve to true. Neither has a setter, and
     * features stays null unless the public field is assigned directly.
     */
    public Runnable cleanup = api.NoOpRunnable.INSTANCE;
    public boolean autoResolve = true;

    private Builder() {
    }

    public RegistrationRequest.Builder<A, L> setRegistrar(RemoteConsumer<A, TaskCompletionSource<Void>> consumer) {
      this.registrar = consumer;
      return this;
    }

    public RegistrationRequest.Builder<A, L> setUnregistrar(RemoteConsumer<A, TaskCompletionSource<Boolean>> consumer) {
      this.unregistrar = consumer;
      return this;
    }

    public RegistrationRequest.Builder<A, L> setListenerHolder(ListenerHolder<L> holder) {
      this.listenerHolder = holder;
      return this;
    }

    public RegistrationRequest.Builder<A, L> setFeatureId(int id) {
      this.featureId = id;
      return this;
    }

    /**
     * Each required part is checked with Preconditions.checkArgument before anything is built, so
     * a partial builder never produces a request.
     */
    public RegistrationRequest<A, L> build() {
      Preconditions.checkArgument(registrar != null, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
      Preconditions.checkArgument(unregistrar != null, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
      Preconditions.checkArgument(listenerHolder != null, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
      // The holder must already have a key. The unregistration is built around the key as it
      // stands at build time.
      ListenerHolder.ListenerKey key = Preconditions.checkNotNull(listenerHolder.getKey(), dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
      return new RegistrationRequest(new BuilderRegistration(this, listenerHolder, features, autoResolve, featureId),
          new BuilderUnregistration(this, key), cleanup);
    }

    /**
     * Static accessors expose the stored consumers to code that holds only the builder.
     */
    public static <A extends Api.AnyClient, L> RemoteConsumer<A, TaskCompletionSource<Void>> getRegistrar(
           Builder<A, L> builder) {
      return builder.registrar;
    }

    public static <A extends Api.AnyClient,  L> RemoteConsumer<A, TaskCompletionSource<Boolean>> getUnregistrar(
           Builder<A, L> builder) {
      return builder.unregistrar;
    }
  }
}
