package com.google.android.gms.internal.firebase_auth_api;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for firebase-auth's internal immutable list (firebase-auth is not served).
 */
public final class zzaq<E> extends AbstractList<E> {
    private final List<E> elements;

    private zzaq(List<E> elements) {
        this.elements = elements;
    }

    @SafeVarargs
    public static <E> zzaq<E> zza(E... elements) {
        return new zzaq<>(Arrays.asList(elements.clone()));
    }

    @Override
    public E get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }
}
