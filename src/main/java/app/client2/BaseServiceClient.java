/*
 * Keeps a binder connection to a remote service broker, driven by integer states: 1 disconnected,
 * 2 and 3 connecting, 4 connected, 5 disconnecting. connect and checkAvailabilityAndConnect go
 * through changeState, which builds a ServiceEndpoint for states 2 and 3 and asks
 * ConnectionManager to bind it with a ServiceConnectionListener. Outcomes are posted as messages
 * to handler, each stamped with the current disconnectCount so work from an earlier connection can
 * be told apart by its count. After a successful connection result, getRemoteService sends a
 * GetServiceRequest to the IServiceBroker with a PostInitCallback. stateLock guards connectState
 * and serviceInterface, remoteServiceLock guards remoteService, and public static accessors let
 * other classes read and change private state.
 */
package app.client2;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import app.availability.ConnectionResult;
import app.availability.Feature;
import app.availability.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.CommonStatusCodes;

import com.google.android.gms.common.api.Scope;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import mitt.JamBank.LogStub;

/**
 * <p>
 * Base class for connecting with Google services. Subclasses implement the service API. Instances can
 * only be obtained via subclasses.
 * </p>
 *
 * @param <T> The service interface.
 */
public abstract class BaseServiceClient<T extends IInterface> implements api.Api.Client {
  /**
   * States 2 and 3 have no named constant; isConnecting counts both as connecting, and changeState
   * binds in both, with state 3 preferring getLocalStartServiceAction when it is non-null.
   */
  public static final int CONNECT_STATE_DISCONNECTED = 1;
  public static final int CONNECT_STATE_CONNECTED = 4;
  public static final int CONNECT_STATE_DISCONNECTING = 5;
  public static final String DEFAULT_ACCOUNT = "<<default account>>";
  public static final String KEY_PENDING_INTENT = "pendingIntent";
  /**
   * Shared zero-length array, sent as request.features in getRemoteService and returned by the
   * default getApiFeatures.
   */
  private static final Feature[] EMPTY_FEATURES = new Feature[0];
  public static final String[] GOOGLE_PLUS_REQUIRED_FEATURES = {dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyq~"),
          dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyq\u007f")};
  /**
   * Replaced each time changeState enters state 2 or 3; it is read again when unbinding and by
   * getEndpointPackageName.
   */
  public ServiceEndpoint serviceEndpoint;
  /**
   * Written by connect and triggerNotAvailable before any message is posted, so the listener is in
   * place when the handler runs.
   */
  public ConnectionResultListener connectionResultListener;
  /**
   * Read and written only through getConnectionFailure and setConnectionFailure.
   */
  private ConnectionResult connectionFailure = null;
  private final Context context;
  private final Looper looper;
  /**
   * Either the caller's handler or a ConnectionHandler on the given looper; every trigger method
   * posts its message here.
   */
  public final Handler handler;

  private final ConnectionManager connectionManager;
  private final GoogleApiAvailabilityLight availability;
  /**
   * Guards connectState and serviceInterface as one pair; changeState and trySetState take it, and
   * Java monitors are reentrant, so nesting is allowed.
   */
  private final Object stateLock = new Object();
  /**
   * Guards remoteService for getRemoteService, disconnect, dump and getServiceBrokerBinder.
   */
  private final Object remoteServiceLock = new Object();
  /**
   * Non-null exactly when connectState is 4, because both fields are written only together in
   * changeState after its precondition check.
   */
  private IInterface serviceInterface;
  /**
   * The broker that getRemoteService sends requests to; disconnect sets it back to null.
   */
  private IServiceBroker remoteService;
  /**
   * The listener for the current binding; null means changeState has nothing to unbind.
   */
  private ServiceConnectionListener connectionRequest;
  /**
   * Raw list of ResultCallback objects; disconnect clears each result and empties the list while
   * holding the list's own monitor.
   */
  private final ArrayList pendingCallbacks = new ArrayList();
  private final ConnectionCallbacks connectionCallbacks;
  private final ConnectionFailedListener connectionFailedListener;
  private final int gCoreServiceId;
  private final String clientClassName;
  private int connectState = CONNECT_STATE_DISCONNECTED;
  /**
   * Set by scheduleConnectionTimeout when a timeout hits in state 3; while true,
   * isServiceClassAvailable returns false.
   */
  private boolean retrying = false;
  /**
   * Written by disconnect(String) just before it disconnects.
   */
  private volatile String lastDisconnectMessage = null;
  private volatile String attributionTag;
  /**
   * Set by setConnectionInfo; null until then, which makes getAvailableFeatures and
   * getTelemetryConfiguration return null.
   */
  private volatile GetServiceResponse connectionInfo = null;
  /**
   * Generation counter: disconnect and the replacement of an outstanding request each add one, and
   * the value at the time of posting is attached to every message and callback.
   */
  public AtomicInteger disconnectCount = new AtomicInteger(0);

  /**
   * The time fields below start at zero, and dump prints an event only when its time is above
   * zero.
   */
  private int lastFailedErrorCode;

  private long lastFailedTime;


  private long lastConnectedTime;
  private long lastSuspendedTime;
  private int connectionSuspendedCause;

  // --- CALLBACKS ---

  public interface ConnectionCallbacks {
    /**
     * Called when the connection to the service is suspended.
     *
     * @param cause The reason for the suspension.
     */
    void onConnectionSuspended(int cause);

    /**
     * Called when connected to the service.
     *
     * @param connectionHint The connection hint for the client.
     */
    void onConnected(Bundle connectionHint);
  }

  public interface ConnectionResultListener {
    void onConnectionResult(ConnectionResult result);
  }

  public interface ConnectionFailedListener {
    void onConnectionFailed(ConnectionResult result);
  }

  /**
   * Called when the user signs out.
   */
  public interface SignOutCallback {
    void onSignOut();
  }

  // --- Constructor ---

  /**
   * @param context                  The context.
   * @param handler                  The handler to use for callbacks.
   * @param gCoreServiceId           The GmsCore service id.
   * @param connectionCallbacks      Callbacks invoked when client connects or disconnects.
   * @param connectionFailedListener Listener invoked when the connection could not be established.
   */
  public BaseServiceClient(Context context, Handler handler,
                           ConnectionManager connectionManager, GoogleApiAvailabilityLight availability, int gCoreServiceId,
                           ConnectionCallbacks connectionCallbacks,
                           ConnectionFailedListener connectionFailedListener) {
    // Takes the handler as given and derives the looper from it; clientClassName stays null, so
    // getClientClassName falls back to the context's class name. Callbacks may be null here.
    Preconditions.checkNotNull(context, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyqx"));
    this.context = context;
    Preconditions.checkNotNull(handler, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyqy"));
    this.handler = handler;
    this.looper = handler.getLooper();
    Preconditions.checkNotNull(connectionManager, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyqz"));
    this.connectionManager = connectionManager;
    Preconditions.checkNotNull(availability, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyq{"));
    this.availability = availability;
    this.gCoreServiceId = gCoreServiceId;
    this.connectionCallbacks = connectionCallbacks;
    this.connectionFailedListener = connectionFailedListener;
    this.clientClassName = null;
  }

  /**
   * @param context                  The context.
   * @param myLooper                 The looper to use for callbacks.
   * @param gCoreServiceId           The GmsCore service id.
   * @param connectionCallbacks      Callbacks invoked when client connects or disconnects.
   * @param connectionFailedListener Listener invoked when the connection could not be established.
   */
  public BaseServiceClient(Context context, Looper myLooper, int gCoreServiceId,
                           ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener, String clientClassName) {
    // Delegates to the looper constructor with the shared ConnectionManager and availability
    // instances, and unlike the other constructors it rejects null callbacks.
    this(context, myLooper, ConnectionManager.getInstance(context),
            GoogleApiAvailabilityLight.getInstance(), gCoreServiceId,
            Preconditions.checkNotNull(connectionCallbacks),
            Preconditions.checkNotNull(connectionFailedListener), clientClassName);
  }

  /**
   * @param context                  The context.
   * @param myLooper                 The looper to use for callbacks.
   * @param gCoreServiceId           The GmsCore service id.
   * @param connectionCallbacks      Callbacks invoked when client connects or disconnects.
   * @param connectionFailedListener Listener invoked when the connection could not be established.
   * @param clientClassName          The name reported for this client; the context's class name when null.
   */
  public BaseServiceClient(Context context, Looper myLooper, ConnectionManager connectionManager,
                           GoogleApiAvailabilityLight availability, int gCoreServiceId,
                           ConnectionCallbacks connectionCallbacks,
                           ConnectionFailedListener connectionFailedListener,
                           String clientClassName) {
    Preconditions.checkNotNull(context, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyqx"));
    this.context = context;
    Preconditions.checkNotNull(myLooper, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyqt"));
    this.looper = myLooper;
    Preconditions.checkNotNull(connectionManager, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyqz"));
    this.connectionManager = connectionManager;
    Preconditions.checkNotNull(availability, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyq{"));
    this.availability = availability;
    // Messages posted by this client are handled on the thread of the given looper.
    this.handler = new ConnectionHandler(this, myLooper);
    this.gCoreServiceId = gCoreServiceId;
    this.connectionCallbacks = connectionCallbacks;
    this.connectionFailedListener = connectionFailedListener;
    this.clientClassName = clientClassName;
  }

  public void setAttributionTag(String tag) {
    this.attributionTag = tag;
  }

  // Moves to the given connection state and binds or unbinds the service as needed.
  private final void changeState(int state, IInterface service) {
    // Checks that state 4 and a non-null service go together: changeState(4, null) or
    // changeState(1, service) fails the precondition before anything changes, while changeState(2,
    // null) passes.
    boolean preConditionsFulfilled;
    boolean isConnectedState = state == 4;
    int hasService;
    if (service == null) {
      hasService = 0;
    } else {
      hasService = 1;
    }

    if (isConnectedState == (hasService != 0)) {
      preConditionsFulfilled = true;
    } else {
      preConditionsFulfilled = false;
    }

    Preconditions.checkArgument(preConditionsFulfilled);
    // State and service are set under the same lock, so isConnected and getService never see one
    // without the other.
    synchronized(this.stateLock) {
      this.connectState = state;
      this.serviceInterface = service;
      switch (state) {
        // With a request present, connectionManager releases it for the current endpoint; it is
        // then dropped, so the next connect builds a new one. With no request this does nothing.
        case CONNECT_STATE_DISCONNECTED:
          if (this.connectionRequest != null) {
            String action = this.serviceEndpoint.getAction();
            Preconditions.checkNotNull(action);
            this.connectionManager.unbindService(action, this.serviceEndpoint.getPackageName(),
                    this.serviceEndpoint.getUserId(), this.connectionRequest,
                    this.getClientClassName(), this.serviceEndpoint.useContentProvider());
            this.connectionRequest = null;
          }
          break;
        case 2:
        case 3:
          // A request still outstanding from an earlier attempt is released by
          // connectionManager for the old endpoint, and disconnectCount is incremented so
          // callbacks tied to that request carry a stale count.
          if (this.connectionRequest != null && this.serviceEndpoint != null) {
            String tag = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyqu");
            String oldAction = this.serviceEndpoint.getAction();
            String oldPackageName = this.serviceEndpoint.getPackageName();
            String prefix = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyv|");
            String separator = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyv}");
            LogStub.log(tag, prefix + oldAction + separator + oldPackageName);
            ConnectionManager manager = this.connectionManager;
            String action = this.serviceEndpoint.getAction();
            Preconditions.checkNotNull(action);
            manager.unbindService(action, this.serviceEndpoint.getPackageName(), this.serviceEndpoint.getUserId(),
                    this.connectionRequest, this.getClientClassName(), this.serviceEndpoint.useContentProvider());
            this.disconnectCount.incrementAndGet();
          }

          // Created after any increment above, so the new listener carries the count that current
          // messages will be compared against.
          this.connectionRequest = new ServiceConnectionListener(this, this.disconnectCount.get());
          ServiceEndpoint endpoint;
          // connectState was just set to state, so this tests the requested state: only state 3
          // with a local action binds inside this app's own package.
          if (this.connectState == 3 && this.getLocalStartServiceAction() != null) {
            endpoint = new ServiceEndpoint(this.getContext().getPackageName(), this.getLocalStartServiceAction(), true, ConnectionManager.getClientVersion(), false);
          } else {
            endpoint = new ServiceEndpoint(this.getStartServicePackage(), this.getStartServiceAction(), false, ConnectionManager.getClientVersion(), this.getUseDynamicLookup());
          }

          this.serviceEndpoint = endpoint;
          // Only the local endpoint sets the content-provider flag; with it, a minimum APK version
          // below 17895000, for example 17000000, throws IllegalStateException before any bind is
          // tried.
          if (this.serviceEndpoint.useContentProvider() && this.getMinApkVersion() < 17895000) {
            throw new IllegalStateException(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyv~") + String.valueOf(this.serviceEndpoint.getAction()));
          }

          ConnectionManager manager = this.connectionManager;
          String action = this.serviceEndpoint.getAction();
          Preconditions.checkNotNull(action);
          String packageName = this.serviceEndpoint.getPackageName();
          int userId = this.serviceEndpoint.getUserId();
          String cname = this.getClientClassName();
          boolean contentProvider = this.serviceEndpoint.useContentProvider();
          Executor bindServiceExecutor = this.getBindServiceExecutor();
          // The executor may be null, the default from getBindServiceExecutor.
          boolean serviceBound = manager.bindServiceWithExecutor(new ServiceKey(action, packageName, userId, contentProvider), this.connectionRequest, cname, bindServiceExecutor);
          if (!serviceBound) {
            String tag = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyqu");
            String failedAction = this.serviceEndpoint.getAction();
            String failedPackageName = this.serviceEndpoint.getPackageName();
            String prefix = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyv\u007f");
            String separator = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyv}");
            LogStub.log(tag, prefix + failedAction + separator + failedPackageName);
            // A failed bind leaves the state at 2 or 3 and reports status 16 through a message
            // with the current count.
            this.triggerUnknownError(16, (Bundle)null, this.disconnectCount.get());
          }
          break;
        // onConnectedLocked runs while stateLock is held; the case then falls through into case 5,
        // which does nothing.
        case CONNECT_STATE_CONNECTED:
          Preconditions.checkNotNull(service);
          this.onConnectedLocked((T) service);
        case CONNECT_STATE_DISCONNECTING:
      }

    }
  }

  public void checkAvailabilityAndConnect() {
    // Any non-zero result moves to state 1, releasing a binding if one exists, and reports that
    // code to a new ConnectionResultCallback instead of binding; zero connects normally.
    int availability = this.availability.getAvailability(this.context, this.getMinApkVersion());
    if (availability != 0) {
      this.changeState(1, (IInterface)null);
      this.triggerNotAvailable(new BaseServiceClient.ConnectionResultCallback(), availability, (PendingIntent)null);
    } else {
      this.connect(new BaseServiceClient.ConnectionResultCallback());
    }
  }

  public final void checkConnected() {
    if (!this.isConnected()) {
      throw new IllegalStateException(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyvx"));
    }
  }

  /**
   * The listener is stored before changeState(2), and calling this while already bound first
   * releases the old request and raises disconnectCount inside changeState.
   */
  public void connect(ConnectionResultListener connectionResultListener) {
    Preconditions.checkNotNull(connectionResultListener, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyvy"));
    this.connectionResultListener = connectionResultListener;
    this.changeState(2, (IInterface)null);
  }

  public void disconnect() {
    // Raised first, so messages already queued carry an older count than anything posted after
    // this call.
    this.disconnectCount.incrementAndGet();
    synchronized(this.pendingCallbacks) {
      int size = this.pendingCallbacks.size();

      for(int i = 0; i < size; ++i) {
        ((ResultCallback)this.pendingCallbacks.get(i)).clearResult();
      }

      this.pendingCallbacks.clear();
    }

    // The broker is dropped before the state change, so a getRemoteService racing with this finds
    // no broker and only logs.
    synchronized(this.remoteServiceLock) {
      this.remoteService = null;
    }

    this.changeState(1, (IInterface)null);
  }

  /**
   * Writes the state name, the service descriptor with the identity hash of the service binder,
   * the broker binder hash, then the last connect, suspend and failure times that are above zero.
   */
  public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
    int state;
    IInterface service;
    // State and broker are read under separate locks, so the output can mix moments on either side
    // of a concurrent change.
    synchronized(this.stateLock) {
      state = this.connectState;
      service = this.serviceInterface;
    }

    IServiceBroker broker;
    synchronized(this.remoteServiceLock) {
      broker = this.remoteService;
    }

    writer.append(prefix).append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyvz"));
    switch (state) {
      case CONNECT_STATE_DISCONNECTED:
        writer.print(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyw}"));
        break;
      case 2:
        writer.print(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyw|"));
        break;
      case 3:
        writer.print(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyvu"));
        break;
      case CONNECT_STATE_CONNECTED:
        writer.print(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyvt"));
        break;
      case CONNECT_STATE_DISCONNECTING:
        writer.print(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyv{"));
        break;
      default:
        writer.print(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("tx{"));
    }

    writer.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyw~"));
    if (service == null) {
      writer.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("\u007fzz|"));
    } else {
      writer.append(this.getServiceDescriptor()).append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xrt~")).append(Integer.toHexString(System.identityHashCode(service.asBinder())));
    }

    writer.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyw\u007f"));
    if (broker == null) {
      writer.println(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("\u007fzz|"));
    } else {
      writer.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yywx")).println(Integer.toHexString(System.identityHashCode(broker.asBinder())));
    }

    // Locale.US fixes the date output regardless of the device locale.
    SimpleDateFormat sdf = new SimpleDateFormat(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yywy"), Locale.US);
    if (this.lastConnectedTime > 0L) {
      PrintWriter connectedWriter = writer.append(prefix).append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yywz"));
      long connectedTime = this.lastConnectedTime;
      String connectedDate = sdf.format(new Date(connectedTime));
      connectedWriter.println(connectedTime + dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u~") + connectedDate);
    }

    if (this.lastSuspendedTime > 0L) {
      writer.append(prefix).append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyw{"));
      int cause = this.connectionSuspendedCause;
      // Causes 1 to 3 print as fixed names; any other cause prints as its number.
      switch (cause) {
        case 1:
          writer.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyt|"));
          break;
        case 2:
          writer.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yywu"));
          break;
        case 3:
          writer.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yywt"));
          break;
        default:
          writer.append(String.valueOf(cause));
      }

      PrintWriter suspendedWriter = writer.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyt}"));
      long suspendedTime = this.lastSuspendedTime;
      String suspendedDate = sdf.format(new Date(suspendedTime));
      suspendedWriter.println(suspendedTime + dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u~") + suspendedDate);
    }

    if (this.lastFailedTime > 0L) {
      // The stored error code is printed as text through CommonStatusCodes.getStatusCodeString.
      writer.append(prefix).append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyt~")).append(CommonStatusCodes.getStatusCodeString(this.lastFailedErrorCode));
      PrintWriter failedWriter = writer.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyt\u007f"));
      long failedTime = this.lastFailedTime;
      String failedDate = sdf.format(new Date(failedTime));
      failedWriter.println(failedTime + dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u~") + failedDate);
    }
  }

  /**
   * Throws RuntimeException unless the client is connected and an endpoint has been built.
   */
  public String getEndpointPackageName() {
    if (this.isConnected()) {
      ServiceEndpoint endpoint = this.serviceEndpoint;
      if (endpoint != null) {
        return endpoint.getPackageName();
      }
    }

    throw new RuntimeException(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yytx"));
  }

  /**
   * Returns a new empty bundle on each call; getRemoteService places it as request.extras.
   */
  public Bundle getGetServiceRequestExtraArgs() {
    return new Bundle();
  }

  /**
   * Drives the availability check, the content-provider check in changeState and
   * getUseDynamicLookup.
   */
  public int getMinApkVersion() {
    return GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
  }

  /**
   * Builds the request from defaults, then overwrites package name, extras and, when given,
   * scopes; the account is chosen by requiresSignIn first and requiresAccount second.
   */
  public void getRemoteService(AccountAccessor accountAccessor, Set<Scope> scopes) {
    Bundle args = this.getGetServiceRequestExtraArgs();
    int gCoreServiceId = this.gCoreServiceId;
    String tag = this.attributionTag;
    int versionCode = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
    Scope[] emptyScopes = GetServiceRequest.EMPTY_SCOPES;
    Bundle emptyExtras = new Bundle();
    Feature[] defaultFeatures;
    Feature[] requestedFeatures = defaultFeatures = GetServiceRequest.EMPTY_FEATURES;
    GetServiceRequest request = new GetServiceRequest(6, gCoreServiceId, versionCode, (String)null, (IBinder)null, emptyScopes, emptyExtras, (Account)null, defaultFeatures, requestedFeatures, true, 0, false, tag);
    request.packageName = this.context.getPackageName();
    request.extras = args;
    if (scopes != null) {
      // toArray fills a new array, so later changes to the set do not reach the request.
      request.scopes = (Scope[])scopes.toArray(new Scope[0]);
    }

    // With sign-in required, a null getAccount is replaced by a fixed Account, and the accessor
    // binder is attached only when an accessor is passed.
    if (this.requiresSignIn()) {
      Account account = this.getAccount();
      if (account == null) {
        account = new Account(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x}tx"), dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yzz\u007f"));
      }

      request.account = account;
      if (accountAccessor != null) {
        request.binder = accountAccessor.asBinder();
      }
    } else if (this.requiresAccount()) {
      // Here the account may stay null, since getAccount returns null by default.
      request.account = this.getAccount();
    }
    request.features = BaseServiceClient.EMPTY_FEATURES;
    request.requiredFeatures = this.getApiFeatures();
    if (this.usesClientTelemetry()) {
      request.authenticated = true;
    }

    try {
      synchronized(this.remoteServiceLock) {
        IServiceBroker localValue = remoteService;
        // Without a broker, the request is only logged, and no callback or message follows.
        if (localValue != null) {
          int disconnectCount = this.disconnectCount.get();
          localValue.getService(new PostInitCallback(this, disconnectCount), request);
        } else {
          LogStub.log(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyqu"), dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyty"));
        }
      }
    } catch (DeadObjectException errorCode1) {
      LogStub.log(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyqu"), dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yytz"), errorCode1);
      this.triggerConnectionSuspended(3);
    } catch (SecurityException errorCode2) {
      throw errorCode2;
    } catch (RemoteException | RuntimeException errorCode3) {
      LogStub.log(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyqu"), dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yytz"), errorCode3);
      // Other failures are reported as status 8 with no binder through the same path a broker
      // reply would take.
      this.onPostInitHandler(8, (IBinder)null, (Bundle)null, this.disconnectCount.get());
    }
  }

  public Set<Scope> getScopes() {
    return Collections.emptySet();
  }

  /** Only a client that requires sign-in has scopes of its own outside a sign-in. */
  public Set<Scope> getScopesForConnectionlessNonSignIn() {
    // Without sign-in, this returns an empty set even when getScopes has entries.
    return this.requiresSignIn() ? this.getScopes() : Collections.emptySet();
  }

  /**
   * State 5 raises DeadObjectException; any other state except 4 raises IllegalStateException from
   * checkConnected; in state 4 the stored service is returned, cast unchecked to T.
   */
  public final T getService() throws DeadObjectException {
    synchronized(this.stateLock) {
      if (this.connectState == 5) {
        throw new DeadObjectException();
      } else {
        this.checkConnected();
        IInterface serviceInterface = this.serviceInterface;
        Preconditions.checkNotNull(serviceInterface, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyt{"));
        return (T) serviceInterface;
      }
    }
  }

  /**
   * Returns null when no broker has been set or after disconnect.
   */
  public IBinder getServiceBrokerBinder() {
    synchronized(this.remoteServiceLock) {
      IServiceBroker broker = remoteService;
      return broker == null?null:broker.asBinder();
    }
  }

  public Intent getSignInIntent() {
    throw new UnsupportedOperationException(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yytt"));
  }

  /**
   * True only for a minimum APK version of 211700000 or more; it affects only the non-local
   * endpoint.
   */
  public boolean getUseDynamicLookup() {
    return this.getMinApkVersion() >= 211700000;
  }

  public boolean isConnected() {
    synchronized(this.stateLock) {
      return this.connectState == 4;
    }
  }

  public boolean isConnecting() {
    synchronized(this.stateLock) {
      return this.connectState == 2 || connectState == 3;
    }
  }

  /**
   * Runs inside changeState with stateLock held, so overrides must not wait on another thread that
   * needs that lock.
   */
  public void onConnectedLocked(T service) {
    this.lastConnectedTime = System.currentTimeMillis();
  }

  public void onConnectionFailed(ConnectionResult result) {
    this.lastFailedErrorCode = result.getErrorCode();
    this.lastFailedTime = System.currentTimeMillis();
  }

  public void onConnectionSuspended(int cause) {
    this.connectionSuspendedCause = cause;
    this.lastSuspendedTime = System.currentTimeMillis();
  }

  /**
   * Message 1 carries the given count, not the current one, along with a ServiceValidationCallback
   * holding status, binder and response.
   */
  public void onPostInitHandler(int statusCode, IBinder service, Bundle response, int disconnectCount) {
    this.handler.sendMessage(this.handler.obtainMessage(1, disconnectCount, -1, new ServiceValidationCallback(this, statusCode, service, response)));
  }

  /**
   * The default runs the callback at once, on the caller's thread.
   */
  public void onUserSignOut(BaseServiceClient.SignOutCallback callback) {
    callback.onSignOut();
  }

  /**
   * Message 6 carries the current count as arg1 and the cause as arg2.
   */
  public void triggerConnectionSuspended(int cause) {
    this.handler.sendMessage(this.handler.obtainMessage(6, this.disconnectCount.get(), cause));
  }

  /**
   * Replaces the stored listener, then posts message 3 with the current count, the status code and
   * the pending intent.
   */
  public void triggerNotAvailable(ConnectionResultListener result, int statusCode, PendingIntent pendingIntent) {
    Preconditions.checkNotNull(result, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyvy"));
    this.connectionResultListener = result;
    this.handler.sendMessage(this.handler.obtainMessage(3, this.disconnectCount.get(), statusCode, pendingIntent));
  }

  public final String getClientClassName() {
    String name = this.clientClassName;
    // A null name falls back to the runtime class name of the context.
    return name != null ? name : this.context.getClass().getName();
  }

  public final void triggerUnknownError(int statusCode, Bundle extra, int disconnectCount) {
    // Message 7 carries the given count and a LocalFallbackCallback built with a null bundle.
    this.handler.sendMessage(this.handler.obtainMessage(7, disconnectCount, -1, new LocalFallbackCallback(this, statusCode, (Bundle)null)));
  }

  // --- ABSTRACT METHODS ---

  /**
   * Creates the service interface from the bound binder.
   *
   * @param service The binder of the bound service.
   */
  public abstract T createServiceInterface(IBinder service);

  /**
   * @return Whether a local fallback may be used.
   * */
  public boolean enableLocalFallback() {
    return false;
  }

  /**
   * @return The features this client requires from the service.
   */
  public Feature[] getApiFeatures() {
    return EMPTY_FEATURES;
  }

  /**
   * @return Features reported with the connection information, or null if there is none.
   */
  public final Feature[] getAvailableFeatures() {
    // Reads the volatile field once, so the null check and the read see the same response.
    GetServiceResponse values = this.connectionInfo;
    return values == null ? null : values.features;
  }

  /**
   * Provides the executor used when binding the service.
   *
   * @return an {@link Executor}, or {@code null} by default to use the default executor.
   */
  public Executor getBindServiceExecutor() {
    // Returning null lets bindServiceWithExecutor pick its own executor.
    return null;
  }

  /**
   * @return A client-supplied connection hint.
   */
  public Bundle getConnectionHint() {
    return null;
  }

  public final Context getContext() {
    return this.context;
  }

  public int getGCoreServiceId() {
    return this.gCoreServiceId;
  }

  public String getLastDisconnectMessage() {
    return this.lastDisconnectMessage;
  }

  /**
   * @return The action used to bind a service in this app's own package when retrying, or null if none.
   */
  public String getLocalStartServiceAction() {
    // A non-null value lets state 3 bind inside this app's package, and isServiceClassAvailable
    // requires one.
    return null;
  }

  public final Looper getLooper() {
    return this.looper;
  }

  /**
   * @return The service interface class name as a String.
   */
  public abstract String getServiceDescriptor();

  /**
   * @return The name of the action used to bind the service.
   */
  public abstract String getStartServiceAction();

  /**
   * @return The name of the target package for binding the service.
   */
  public String getStartServicePackage() {
    return dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x{zy");
  }

  /**
   * @return The telemetry configuration for client.
   */
  public ServiceFeatures getTelemetryConfiguration() {
    // Null until setConnectionInfo has run, or when the response has no serviceFeatures.
    GetServiceResponse connectionInfo = this.connectionInfo;
    return connectionInfo == null ? null : connectionInfo.serviceFeatures;
  }

  /**
   * @return Whether the service has connection information.
   */
  public boolean hasConnectionInfo() {
    return this.connectionInfo != null;
  }

  /**
   * @return Whether this client provides sign-in.
   */
  public boolean providesSignIn() {
    return false;
  }

  /**
   * @return Whether the account from {@link #getAccount()} is attached to the service request.
   */
  public boolean requiresAccount() {
    return false;
  }

  public boolean requiresGooglePlayServices() {
    return true;
  }

  /**
   * Decides how getRemoteService picks the account and whether getScopesForConnectionlessNonSignIn
   * returns getScopes.
   */
  public boolean requiresSignIn() {
    return false;
  }

  /**
   * @return Whether client telemetry is used.
   * */
  public boolean usesClientTelemetry() {
    // When true, getRemoteService sets request.authenticated and setConnectionInfo passes
    // telemetry data to ResultHolder.
    return false;
  }

  public Account getAccount() {
    return null;
  }

  /**
   * Default listener: on success it asks the broker for the service with no accessor and the
   * client's scopes, and on failure it forwards the result only when a failure listener was
   * supplied.
   */
  public class ConnectionResultCallback implements ConnectionResultListener {
    @Override
    public final void onConnectionResult(ConnectionResult result) {
      if (result.isSuccess()) {
        BaseServiceClient.this.getRemoteService((AccountAccessor)null, BaseServiceClient.this.getScopes());
      } else if (BaseServiceClient.this.connectionFailedListener != null) {
        BaseServiceClient.this.connectionFailedListener.onConnectionFailed(result);
      }

    }
  }

  public void disconnect(String reason) {
    // Stored before disconnecting, so getLastDisconnectMessage reports it as soon as disconnect
    // starts.
    this.lastDisconnectMessage = reason;
    this.disconnect();
  }

  /**
   * result must be non-null whenever usesClientTelemetry is true, since its serviceFeatures field
   * is read; the connection info passed on is null when serviceFeatures is null.
   */
  public static void setConnectionInfo(BaseServiceClient client, GetServiceResponse result) {
    client.connectionInfo = result;
    if (client.usesClientTelemetry()) {
      ServiceFeatures telResult = result.serviceFeatures;

      ResultHolder.getInstance().setResult(telResult == null?null:telResult.getConnectionInfo());
    }

  }

  /**
   * Reads the state under the lock, then posts outside it: in state 3 it sets retrying and posts
   * message 5, otherwise message 4, both with status 16 and the current count.
   */
  public static void scheduleConnectionTimeout(BaseServiceClient client, int cause) {
    int state;
    synchronized(client.stateLock) {
      state = client.connectState;
    }

    int what;
    if (state == 3) {
      client.retrying = true;
      what = 5;
    } else {
      what = 4;
    }

    client.handler.sendMessage(client.handler.obtainMessage(what, client.disconnectCount.get(), 16));
  }

  // Changes the state only if the client is still in the expected state.
  public static boolean trySetState(BaseServiceClient client, int expectedState, int newState, IInterface service) {
    synchronized(client.stateLock) {
      if (client.connectState != expectedState) {
        return false;
      } else {
        client.changeState(newState, service);
        return true;
      }
    }
  }

  /**
   * False while retrying, or when the descriptor or the local action is empty; otherwise true only
   * if Class.forName can load the descriptor, for example a descriptor naming a class bundled in
   * the app.
   */
  public static boolean isServiceClassAvailable(BaseServiceClient client) {
    boolean result = false;
    if (client.retrying != false || TextUtils.isEmpty(client.getServiceDescriptor()) || TextUtils.isEmpty(client.getLocalStartServiceAction())) {
      return result;
    }

    try {
      Class.forName(client.getServiceDescriptor());
      result = true;
    } catch (ClassNotFoundException notFound) {
      return result;
    }

    return result;
  }

  public static ConnectionResult getConnectionFailure(BaseServiceClient client) {
    return client.connectionFailure;
  }

  public static ConnectionCallbacks getConnectionCallbacks(BaseServiceClient client) {
    return client.connectionCallbacks;
  }

  public static ConnectionFailedListener getConnectionFailedListener(BaseServiceClient client) {
    return client.connectionFailedListener;
  }

  /**
   * Returns remoteServiceLock, the monitor that guards remoteService.
   */
  public static Object getStateLock(BaseServiceClient client) {
    return client.remoteServiceLock;
  }

  /**
   * Returns the live list, not a copy; disconnect changes it while holding the list's own monitor.
   */
  public static ArrayList getPendingCallbacks(BaseServiceClient client) {
    return client.pendingCallbacks;
  }

  public static void setConnectionFailure(BaseServiceClient client, ConnectionResult failure) {
    client.connectionFailure = failure;
  }

  public static void setRemoteService(BaseServiceClient client, IServiceBroker broker) {
    client.remoteService = broker;
  }

  // The given service is not used; the state is always set without one.
  public static void setStateInternal(BaseServiceClient client, int state, IInterface service) {
    // Since the service passed on is null, state 4 fails changeState's precondition through this
    // method.
    client.changeState(state, null);
  }

  public static boolean isRetrying(BaseServiceClient client) {
    // Reflects only what scheduleConnectionTimeout has set.
    return client.retrying;
  }

}
