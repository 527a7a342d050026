/*
 * Loads the maps module and builds one CreatorDelegate that the whole process shares through
 * static fields. createCreator checks service availability, and instantiateCreator builds the
 * creator from the module context's class loader, which getRemoteContext supplies. createCreator
 * then sends the context and resources to the creator. Both the context and the creator stay in
 * static fields once set. A native link failure clears the context and rebuilds the creator with
 * the LEGACY renderer.
 */
package app.maps.remote;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import app.availability.AvailabilityFacade;
import app.client2.Preconditions;
import app.lifecycle.ObjectWrapper;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.telnenor.security.StringDecoder;

import mitt.JamBank.LogStub;

public final class MapsModuleLoader
{
  public static final String TAG = "c0";
  @SuppressLint({"StaticFieldLeak"})
  public static Context remoteContext = null;
  /**
   * createCreator assigns this before the version check and initialization, so if a later step
   * throws, the next call returns this creator without repeating those steps.
   */
  public static CreatorDelegate creator = null;
  
  /**
   * Returns the cached creator when one exists. Otherwise any nonzero availability code is thrown
   * as a GooglePlayServicesNotAvailableException before anything is loaded.
   */
  public static CreatorDelegate createCreator(Context paramContext, MapsInitializer.Renderer paramResolutionResult)
    throws GooglePlayServicesNotAvailableException
  {
    Preconditions.checkNotNull(paramContext);
    LogStub.log(TAG, StringDecoder.decode("xyz~").concat(String.valueOf(paramResolutionResult)));
    if (creator != null) {
      return creator;
    }
    // A nonzero result stops the call before any module is loaded; that code is carried in the
    // thrown exception.
    int i = AvailabilityFacade.isServicesAvailable(paramContext, 13400000);
    if (i != 0) {
      throw new GooglePlayServicesNotAvailableException(i);
    }
    creator = instantiateCreator(paramContext, paramResolutionResult);
    int apiVersion;
    try
    {
      // The version decides whether the creator also receives the module context; only version 2
      // gets it.
      apiVersion = creator.getApiVersion();
    }
    catch (RemoteException localRemoteException)
    {
      throw new RuntimeRemoteException(localRemoteException);
    }
    if (apiVersion == 2) {
      try
      {
        creator.setRemoteContext(ObjectWrapper.wrap(getRemoteContext(paramContext, paramResolutionResult)));
      }
      catch (UnsatisfiedLinkError localUnsatisfiedLinkError)
      {
        // Native code failed to link: retry with the local module
        LogStub.log(TAG, StringDecoder.decode("tzuy"));
        // Clearing the cached context makes getRemoteContext load again for LEGACY, and the creator
        // built from it replaces the cached one.
        remoteContext = null;
        creator = instantiateCreator(paramContext, MapsInitializer.Renderer.LEGACY);
      }
      catch (RemoteException localRemoteException)
      {
        throw new RuntimeRemoteException(localRemoteException);
      }
    }
    try
    {
      CreatorDelegate localCreatorDelegate = creator;
      // After the LEGACY retry, this returns the cached LEGACY context rather than one for the
      // renderer passed in, because instantiateCreator has already refilled remoteContext.
      Context localContext = getRemoteContext(paramContext, paramResolutionResult);
      // Initialization receives the module's resources wrapped as a handle. RemoteExceptions from
      // every step surface as RuntimeRemoteException.
      localCreatorDelegate.initializeWithVersion(ObjectWrapper.wrap(localContext.getResources()), 18020000);
    }
    catch (RemoteException localRemoteException)
    {
      throw new RuntimeRemoteException(localRemoteException);
    }
    return creator;
  }
  
  public static Context getFallbackContext(Exception paramException, Context paramContext)
  {
    // Logs the failure and returns the AvailabilityFacade context, so getRemoteContext yields a
    // context instead of throwing.
    LogStub.log(TAG, StringDecoder.decode("tzuz"), paramException);
    return AvailabilityFacade.createRemoteContext(paramContext);
  }
  
  public static Context getRemoteContext(Context paramContext, MapsInitializer.Renderer paramResolutionResult)
  {
    // The cache ignores the renderer, so a later call with a different renderer gets the first
    // context.
    if (remoteContext != null) {
      return remoteContext;
    }
    String str1;
    // LEGACY selects one module name, and any other value, null included, selects the other.
    if (paramResolutionResult == MapsInitializer.Renderer.LEGACY) {
      str1 = StringDecoder.decode("tzu{");
    } else {
      str1 = StringDecoder.decode("tzut");
    }
    try
    {
      paramContext = DynamiteModule.load(paramContext, DynamiteModule.PREFER_REMOTE, str1).getModuleContext();
    }
    catch (Exception localException1)
    {
      String str2 = StringDecoder.decode("tzuu");
      // The backup name is tried only when the first name differs from it, so a failure on the
      // backup name goes straight to the fallback instead of loading the same name twice.
      if (!str1.equals(str2)) {
        try
        {
          LogStub.log(TAG, StringDecoder.decode("tzz|"));
          paramContext = DynamiteModule.load(paramContext, DynamiteModule.PREFER_REMOTE, str2).getModuleContext();
        }
        catch (Exception localException2)
        {
          paramContext = getFallbackContext(localException2, paramContext);
        }
      } else {
        paramContext = getFallbackContext(localException1, paramContext);
      }
    }
    // Whatever context results, the fallback included, is cached, so a failed load is not retried
    // later in the process.
    remoteContext = paramContext;
    return paramContext;
  }
  
  public static CreatorDelegate instantiateCreator(Context paramContext, MapsInitializer.Renderer paramResolutionResult)
  {
    LogStub.log(TAG, StringDecoder.decode("tzz}"));
    ClassLoader localClassLoader = getRemoteContext(paramContext, paramResolutionResult).getClassLoader();
    String str = StringDecoder.decode("tzz~");
    Object localObject;
    try
    {
      // The class is created through its no-argument constructor by newInstance; a missing class
      // becomes IllegalStateException.
      localObject = newInstance(Preconditions.checkNotNull(localClassLoader).loadClass(str));
    }
    catch (ClassNotFoundException localClassNotFoundException)
    {
      throw new IllegalStateException(StringDecoder.decode("tzzx"), localClassNotFoundException);
    }
    // The instance has to be an IBinder; any other type fails this cast with ClassCastException.
    IBinder localIBinder = (IBinder)localObject;
    if (localIBinder == null) {
      return null;
    }
    // Uses the same descriptor as CreatorDelegateProxy; an implementation in this process is used
    // directly, and otherwise the binder is wrapped in the proxy.
    IInterface localIInterface = localIBinder.queryLocalInterface(StringDecoder.decode("tzz\u007f"));
    if ((localIInterface instanceof CreatorDelegate)) {
      return (CreatorDelegate)localIInterface;
    }
    return new CreatorDelegateProxy(localIBinder);
  }
  
  public static Object newInstance(Class paramClass)
  {
    try
    {
      // Both reflective failures are rethrown as IllegalStateException with the class name
      // appended to the message, so callers handle a single unchecked type.
      return paramClass.newInstance();
    }
    catch (InstantiationException localInstantiationException)
    {
      throw new IllegalStateException(StringDecoder.decode("tzzz").concat(paramClass.getName()), localInstantiationException);
    }
    catch (IllegalAccessException localIllegalAccessException)
    {
      throw new IllegalStateException(StringDecoder.decode("tzzy").concat(paramClass.getName()), localIllegalAccessException);
    }
  }
}
