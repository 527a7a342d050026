/*
 * Builds, checks and creates 256-bit secret keys in a key store for encryption and decryption.
 * keySpec is built once from a fixed alias. ensureKey first checks a spec against the exact
 * settings buildKeySpec uses. Then, while holding keyLock, it creates the key only if the alias is
 * not already present, and it returns the alias.
 */
package app.keystore;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.ProviderException;
import java.util.Arrays;

import javax.crypto.KeyGenerator;

/**
 * Generates key store keys after checking their specs.
 */
@Deprecated
public final class KeyStoreHelper
{
	public static final KeyGenParameterSpec keySpec;
	public static final Object keyLock;
	
	static
	{
		// Built once when the class loads, so every caller of the shared spec gets the same alias
		// and settings.
		keySpec = buildKeySpec(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xxwt"));
		
		// Makes the exists-then-generate steps in ensureKey happen one thread at a time, so two
		// threads cannot both find the alias missing and both generate a key.
		keyLock = new Object();
	}
	
	public static KeyGenParameterSpec buildKeySpec(String keyAlias)
	{
		KeyGenParameterSpec	keySpec;
		
		keySpec = new KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
				.setBlockModes(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("\u007frq~"))
				.setEncryptionPaddings(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xxwu"))
				.setKeySize(256)
				.build();
		
		return keySpec;
	}
	
	public static void generateKey(KeyGenParameterSpec keySpec) throws GeneralSecurityException
	{
		KeyGenerator keyGen;

		try
		{
			keyGen = KeyGenerator.getInstance(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("z\u007fp"),
					dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("z\u007fs"));

			keyGen.init(keySpec);
			keyGen.generateKey();
		}
		catch (ProviderException pe)
		{
			// ProviderException is unchecked. Wrapping it keeps the message and cause and lets
			// callers handle key-creation failures through the declared GeneralSecurityException.
			throw new GeneralSecurityException(pe.getMessage(), pe);
		}
	}
	
	public static String ensureKey(KeyGenParameterSpec keySpec)
			throws GeneralSecurityException, IOException
	{
		// Runs before the lock is taken, so a rejected spec throws IllegalArgumentException
		// without touching the key store.
		validateSpec(keySpec);

		synchronized (keyLock)
		{
			if (!keyExists(keySpec.getKeystoreAlias()))
			{
				generateKey(keySpec);
			}
		}

		return keySpec.getKeystoreAlias();
	}
	
	public static boolean keyExists(String keyAlias) throws GeneralSecurityException, IOException
	{
		boolean exists;
		KeyStore keyStore;
		
		keyStore = KeyStore.getInstance(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("z\u007fs"));

		// Loading with null opens a provider-backed store without a stream or password. Without a
		// load, containsAlias throws KeyStoreException.
		keyStore.load(null);

		exists = keyStore.containsAlias(keyAlias);
		
		return exists;
	}
	
	public static void validateSpec(KeyGenParameterSpec keySpec)
	{
		// Each check compares with the values set in buildKeySpec, so a spec from buildKeySpec
		// passes every one of them.
		if (keySpec.getKeySize() != 256)
		{
			throw new IllegalArgumentException(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}srty")
					+ keySpec.getKeySize() + dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}srtx"));
		}
		// Arrays.equals requires exactly that one mode, so a spec that lists it alongside another
		// mode is rejected too.
		if (!Arrays.equals(keySpec.getBlockModes(), new String[]{dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("\u007frq~")}))
		{
			throw new IllegalArgumentException(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}srtz")
					+ Arrays.toString(keySpec.getBlockModes()));
		}
		if (keySpec.getPurposes() != (KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT))
		{
			throw new IllegalArgumentException(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}srt{")
					+ keySpec.getPurposes());
		}
		if (!Arrays.equals(keySpec.getEncryptionPaddings(), new String[]{dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xxwu")}))
		{
			throw new IllegalArgumentException(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}sr{r")
					+ Arrays.toString(keySpec.getEncryptionPaddings()));
		}
		// A key that needs user authentication must stay usable for at least one second
		// afterwards. A duration of zero or less is refused.
		if (keySpec.isUserAuthenticationRequired()
				&& keySpec.getUserAuthenticationValidityDurationSeconds() < 1)
		{
			throw new IllegalArgumentException(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}sr{s"));
		}
	}
}
