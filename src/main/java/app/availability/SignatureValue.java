/*
 * Keeps the full signature array for comparison but hashes only its first 25 bytes, zero-padded
 * when shorter.
 */
package app.availability;

import java.util.Arrays;

public final class SignatureValue extends SignatureBytes
{
	public final byte[] bytes;

	public SignatureValue(byte[] bytes)
	{
		super(Arrays.copyOfRange(bytes, 0, 25));
		this.bytes = bytes;
	}

	@Override
	public final byte[] getSignatureBytes()
	{
		return bytes;
	}
}
