package app.availability;

import android.content.Context;

/**
 * The two certificates that {@link KnownSignatures} allows. Their bytes are not in the project, so
 * each entry stands for a certificate that no package has: it matches no signature.
 */
public final class SignatureSets {
    public static final SignatureBytes primarySignature = new AbsentCertificate((byte) 1);
    public static final SignatureBytes secondarySignature = new AbsentCertificate((byte) 2);

    private SignatureSets() {
    }

    /** The sets are fixed above; there is nothing to load. */
    public static void initialize(Context context) {
    }

    /** Hashes a 25-byte marker that no empty signature has, and compares as empty bytes. */
    private static final class AbsentCertificate extends SignatureBytes {
        AbsentCertificate(byte marker) {
            super(filled(marker));
        }

        private static byte[] filled(byte marker) {
            byte[] bytes = new byte[25];
            java.util.Arrays.fill(bytes, marker);
            return bytes;
        }

        @Override
        public byte[] getSignatureBytes() {
            return new byte[0];
        }
    }
}
