/*
 * Applies a CipherEngine with default settings and the held key to a string, and returns null for
 * null input.
 */
package secure;

import javax.crypto.SecretKey;

import crypto.CipherEngine;
import crypto.CipherSettings;

public class KeyedCipher {
    public SecretKey key;

    public KeyedCipher(SecretKey key) {
        this.key = key;
    }

    public String transform(String data) {
        return data == null ? null : new CipherEngine(CipherSettings.DEFAULT).apply(data, key);
    }
}
