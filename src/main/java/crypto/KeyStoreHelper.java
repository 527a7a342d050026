package crypto;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * A password-protected key store kept in one file of the app's private files; it holds the
 * app's AES secret keys. A key stored without its own password uses the store's.
 */
public class KeyStoreHelper {
    /** Guards reading and writing the store files of this process. */
    public static final Object SHARED = new Object();

    public final File file;
    public final char[] password;
    public final KeyStore store;

    public KeyStoreHelper(Context context, String name, char[] password) {
        this.file = new File(context.getFilesDir(), name);
        this.password = password;
        try {
            store = KeyStore.getInstance("PKCS12");
            synchronized (SHARED) {
                if (file.isFile()) {
                    try (InputStream in = new FileInputStream(file)) {
                        store.load(in, password);
                    }
                } else {
                    store.load(null, password);
                }
            }
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean containsAlias(String alias) {
        try {
            return store.containsAlias(alias);
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    /** Generates a 256-bit AES key under the alias and writes the store to its file. */
    public void createKey(String alias, char[] keyPassword) {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            store.setEntry(alias, new KeyStore.SecretKeyEntry(generator.generateKey()),
                    new KeyStore.PasswordProtection(keyPassword != null ? keyPassword : password));
            synchronized (SHARED) {
                try (OutputStream out = new FileOutputStream(file)) {
                    store.store(out, password);
                }
            }
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public SecretKey getKey(String alias, char[] keyPassword) {
        try {
            return (SecretKey) store.getKey(alias, keyPassword != null ? keyPassword : password);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
