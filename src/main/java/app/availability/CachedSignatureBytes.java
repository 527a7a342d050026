package app.availability;

import java.lang.ref.WeakReference;

public abstract class CachedSignatureBytes extends SignatureBytes
{
	/**
	 * Reference to a cached signature bytes value; any time the cached value is not reachable, it will be
	 * recalculated.
	 */
	public static final WeakReference emptyRef = new WeakReference(null);
	public WeakReference cachedBytes;

	public CachedSignatureBytes(byte[] bytes)
	{
		super(bytes);
		cachedBytes = emptyRef;
	}

	public abstract byte[] computeBytes();

	/**
	 * Bytes are recomputed whenever the weak reference has been cleared; the lock keeps concurrent
	 * callers from computing twice.
	 */
	@Override
	public final byte[] getSignatureBytes()
	{
		synchronized (this)
		{
			byte[] bytes = (byte[]) this.cachedBytes.get();
			if (bytes == null)
			{
				bytes = computeBytes();
				cachedBytes = new WeakReference(bytes);
			}
			return bytes;
		}
	}
}
