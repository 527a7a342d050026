/*
 * Provides log overloads taking zero to three arguments; each one ignores its arguments and
 * returns the shared returnInt.
 */
package mitt.JamBank;

public class LogStub {
    /**
     * A public, mutable field that starts at 1. Changing it changes what every log overload
     * returns.
     */
    public static int returnInt = 1;
    
    public static int log() { return returnInt; }
    public static int log(Object logInfo1) { return returnInt; }
    public static int log(Object logInfo1, Object logInfo2) { return returnInt; }
    public static int log(Object logInfo1, Object logInfo2, Object logInfo3) { return returnInt; }
}
