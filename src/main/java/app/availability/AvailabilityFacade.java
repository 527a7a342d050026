/*
 * Re-exposes the static availability helpers of AvailabilityUtil under a second class name: each
 * static method passes its arguments through unchanged and returns the parent's result, and
 * SERVICES_VERSION_CODE mirrors VERSION_CODE.
 */
package app.availability;

import android.content.Context;
import android.content.res.Resources;

/**
 * This class delegates every public call to its superclass.
 */
public final class AvailabilityFacade extends AvailabilityUtil
{
	@Deprecated
	public static final int SERVICES_VERSION_CODE = AvailabilityUtil.VERSION_CODE;

	public AvailabilityFacade()
	{
		super();
	}

	public static Context createRemoteContext(Context context)
	{
		return AvailabilityUtil.createRemoteContext(context);
	}

	public static Resources getRemoteResources(Context context)
	{
		return AvailabilityUtil.getRemoteResources(context);
	}

	@Deprecated
	public static int isServicesAvailable(Context context, int minVersion)
	{
		return AvailabilityUtil.isServicesAvailable(context, minVersion);
	}
}
