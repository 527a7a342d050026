package outline;

/** Shared tails of the generated hashCode and toString methods, and of the injected arithmetic. */
public final class OutlinedOps {

    public static int addHash(int hash, int factor, Object value) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    public static String appendWithSuffix(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static int mix(int a, int factor, int b, int c) {
        return a * factor + b + c;
    }
}
