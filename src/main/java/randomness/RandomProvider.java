package randomness;

import java.security.SecureRandom;
import java.util.Random;

/** The shared random source. */
public final class RandomProvider {

    public static final RandomProvider shared = new RandomProvider();

    private final Random random = new SecureRandom();

    public Random generator() {
        return random;
    }
}
