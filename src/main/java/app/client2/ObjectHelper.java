/*
 * Provides null-tolerant equality, hashing and a small toString builder. equal treats two nulls,
 * or the same reference, as equal. hash delegates to Arrays.hashCode over its varargs.
 * ToStringHelper collects name-value entries, which toString joins inside braces after the
 * instance's simple class name.
 */
package app.client2;

import com.telnenor.security.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ObjectHelper {

    /**
     * The same reference, including two nulls, gives true. A null first argument with a non-null
     * second gives false. Otherwise first.equals(second) decides.
     */
    public static boolean equal(final Object first, final Object second) {
        boolean result = false;
        if (first != second) {
            if (first == null) {
                return result;
            }
            if (!first.equals(second)) {
                return result;
            }
        }
        result = true;
        return result;
    }

    /**
     * Order matters, so hash(a, b) and hash(b, a) generally differ. Passing a null array
     * explicitly gives 0.
     */
    public static int hash(final Object... values) {
        return Arrays.hashCode(values);
    }

    public static ToStringHelper toStringHelper(final Object instance) {
        return new ToStringHelper(instance, null);
    }

    public static final class ToStringHelper {

        public final Object value;
        public final List values;

        /**
         * The instance must be non-null because toString reads its class.
         */
        public ToStringHelper(final Object instance, final Object marker) {
            this.value = Preconditions.checkNotNull(instance);
            this.values = new ArrayList();
        }

        public ToStringHelper add(final String name, final Object value) {
            final List list = this.values;
            final String checkedName = Preconditions.checkNotNull(name);
            // String.valueOf turns a null value into the text null, so null values never throw
            // here.
            final String valueText = String.valueOf(value);
            final String separator = StringDecoder.decode("yyz}");
            list.add(checkedName + separator + valueText);
            return this;
        }

        @Override
        public String toString() {
            final StringBuilder valueBuilder = new StringBuilder(100);
            final Class clazz = this.value.getClass();
            final String s = clazz.getSimpleName();
            valueBuilder.append(s);
            valueBuilder.append('{');
            final int size = values.size();
            for (int i = 0; i < size; ++i) {
                valueBuilder.append((String) values.get(i));
                // The separator goes only between entries, so three entries get two separators and
                // none trails.
                if (i < size - 1) {
                    valueBuilder.append(StringDecoder.decode("}\u007f"));
                }
            }
            valueBuilder.append('}');
            return valueBuilder.toString();
        }
    }
}
