package seed;

/** The noise values that the injected dispatch calls pass along. */
public final class SeedSource {

    public static int derive(int salt) {
        return salt ^ android.os.Process.myTid();
    }

    public static int next() {
        return (int) System.nanoTime();
    }
}
