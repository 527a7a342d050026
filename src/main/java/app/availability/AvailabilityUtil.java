/*
 * Static checks on whether a decoded services package is installed, signed with an allowed key,
 * new enough and enabled, plus helpers that classify the integer codes those checks return.
 * isServicesAvailable is the main path: it checks the caller's manifest value, looks packages up
 * through PackageManager, has PackageSignatureChecker vet their signatures, and returns 0 or an
 * error code. Process-wide state sits in static fields: validPackage and checkedPackage cache
 * isPlayAvailable's one-time result, notificationCleared lets cancelNotification run once, and
 * signatureCheckDisabled skips the manifest check.
 */
package app.availability;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.UserManager;
import android.util.Log;

import com.google.android.gms.common.GooglePlayServicesIncorrectManifestValueException;
import com.google.android.gms.common.GooglePlayServicesMissingManifestValueException;
import com.telnenor.security.StringDecoder;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import mitt.JamBank.LogStub;

import app.client2.MetaDataLoader;
import app.client2.Preconditions;
import app.platform.DeviceFeatures;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.common.util.zza;
import com.google.android.gms.common.wrappers.Wrappers;

public class AvailabilityUtil
{
	public static boolean validPackage;
	public static boolean checkedPackage;
	@Deprecated
	public static final int VERSION_CODE = 12451000;
	public static final AtomicBoolean notificationCleared = new AtomicBoolean();
	public static final AtomicBoolean signatureCheckDisabled = new AtomicBoolean();

	public AvailabilityUtil()
	{
	}

	/**
	 * Returns null rather than throwing when the decoded package is not installed, and
	 * getRemoteResources below follows the same rule, so callers must handle null.
	 */
	public static Context createRemoteContext(Context context)
	{
		try
		{
			return context.createPackageContext(StringDecoder.decode("x{zy"), 3);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return null;
		}
	}

	public static Resources getRemoteResources(Context context)
	{
		try
		{
			return context.getPackageManager().getResourcesForApplication(StringDecoder.decode("x{zy"));
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return null;
		}
	}

	/**
	 * The package lookup runs at most once per process, and later calls reuse validPackage.
	 */
	public static boolean isPlayAvailable(Context context)
	{
		if (!checkedPackage)
			try
			{
				PackageInfo packageInfo = Wrappers.packageManager(context).getPackageInfo(StringDecoder.decode("x{zy"), 64);
				PackageSignatureChecker packageSignatureChecker = PackageSignatureChecker.getInstance(context);
				// True only when the package is rejected against the first allowed signature alone
				// but accepted once test keys are allowed, so a package matching the first
				// signature leaves validPackage false.
				if ((packageInfo != null) && (!packageSignatureChecker.isPackageAllowed(packageInfo, false)) && (packageSignatureChecker.isPackageAllowed(packageInfo, true)))
					validPackage = true;
				else
					validPackage = false;
			}
			catch (PackageManager.NameNotFoundException e)
			{
				// On a missing package validPackage keeps its earlier value, false by default, and
				// the finally block still marks the check as done, so it is never retried.
				LogStub.log(StringDecoder.decode("x{{{"), StringDecoder.decode("x{{t"), e);
			}
			finally
			{
				checkedPackage = true;
			}
		// Also true whenever hasExpectedBuildType is false, whatever the package check found.
		return (validPackage) || (!DeviceFeatures.hasExpectedBuildType());
	}

	/**
	 * Returns 0 on success, 1 when the services package or its application info is missing, 2 when
	 * its version is too old, 3 when it is disabled, and 9 on any signature failure. A missing or
	 * mismatched manifest value throws instead of returning a code.
	 */
	@Deprecated
	public static int isServicesAvailable(Context context, int minVersion)
	{
		String tag = StringDecoder.decode("x{{{");
		try
		{
			// The probe only logs when the resource cannot be read and never stops the check.
			context.getResources().getString(ResourceIds.errorStringRes);
		}
		catch (Throwable throwable)
		{
			LogStub.log(tag, StringDecoder.decode("x{{u"));
		}
		String packageName = context.getPackageName();
		String servicesPackage = StringDecoder.decode("x{zy");
		// The services package itself, or any caller once signatureCheckDisabled is set, skips the
		// manifest check. For other callers a value of 0 throws the missing-value exception, and
		// any value other than VERSION_CODE, such as 12451000 minus one, throws the
		// incorrect-value exception.
		if (!servicesPackage.equals(packageName) && !signatureCheckDisabled.get())
		{
			int metaValue = MetaDataLoader.getMetaDataInt(context);
			if (metaValue == 0)
				throw new GooglePlayServicesMissingManifestValueException();
			if (metaValue != VERSION_CODE)
				throw new GooglePlayServicesIncorrectManifestValueException(metaValue);
		}
		// b is true only when neither device feature is supported, and only then is the second
		// package required and vetted.
		boolean b = !DeviceFeatures.isFeatureThreeSupported(context) && !DeviceFeatures.isFeatureFiveSupported(context);
		Preconditions.checkArgument(minVersion >= 0);
		String packageName2 = context.getPackageName();
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packageInfo = null;
		if (b)
			try
			{
				// 8256 is 8192 plus 64, so this lookup includes the same 64 flag used for the
				// services package below, which the signature comparison later relies on.
				packageInfo = packageManager.getPackageInfo(StringDecoder.decode("xzr|"), 8256);
			}
			catch (PackageManager.NameNotFoundException e)
			{
				LogStub.log(tag, packageName2 + StringDecoder.decode("xzr}"));
				return 9;
			}
		PackageInfo packageInfo1;
		try
		{
			packageInfo1 = packageManager.getPackageInfo(servicesPackage, 64);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			LogStub.log(tag, packageName2 + StringDecoder.decode("xzru"));
			return 1;
		}
		PackageSignatureChecker packageSignatureChecker = PackageSignatureChecker.getInstance(context);
		// The services package must match either allowed signature, with the test-key rule applied
		// inside isPackageAllowed.
		if (!packageSignatureChecker.isPackageAllowed(packageInfo1, true))
		{
			LogStub.log(tag, packageName2 + StringDecoder.decode("xzr~"));
			return 9;
		}
		if (b)
		{
			Preconditions.checkNotNull(packageInfo);
			if (!packageSignatureChecker.isPackageAllowed(packageInfo, true))
			{
				LogStub.log(tag, packageName2 + StringDecoder.decode("xzr\u007f"));
				return 9;
			}
			// Both packages must carry the same first signature; an allowed but different key
			// still yields 9.
			if ((packageInfo != null) && !packageInfo.signatures[0].equals(packageInfo1.signatures[0]))
			{
				LogStub.log(tag, packageName2 + StringDecoder.decode("xzrx"));
				return 9;
			}
		}
		// Both versions pass through zza.zza before comparing, so raw version codes are never
		// compared directly.
		if (zza.zza(packageInfo1.versionCode) < zza.zza(minVersion))
		{
			int versionCode = packageInfo1.versionCode;
			LogStub.log(tag, StringDecoder.decode("xzry") + packageName2 + StringDecoder.decode("xzrz") + minVersion + StringDecoder.decode("xzr{") + versionCode);
			return 2;
		}
		ApplicationInfo applicationInfo = packageInfo1.applicationInfo;
		// Falls back to a direct lookup when the package info carries no application info; failure
		// here is logged as unexpected and returns 1.
		if (applicationInfo == null)
			try
			{
				applicationInfo = packageManager.getApplicationInfo(servicesPackage, 0);
			}
			catch (PackageManager.NameNotFoundException e)
			{
				Log.wtf(tag, packageName2 + StringDecoder.decode("xzrt"), e);
				return 1;
			}
		return !applicationInfo.enabled ? 3 : 0;
	}

	@Deprecated
	public static String getErrorString(int errorCode)
	{
		return ConnectionResult.errorCodeToString(errorCode);
	}

	/**
	 * Exactly the non-zero codes isServicesAvailable returns (1, 2, 3 and 9) count as recoverable;
	 * every other value, 0 included, does not.
	 */
	@Deprecated
	public static boolean isRecoverableError(int errorCode)
	{
		switch (errorCode)
		{
			case 1:
			case 2:
			case 3:
			case 9:
				return true;
		}
		return false;
	}

	@Deprecated
	public static boolean shouldRetryError(Context context, int errorCode)
	{
		// Code 18 always retries, code 1 retries only while isPackageEnabled reports the services
		// package enabled or being installed, and all other codes never retry.
		if (errorCode == 18)
			return true;
		if (errorCode == 1)
			return isPackageEnabled(context, StringDecoder.decode("x{zy"));
		return false;
	}

	@TargetApi(18)
	public static boolean isUserRestricted(Context context)
	{
		// Below that platform level this always returns false; above it, true only when the
		// caller's own restriction bundle maps the decoded key to the decoded value.
		if ((PlatformVersion.isAtLeastJellyBeanMR2()))
		{
			UserManager userManager = (UserManager) Preconditions.checkNotNull(context.getSystemService(StringDecoder.decode("~zt~")));
			Bundle appRestrictions = userManager.getApplicationRestrictions(context.getPackageName());
			if ((appRestrictions != null) && (StringDecoder.decode("{xt").equals(appRestrictions.getString(StringDecoder.decode("xzs|")))))
				return true;
		}
		return false;
	}

	@TargetApi(21)
	public static boolean isPackageEnabled(Context context, String packageName)
	{
		// The services package skips the user-restriction check applied to other packages further
		// down.
		boolean isServices = packageName.equals(StringDecoder.decode("x{zy"));
		if (PlatformVersion.isAtLeastLollipop())
		{
			List<PackageInstaller.SessionInfo> allSessions;
			try
			{
				allSessions = context.getPackageManager().getPackageInstaller().getAllSessions();
			}
			catch (Exception ignored)
			{
				// If the installer sessions cannot be read, the method returns false at once
				// without trying the application-info lookup.
				return false;
			}
			// Any open install session for the package counts as enabled, even before the package
			// exists.
			for (PackageInstaller.SessionInfo sessionInfo : allSessions)
				if (packageName.equals(sessionInfo.getAppPackageName()))
					return true;
		}
		PackageManager packageManager = context.getPackageManager();
		try
		{
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 8192);
			if (isServices)
			{
				return applicationInfo.enabled;
			}
			else
			{
				// For other packages the result is true only when the app is enabled and
				// isUserRestricted is false.
				return (((!applicationInfo.enabled) || (AvailabilityUtil.isUserRestricted(context)) ? 0 : 1) != 0);
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return false;
		}
	}

	@Deprecated
	public static void cancelNotification(Context context)
	{
		// getAndSet makes this run once per process, even if the cancel below throws a
		// SecurityException, which is swallowed.
		if (notificationCleared.getAndSet(true))
			return;
		try
		{
			NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode("}rz~"));
			if (notificationManager != null)
				notificationManager.cancel(10436);
		}
		catch (SecurityException ignored)
		{ }
	}
}
