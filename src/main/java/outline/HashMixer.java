package outline;

/** Shared tails of the generated toString and hashCode methods. */
public final class HashMixer {

    public static String finish(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }
}
