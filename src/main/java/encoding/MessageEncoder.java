package encoding;

import annotations.ProtoField;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Writes a message in the protocol buffer wire format: each getter marked with {@link ProtoField}
 * gives one field, in tag order. Null values are left out; ints, longs and booleans are varints;
 * strings and byte arrays are length-delimited, as is any other value, which is written as a
 * nested message.
 */
public final class MessageEncoder {
    private MessageEncoder() {
    }

    public static byte[] encode(Object message) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Method[] getters = Arrays.stream(message.getClass().getMethods())
                .filter(m -> m.isAnnotationPresent(ProtoField.class))
                .sorted(Comparator.comparingInt(m -> m.getAnnotation(ProtoField.class).tag()))
                .toArray(Method[]::new);
        for (Method getter : getters) {
            Object value;
            try {
                value = getter.invoke(message);
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new IllegalStateException(e);
            }
            if (value != null) {
                writeField(out, getter.getAnnotation(ProtoField.class).tag(), value);
            }
        }
        return out.toByteArray();
    }

    private static void writeField(ByteArrayOutputStream out, int tag, Object value) {
        if (value instanceof Integer || value instanceof Long || value instanceof Boolean) {
            writeVarint(out, (long) tag << 3);
            writeVarint(out, value instanceof Boolean ? ((Boolean) value ? 1 : 0) : ((Number) value).longValue());
            return;
        }
        byte[] bytes = value instanceof String ? ((String) value).getBytes(StandardCharsets.UTF_8)
                : value instanceof byte[] ? (byte[]) value : encode(value);
        writeVarint(out, ((long) tag << 3) | 2);
        writeVarint(out, bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    private static void writeVarint(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }
}
