/*
 * Decides whether a package is signed with one of the known signatures, through a lazily built
 * process-wide instance. matchSignature compares a package's single signature against candidates,
 * isPackageAllowed picks which candidates apply, and isGooglePackage adds
 * AvailabilityUtil.isPlayAvailable as a gate for the test-key case.
 */
package app.availability;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.errorprone.annotations.RestrictedInheritance;
import com.telnenor.security.StringDecoder;

import mitt.JamBank.LogStub;

import app.client2.Preconditions;

@RestrictedInheritance(allowedOnPath = ".*java.*/com/google/android/gms/common/testing/.*", explanation = "Sub classing of GMS Core's APIs are restricted to testing fakes.", link = "go/gmscore-restrictedinheritance")
public class PackageSignatureChecker
{
	public static PackageSignatureChecker instance;
	public final Context appContext;

	public PackageSignatureChecker(Context context)
	{
		appContext = context.getApplicationContext();
	}

	public static PackageSignatureChecker getInstance(Context context)
	{
		Preconditions.checkNotNull(context);
		synchronized (PackageSignatureChecker.class)
		{
			// The first caller's context builds the instance and initializes SignatureSets once;
			// contexts passed in later calls are ignored.
			if (instance == null)
			{
				SignatureSets.initialize(context);
				instance = new PackageSignatureChecker(context);
			}
		}
		return instance;
	}

	public static final SignatureBytes matchSignature(PackageInfo info, SignatureBytes... signatures)
	{
		if (info.signatures == null)
			return null;
		// Packages with zero or several signatures never match; only those with exactly one are
		// compared.
		if (info.signatures.length != 1)
		{
			LogStub.log(StringDecoder.decode("xzs}"), StringDecoder.decode("xzs~"));
			return null;
		}
		SignatureValue signatureValue = new SignatureValue(info.signatures[0].toByteArray());
		for (int i = 0; i < signatures.length; i++)
			if (signatures[i].equals(signatureValue))
				return signatures[i];
		return null;
	}

	public static final boolean isPackageAllowed(PackageInfo info, boolean allowTestKeys)
	{
		if (allowTestKeys && info != null)
			if (StringDecoder.decode("xzr|").equals(info.packageName) || StringDecoder.decode("x{zy").equals(info.packageName))
			{
				// For the two decoded package names, test keys stay allowed only when the
				// application flags share a bit with 0x81, that is bit 0x01 or 0x80; a null
				// application info turns the allowance off.
				allowTestKeys = (info.applicationInfo != null) && ((info.applicationInfo.flags & 0x81) != 0);
			}
		return (info != null) && (info.signatures != null) && ((allowTestKeys ? matchSignature(info, KnownSignatures.allowed) : matchSignature(info, KnownSignatures.allowed[0])) != null);
	}

	public boolean isGooglePackage(PackageInfo packageInfo)
	{
		if (packageInfo != null)
		{
			if (isPackageAllowed(packageInfo, false))
				return true;
			// A package that matches only with test keys passes solely when isPlayAvailable is
			// true, and otherwise the rejection is logged.
			if (isPackageAllowed(packageInfo, true))
			{
				if (AvailabilityUtil.isPlayAvailable(appContext))
					return true;
				LogStub.log(StringDecoder.decode("xzs}"), StringDecoder.decode("xzs\u007f"));
			}
		}
		return false;
	}
}
