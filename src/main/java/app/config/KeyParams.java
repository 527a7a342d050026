package app.config;

import android.text.TextUtils;

/**
 * What ConfigCrypto derives the config key from: three key parts and a salt (hex text), the
 * key-derivation algorithm and its iteration count. The key is 16 bytes long.
 */
public class KeyParams {
    public static final int KEY_LENGTH_BYTES = 16;

    private final String firstPart;
    private final String secondPart;
    private final String thirdPart;
    private final String salt;
    private final String algorithm;
    private final int iterations;

    public KeyParams(String firstPart, String secondPart, String thirdPart, String salt, String algorithm, int iterations) {
        this.firstPart = firstPart;
        this.secondPart = secondPart;
        this.thirdPart = thirdPart;
        this.salt = salt;
        this.algorithm = algorithm;
        this.iterations = iterations;
    }

    /** Every text is given and the iteration count is positive. */
    public boolean isValid() {
        return !TextUtils.isEmpty(firstPart) && !TextUtils.isEmpty(secondPart) && !TextUtils.isEmpty(thirdPart)
                && !TextUtils.isEmpty(salt) && !TextUtils.isEmpty(algorithm) && iterations > 0;
    }

    public String getFirstPart() {
        return firstPart;
    }

    public String getSecondPart() {
        return secondPart;
    }

    public String getThirdPart() {
        return thirdPart;
    }

    public String getSalt() {
        return salt;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public int getIterations() {
        return iterations;
    }

    public int getKeyLengthBytes() {
        return KEY_LENGTH_BYTES;
    }
}
