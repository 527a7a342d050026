/*
 * Static helpers that turn key parameters into a secret key and decrypt framed cipher text.
 * deriveKey decodes three text parts and blends them with mixBytes, which chains shiftBytes and
 * xorBytes. It re-encodes the result as the password for a password-based key factory and rewraps
 * the derived bytes under a named algorithm. decrypt uses such a key with the IV read from the
 * input.
 */
package app.config;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import mitt.JamBank.LogStub;

public class ConfigCrypto {
    public static SecretKey deriveKey(KeyParams params) throws NoSuchAlgorithmException, InvalidKeySpecException {
        if (params == null || !params.isValid()) {
            throw new IllegalArgumentException(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        }

        String iterationMessage = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("") + params.getIterations();
        String tag = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("");
        LogStub.log(tag, iterationMessage);

        byte[] part1 = TextCodec.decode(params.getFirstPart());
        byte[] part2 = TextCodec.decode(params.getSecondPart());
        byte[] part3 = TextCodec.decode(params.getThirdPart());

        // mixBytes shifts part1 in place, so that decoded array is changed. All three parts must
        // decode to the same length or xorBytes throws.
        byte[] combined = mixBytes(part1, part2, part3);
        char[] password = TextCodec.encode(combined).toCharArray();

        SecretKeyFactory factory = SecretKeyFactory.getInstance(params.getAlgorithm());
        PBEKeySpec spec = new PBEKeySpec(
            password,
            TextCodec.decode(params.getSalt()),
            params.getIterations(),
            params.getKeyLengthBytes() * 8
        );
        SecretKey derived = factory.generateSecret(spec);

        LogStub.log(tag, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        // Rewrapping the encoded bytes gives a key that carries the algorithm name passed here
        // instead of the factory's name.
        return new SecretKeySpec(derived.getEncoded(), dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
    }

    public static byte[] decrypt(SecretKey key, byte[] cipherText) throws GeneralSecurityException {
        if (key == null || cipherText == null) {
            throw new NullPointerException(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        }

        // Layout: one leading byte, a 16-byte IV, then the encrypted data
        byte[] iv = Arrays.copyOfRange(cipherText, 1, 17);
        Cipher cipher = Cipher.getInstance(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
        // Example: a 49-byte input gives IV bytes 1 to 16 and decrypts 32 bytes from offset 17.
        // The leading byte is never examined.
        return cipher.doFinal(cipherText, iv.length + 1, cipherText.length - iv.length - 1);
    }

    /**
     * Shifts each byte in place and returns the same array. A negative shift moves left; a
     * positive one moves right with sign extension, because the byte is promoted to int. Example:
     * 0x13 with shift -4 gives 0x130, narrowed to 0x30; 0x80 (-128) with shift 6 gives -2.
     */
    public static byte[] shiftBytes(byte[] data, int shift) {
        Objects.requireNonNull(data, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        for (int i = 0; i < data.length; i++) {
            if (shift < 0) {
                data[i] <<= -shift;
            } else {
                data[i] >>= shift;
            }
        }
        return data;
    }

    public static byte[] xorBytes(byte[] a, byte[] b) {
        if (a == null || b == null) {
            throw new NullPointerException(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        }
        if (a.length != b.length) {
            throw new IllegalArgumentException(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        }

        byte[] result = new byte[a.length];
        for (int i = 0; i < a.length; i++) {
            result[i] = (byte) (a[i] ^ b[i]);
        }
        return result;
    }

    // Shifts left by 4 and XORs with b, then shifts right by 6 and XORs with c
    public static byte[] mixBytes(byte[] a, byte[] b, byte[] c) {
        // step1 is a new array, so only a is changed in place here. One-byte example: a=0x13,
        // b=0x05, c=0x01 gives 0x30, then 0x35, then 0x00 after the right shift, then 0x01.
        byte[] step1 = xorBytes(shiftBytes(a, -4), b);
        return xorBytes(shiftBytes(step1, 6), c);
    }
}
