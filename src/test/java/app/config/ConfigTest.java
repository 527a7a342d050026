package app.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;

import javax.crypto.SecretKey;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The names that the config code reads (resource prefixes, JSON keys, the path separator, the
 * cipher and charset names) are all hidden behind decoder calls; with the pass-through decoder
 * each is empty text, so these tests check what the code does with those values.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigTest {

    static KeyParams params(String salt) {
        return new KeyParams("0a0b0c0d", "01020304", "a0b0c0d0", salt, "PBKDF2WithHmacSHA1", 1000);
    }

    @Test
    public void aCachingSourceReadsTheAppConfigurationAndKeepsWhatItRead() {
        Context app = RuntimeEnvironment.getApplication();
        CachingConfigSource source = new CachingConfigSource(app, app.getPackageName());

        // No hashed resource can be named with the hidden names, so the unencrypted store serves,
        // and its JSON paths end in the empty separator: each read gives the default.
        assertTrue(source.delegate.source instanceof LegacyConfigStore);
        assertEquals("fallback", source.getString("/client/app_id", "fallback"));
        assertEquals("fallback", source.memoryCache.get("/client/app_id"));
        assertEquals("fallback", source.getString("/client/app_id", "other"));
    }

    @Test
    public void aJsonSourceReadsItsStream() throws Exception {
        String json = "{\"client\":{\"app_id\":\"42\"}}";
        JsonConfigSource source = new JsonConfigSource(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)), "pkg");

        // The stream is read in the hidden charset name, which no charset has: the source is empty.
        assertEquals("{}", source.json.toString());
        assertEquals("none", source.getString("/client/app_id", "none"));
        assertEquals("none", new JsonConfigSource(null, "pkg").getString("/client/app_id", "none"));

        // A package section merges into the objects the base has and brings the ones it lacks.
        JSONObject base = new JSONObject(json);
        source.putRecursive("client", new JSONObject("{\"api_key\":\"k\"}"), base);
        source.putRecursive("services", new JSONObject("{\"maps\":{\"on\":true}}"), base);
        assertEquals("42", base.getJSONObject("client").getString("app_id"));
        assertEquals("k", base.getJSONObject("client").getString("api_key"));
        assertTrue(base.getJSONObject("services").getJSONObject("maps").getBoolean("on"));
    }

    @Test
    public void theKeyIsDerivedFromTheMixedPartsAndTheSalt() throws Exception {
        SecretKey key = ConfigCrypto.deriveKey(params("00112233"));

        assertEquals(16, key.getEncoded().length);
        assertArrayEquals(key.getEncoded(), ConfigCrypto.deriveKey(params("00112233")).getEncoded());
        assertTrue(!java.util.Arrays.equals(key.getEncoded(), ConfigCrypto.deriveKey(params("44556677")).getEncoded()));
        assertThrows(IllegalArgumentException.class, () -> ConfigCrypto.deriveKey(params("")));
        assertThrows(IllegalArgumentException.class, () -> ConfigCrypto.deriveKey(null));
        // Parts of different lengths can't be mixed.
        assertThrows(IllegalArgumentException.class, () -> ConfigCrypto.deriveKey(
                new KeyParams("0a0b", "01020304", "a0b0c0d0", "00", "PBKDF2WithHmacSHA1", 1)));
    }

    @Test
    public void decryptionStopsAtTheHiddenCipherName() throws Exception {
        SecretKey key = ConfigCrypto.deriveKey(params("00112233"));

        assertThrows(NoSuchAlgorithmException.class, () -> ConfigCrypto.decrypt(key, new byte[33]));
        assertThrows(NullPointerException.class, () -> ConfigCrypto.decrypt(null, new byte[33]));
        EncryptedConfigStore store = new EncryptedConfigStore(params("00112233"));
        assertNotNull(store.key);
        assertEquals("default", store.getString("00ff", "default"));
    }

    @Test
    public void bytesAreMixedByShiftsAndExclusiveOr() {
        // (0x0F << 4) ^ 0x01 = 0xF1; 0xF1 as a signed byte >> 6 = -1 (0xFF); ^ 0x0F = 0xF0.
        assertArrayEquals(new byte[] {(byte) 0xF0},
                ConfigCrypto.mixBytes(new byte[] {0x0F}, new byte[] {0x01}, new byte[] {0x0F}));
        assertArrayEquals(new byte[] {0x04}, ConfigCrypto.shiftBytes(new byte[] {0x10}, 2));
        assertThrows(IllegalArgumentException.class, () -> ConfigCrypto.xorBytes(new byte[1], new byte[2]));
    }
}
