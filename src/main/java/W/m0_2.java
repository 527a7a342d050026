package W;

/** Shared tails of the generated hashCode and toString methods, and the injected noise values. */
public final class m0_2 {

    public static int e(int hash, int factor, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    public static String l(StringBuilder builder, String value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static int a() {
        return android.os.Process.myTid();
    }

    public static int b(int value) {
        return value ^ android.os.Process.myTid();
    }
}
