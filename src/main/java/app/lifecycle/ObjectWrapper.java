package app.lifecycle;

import android.os.IBinder;

import com.telnenor.security.StringDecoder;

import java.lang.reflect.Field;

import app.client2.Preconditions;

/**
 * A {@link DynamicBinder} that wraps a single object.
 *
 * @param <T> The object this wrapper contains.
 */
public final class ObjectWrapper<T> extends DynamicBinder.Stub {
    public final Object object;

    public ObjectWrapper(Object object) {
        this.object = object;
    }

    /**
     * Returns the wrapped object from a given DynamicBinder. For a binder that is not an
     * ObjectWrapper, the value of its only non-synthetic field is read.
     *
     * @param wrapper The wrapped DynamicBinder to pull an object out of.
     *
     * @param <T> The object type to be returned.
     * @return The unwrapped object.
     */
    public static <T> T unwrap(DynamicBinder wrapper) {
        if (wrapper instanceof ObjectWrapper) {
            return (T) ((ObjectWrapper) wrapper).object;
        }

        IBinder binder = wrapper.asBinder();
        // Sanity check to ensure we have a field to be getting.
        Field[] declaredFields = binder.getClass().getDeclaredFields();
        Field result = null;
        int nonSyntheticCount = 0;
        for (Field field : declaredFields) {
            if (!field.isSynthetic()) {
                result = field;
                nonSyntheticCount++;
            }
        }
        if (nonSyntheticCount != 1) {
            int count = declaredFields.length;
            throw new IllegalArgumentException(StringDecoder.decode("") + count);
        }

        Preconditions.checkNotNull(result);
        if (!result.isAccessible()) {
            result.setAccessible(true);
            // Read the wrapped object from the binder's field.
            try {
                return (T) result.get(binder);
            } catch (NullPointerException e) {
                throw new IllegalArgumentException(StringDecoder.decode(""), e);
            } catch (IllegalAccessException e) {
                throw new IllegalArgumentException(StringDecoder.decode(""), e);
            }
        } else {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
    }

    /**
     * Returns a DynamicBinder wrapping an object passed as the only argument.
     *
     * @param object The object to wrap.
     * @param <T> The object type to be wrapped.
     * @return The wrapped object.
     */
    public static <T> DynamicBinder wrap(T object) {
        return new ObjectWrapper(object);
    }
}
