package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Decrypts a stored value: Base64 text of the IV followed by the cipher text, giving the UTF-8
 * plain text.
 */
public class CipherEngine {
    public final CipherSettings settings;

    public CipherEngine(CipherSettings settings) {
        this.settings = settings;
    }

    public String apply(String data, SecretKey key) {
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        try {
            Cipher cipher = Cipher.getInstance(settings.transformation);
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(settings.tagBits, bytes, 0, settings.ivLength));
            return new String(cipher.doFinal(bytes, settings.ivLength, bytes.length - settings.ivLength),
                    StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
