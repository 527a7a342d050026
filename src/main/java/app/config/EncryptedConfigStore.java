package app.config;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.SecretKey;

import app.config.api.ConfigStore;
import mitt.JamBank.LogStub;

/**
 * Config values stored encrypted (hex text of ConfigCrypto's layout), decrypted with the key
 * derived from the params once, when the store is made.
 */
public class EncryptedConfigStore implements ConfigStore {
    public final SecretKey key;

    public EncryptedConfigStore(KeyParams params) {
        SecretKey derived = null;
        try {
            derived = ConfigCrypto.deriveKey(params);
        } catch (GeneralSecurityException e) {
            LogStub.log(EncryptedConfigStore.class.getSimpleName(), e);
        }
        key = derived;
    }

    /** The decrypted value; the default when the value is missing or can't be decrypted. */
    @Override
    public String getString(String encryptedValue, String defaultValue) {
        if (key == null || encryptedValue == null) {
            return defaultValue;
        }
        try {
            return new String(ConfigCrypto.decrypt(key, TextCodec.decode(encryptedValue)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            LogStub.log(EncryptedConfigStore.class.getSimpleName(), e);
            return defaultValue;
        }
    }
}
