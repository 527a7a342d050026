package crypto;

/**
 * The cipher transformation and the length of the IV that leads each encrypted value.
 */
public final class CipherSettings {
    public static final CipherSettings DEFAULT = new CipherSettings("AES/GCM/NoPadding", 12, 128);

    public final String transformation;
    public final int ivLength;
    public final int tagBits;

    public CipherSettings(String transformation, int ivLength, int tagBits) {
        this.transformation = transformation;
        this.ivLength = ivLength;
        this.tagBits = tagBits;
    }
}
