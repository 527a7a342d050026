/*
 * Base for signature values that compare by content across SignatureProvider objects. The hash is
 * fixed at construction from exactly 25 bytes, and equals first compares hashes, then unwraps the
 * other side's bytes and compares them with this side's getSignatureBytes.
 */
package app.availability;

import android.os.RemoteException;

import com.telnenor.security.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import mitt.JamBank.LogStub;

import app.client2.ParcelableBase;
import app.client2.Preconditions;
import app.client2.SignatureProvider;
import app.lifecycle.DynamicBinder;
import app.lifecycle.ObjectWrapper;

public abstract class SignatureBytes extends ParcelableBase
{
	public final int hashCode;

	public SignatureBytes(byte[] bytes)
	{
		// Only the 25 bytes passed here form the hash; getSignatureBytes may later return a longer
		// array.
		Preconditions.checkArgument(bytes.length == 25);
		hashCode = Arrays.hashCode(bytes);
	}

	public static byte[] toBytes(String value)
	{
		try
		{
			return value.getBytes(StringDecoder.decode("\u007f|v"));
		}
		catch (UnsupportedEncodingException e)
		{
			// Failing to encode is rethrown as an error, so callers never handle a checked
			// exception.
			throw new AssertionError(e);
		}
	}

	public abstract byte[] getSignatureBytes();

	@Override
	public final int getHash()
	{
		return hashCode;
	}

	@Override
	public final DynamicBinder getWrappedBytes()
	{
		return ObjectWrapper.wrap(getSignatureBytes());
	}

	@Override
	public final boolean equals(Object other)
	{
		if ((other != null) && ((other instanceof SignatureProvider)))
			try
			{
				SignatureProvider signatureProvider = (SignatureProvider) other;
				// A differing hash rejects cheaply; a null wrapped value or a RemoteException also
				// yields false.
				if (signatureProvider.getHash() != hashCode)
					return false;
				DynamicBinder wrappedBytes = signatureProvider.getWrappedBytes();
				if (wrappedBytes == null)
					return false;
				byte[] otherBytes = (byte[]) ObjectWrapper.unwrap(wrappedBytes);
				return Arrays.equals(getSignatureBytes(), otherBytes);
			}
			catch (RemoteException e)
			{
				LogStub.log(StringDecoder.decode("x{wy"), StringDecoder.decode("xzsx"), e);
				return false;
			}
		return false;
	}

	@Override
	public final int hashCode()
	{
		return hashCode;
	}
}
