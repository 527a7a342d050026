/*
 * Converts the three ItemKind constants to fixed integer indexes and back, using two static tables
 * filled once at class load; both lookups throw on anything the tables lack.
 */
package app.enums;

import android.util.SparseArray;

import com.telnenor.security.StringDecoder;

import h4.ItemKind;

import java.util.HashMap;

public final class EnumIndexMap {

    public static HashMap<ItemKind, Integer> valueToIndex = new HashMap<>();
    public static SparseArray<ItemKind> indexToValue = new SparseArray<>();

    static {
        valueToIndex.put(ItemKind.FIRST, 0);
        valueToIndex.put(ItemKind.SECOND, 1);
        valueToIndex.put(ItemKind.THIRD, 2);

        // The reverse table is built from the forward map, so an index entered in valueToIndex
        // above also becomes valid for fromIndex.
        for (ItemKind k : valueToIndex.keySet()) {
            indexToValue.append(valueToIndex.get(k), k);
        }
    }

    public static int toIndex(ItemKind k) {
        Integer i = valueToIndex.get(k);
        if (i == null) {
            throw new IllegalStateException(StringDecoder.decode("uzt~")+k);
        }
        return i;
    }

    public static ItemKind fromIndex(int i) {
        final ItemKind k = indexToValue.get(i);
        if (k == null) {
            throw new IllegalArgumentException(StringDecoder.decode("uzt\u007f")+i);
        }
        return k;
    }
}
