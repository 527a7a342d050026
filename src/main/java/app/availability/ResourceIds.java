/*
 * Holds one fixed resource id, which isServicesAvailable reads as a probe.
 */
package app.availability;

public final class ResourceIds
{
	public  static final int errorStringRes;

	static
	{
		errorStringRes = 2131755124;
	}
}
