/*
 * Finds the broadcast receivers that match an intent and sends each of them its own copy of the
 * intent, limited to that receiver's package. On API 26 and up, sendBroadcastCompat first tries a
 * copy whose action is replaced. It sends the caller's intent unchanged only if that attempt
 * throws BroadcastException. Both paths go through sendBroadcast, which does the lookup with
 * queryReceivers.
 */
package app.broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import java.util.Collections;
import java.util.List;

import connection.BroadcastException;

public class Broadcasts
{
	public static List<ResolveInfo> queryReceivers(Context context, Intent intent)
	{
		List<ResolveInfo> result;
		
		result = context.getPackageManager().queryBroadcastReceivers(intent, 0);
		// A null result becomes an empty list, so callers can call size() without checking for
		// null.
		if(result == null)
		{
			result = Collections.emptyList();
		}
		
		return result;
	}
	
	public static void sendBroadcastCompat(Context context, Intent intent) throws BroadcastException
	{
		// Records whether the attempt with the replaced action got through. Below API 26 it stays
		// false, so the original intent is sent.
		boolean once = false;
		
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			Intent newIntent;
			
			// Works on a copy so that setting the action leaves the caller's intent as it was,
			// because the fallback still needs it in that form.
			newIntent = new Intent(intent);
			newIntent.setAction(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("zyu"));
			
			try
			{
				sendBroadcast(context, newIntent);
				
				once = true;
			}
			catch(BroadcastException e)
			{
				// fall back to the original intent below
			}
		}
		
		if(!once)
		{
			sendBroadcast(context, intent);
		}
	}
	
	/**
	 * Throws when no receiver matches; otherwise sends one copy per receiver, limited to its
	 * receiver's package.
	 */
	public static void sendBroadcast(Context context, Intent intent) throws BroadcastException
	{
		List<ResolveInfo> list;
		
		list = queryReceivers(context, intent);
		if(list.size() == 0)
		{
			throw new BroadcastException(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("zyz") + intent.toString());
		}
		
		for(ResolveInfo ri : list)
		{
			Intent newIntent;
			
			// A new copy for each receiver keeps one receiver's setPackage out of the next pass
			// and out of the caller's intent.
			newIntent = new Intent(intent);
			if(ri != null)
			{			
				newIntent.setPackage(ri.activityInfo.packageName);
				context.sendBroadcast(newIntent);
			}
		}
	}
}
