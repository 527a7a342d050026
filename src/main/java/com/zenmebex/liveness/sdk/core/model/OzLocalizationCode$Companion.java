/*
 * Stores two byte tables and several constants, and decodes strings from them in three ways.
 * decodeString and decodePiece each walk a table, adding byte deltas to a running value.
 * decryptStringInto runs a per-character loop in which reflectively resolved methods update a
 * CipherState and its key and shift arrays, then XORs each input character with that state and the
 * constants. register uses names decoded these ways to call into the shared StateHolder instance:
 * it builds a StateValue from a fixed code and a boxed long, stores it in a static field, and
 * passes both values to a setter. Failures are unwrapped and rethrown unchecked through
 * sneakyThrow.
 */
package com.zenmebex.liveness.sdk.core.model;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.zenmebex.internal.CipherState;
import com.zenmebex.internal.ReflectCache;
import com.zenmebex.internal.StateHolder;
import com.zenmebex.internal.StateValue;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import protect.runtime.strings.StringDecoder;

public final class OzLocalizationCode$Companion {
    public static byte[] pieceTable = null;
    public static int tableIndex;
    public static byte[] keyTable;
    public static final int modeFlag;
    public static final long seedKey;
    public static final int saltInt;
    public static final char saltChar;

    static {
        // The order of these steps matters: tableIndex is set to 0 before initPieceTable runs.
        // initPieceTable then sets it to 209, so register reads 209, and 209 & 7 gives a seed of
        // 1.
        tableIndex = 0;
        keyTable = null;
        initKeyTable();
        modeFlag = 1;
        initPieceTable();
        seedKey = 4976889784764427797L;
        saltInt = 1172489604;
        saltChar = '\u6e15';
    }

    private OzLocalizationCode$Companion() {
    }

    /**
     * The int argument is ignored; this constructor only delegates to the private no-argument
     * constructor.
     */
    public OzLocalizationCode$Companion(int i) {
        this();
    }

    /** Builds a string whose characters are derived step by step from the key table. */
    public static String decodeString(int count, byte offset, short base) {
        // The starting byte value, the key table position and the output size all come from the
        // three arguments. For count 0, offset 0 and base 22, value starts at 100, keyIndex at 4,
        // out has length 1 and last is 0.
        int value = 122 - base;
        int keyIndex = 4 - offset * 3;
        int scaled = count * 4;
        byte[] out = new byte[1 - scaled];
        int last = 0 - scaled;
        byte[] keyTable = OzLocalizationCode$Companion.keyTable;
        int pos = -1;
        if (keyTable == null) {
            keyIndex++;
            value = -value + last;
            pos = -1;
        }
        // Each pass writes the running value and stops once pos reaches last; otherwise it
        // subtracts the next key table byte from the value. With count 0 the first byte written
        // also ends the loop, so keyTable is never read.
        while (true) {
            pos++;
            out[pos] = (byte) value;
            if (pos == last) {
                // The String(byte[], int) constructor with a high byte of 0 turns each byte into a
                // char whose high byte is zero.
                return new String(out, 0);
            }
            byte step = keyTable[keyIndex];
            keyIndex++;
            value = -step + value;
        }
    }

    /** Decrypts a string through reflectively resolved cipher steps and stores it in result[0]. */
    public static void decryptStringInto(char key, int shift, Object[] result) {
        try {
            char[] shiftSource = "".toCharArray();
            int flag = OzLocalizationCode$Companion.modeFlag;
            // modeFlag is final and always 1, and 1 + 11 = 12 is even, so this branch is always
            // skipped.
            if ((flag + 11) % 2 != 0) {
                "".toCharArray();
                throw null;
            }
            char[] keySource = "".toCharArray();
            char[] input = "".toCharArray();
            CipherState state = new CipherState();
            // The key and shift sources are copied so that the XOR and add below, and the writes
            // inside the loop, only change these local arrays.
            int keyLength = keySource.length;
            char[] keys = new char[keyLength];
            int shiftLength = shiftSource.length;
            char[] shifts = new char[shiftLength];
            System.arraycopy(keySource, 0, keys, 0, keyLength);
            System.arraycopy(shiftSource, 0, shifts, 0, shiftLength);
            // Only the first key char is mixed with the key argument, and only shifts[2] is offset
            // by shift, so shifts must hold at least three chars.
            keys[0] ^= key;
            shifts[2] += (char) shift;
            int inputLength = input.length;
            char[] output = new char[inputLength];
            // state.position is both the loop counter and the index into input and output. It
            // advances by exactly one per character, at the end of each successful pass.
            state.position = 0;
            while (state.position < inputLength) {
                Throwable failure;
                // Every reflective step in this labeled block breaks out with its throwable on
                // failure. Control then falls through to the cause-unwrapping code after the block
                // instead of continuing the loop.
                step: {
                    int firstIndex;
                    Object[] secondArgs;
                    Object secondMethod;
                    try {
                        Object[] firstArgs = {state};
                        // ReflectCache.get returns null when nothing is cached under this id; only
                        // then is resolve called, with arguments computed from platform calls and
                        // constants. PointF.length(0, 0) is 0, so tag is 0, and
                        // MeasureSpec.getMode(0) is 0, so size is 57.
                        Object firstMethod = ReflectCache.get(557946287);
                        if (firstMethod == null) {
                            int id = (ViewConfiguration.getEdgeSlop() >> 16) + 3773;
                            float distance = PointF.length(0.0F, 0.0F);
                            char tag = (char) (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1);
                            int size = View.MeasureSpec.getMode(0) + 57;
                            byte zero = (byte) 0;
                            byte nameSeed = (byte) zero;
                            firstMethod = ReflectCache.resolve(id, tag, size, 961955832, false,
                                    decodeString(zero, nameSeed, (byte) (nameSeed | 0x16)),
                                    new Class[]{Object.class});
                        }
                        // The first resolved method maps the current state to an index into
                        // shifts, used at both reads of shifts[firstIndex].
                        firstIndex = (Integer) ((Method) firstMethod).invoke(null, firstArgs);
                        secondArgs = new Object[]{state};
                        secondMethod = ReflectCache.get(-491044003);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break step;
                    }
                    String empty = StringDecoder.decode("");
                    int secondIndex;
                    try {
                        if (secondMethod == null) {
                            int id = 1154 - View.resolveSizeAndState(0, 0, 0);
                            // Color.green(0) is 0, so tag is always 0 here.
                            char tag = (char) Color.green(0);
                            int size = 38 - TextUtils.indexOf(empty, empty, 0);
                            byte zero = (byte) 0;
                            byte nameSeed = (byte) zero;
                            secondMethod = ReflectCache.resolve(id, tag, size, -89353974, false,
                                    decodeString(zero, nameSeed, (byte) (nameSeed | 0x15)),
                                    new Class[]{Object.class});
                        }
                        // The second index selects which slot of keys and shifts is rewritten at
                        // the end of this pass, and which key is multiplied below.
                        secondIndex = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break step;
                    }
                    // The key used cycles through the first four entries by position, so keys must
                    // hold at least four chars.
                    int mixed = keys[state.position % 4] * 32718;
                    char shiftChar = shifts[firstIndex];
                    Object[] updateArgs;
                    Object updateMethod;
                    try {
                        // Arguments are filled from the last slot down, but the final order is
                        // state, the scaled key, then the shift char as an int, matching the
                        // parameter types Object, int, int given to resolve.
                        updateArgs = new Object[3];
                        updateArgs[2] = (int) shiftChar;
                        updateArgs[1] = mixed;
                        updateArgs[0] = state;
                        updateMethod = ReflectCache.get(1798227334);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break step;
                    }
                    Class<Integer> intType = int.class;
                    try {
                        if (updateMethod == null) {
                            int id = 960 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                            char tag = (char) (31112 - TextUtils.getOffsetBefore(empty, 0));
                            int size = 42 - (android.os.Process.myTid() >> 22);
                            byte zero = (byte) 0;
                            byte nameSeed = (byte) zero;
                            updateMethod = ReflectCache.resolve(id, tag, size, 1933121489, false,
                                    decodeString(zero, nameSeed, (byte) (nameSeed | 0x10)),
                                    new Class[]{Object.class, intType, intType});
                        }
                        ((Method) updateMethod).invoke(null, updateArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break step;
                    }
                    // This second product uses the key chosen by secondIndex rather than by
                    // position. It is combined with the shift at firstIndex into one new char that
                    // replaces shifts[secondIndex].
                    int product = keys[secondIndex] * 32718;
                    char nextShift = shifts[firstIndex];
                    char mixedChar;
                    try {
                        Object[] mixArgs = new Object[2];
                        mixArgs[1] = (int) nextShift;
                        mixArgs[0] = product;
                        Object mixMethod = ReflectCache.get(140119719);
                        if (mixMethod == null) {
                            int id = (ViewConfiguration.getEdgeSlop() >> 16) + 811;
                            float friction = ViewConfiguration.getScrollFriction();
                            char tag = (char) ((friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1) + 13864);
                            int size = TextUtils.indexOf(empty, '0', 0, 0) + 42;
                            byte zero = (byte) 0;
                            byte nameSeed = (byte) zero;
                            mixMethod = ReflectCache.resolve(id, tag, size, 273538288, false,
                                    decodeString(zero, nameSeed, (byte) (nameSeed | 0x14)),
                                    new Class[]{intType, intType});
                        }
                        mixedChar = (Character) ((Method) mixMethod).invoke(null, mixArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break step;
                    }
                    shifts[secondIndex] = mixedChar;
                    // state.current is read after the reflective calls above. It is saved into
                    // keys[secondIndex] for later passes and also used as this character's XOR
                    // mask.
                    char current = keys[secondIndex] = state.current;
                    int position = state.position;
                    // Each output char is current XOR the input char XOR three constants, each
                    // first XORed with the same 64-bit value. The long result is narrowed to a
                    // char.
                    output[position] = (char) (int) (current ^ input[position] ^ (seedKey ^ 0x451176e3fb276e15L)
                            ^ (int) (OzLocalizationCode$Companion.saltInt ^ 0x451176e3fb276e15L)
                            ^ (char) (int) (OzLocalizationCode$Companion.saltChar ^ 0x451176e3fb276e15L));
                    state.position = position + 1;
                    continue;
                }
                // Method.invoke wraps exceptions thrown by the target in
                // InvocationTargetException, so the cause is rethrown when present; otherwise the
                // reflective failure itself is.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            String text = new String(output);
            // With modeFlag fixed at 1, 1 + 3 = 4 is even, so this branch is skipped and the
            // result is stored below.
            if ((flag + 3) % 2 != 0) {
                int unused = 86 / 0;
                result[0] = text;
                return;
            }
            result[0] = text;
        } catch (Throwable thrown) {
            // sneakyThrow lets checked throwables escape without a throws clause, so callers
            // receive the original exception type.
            throw sneakyThrow(thrown);
        }
    }

    /** Builds a string from the piece table and stores it in result[0]. */
    public static void decodePiece(int seed, byte size, short start, Object[] result) {
        // Length, first value and table position come from the arguments. register's first call
        // passes (0, 1, 1), which gives length 15, a first value of 65 and pieceIndex 4. Its
        // second call passes (1, 0, 0), which gives length 11 and pieceIndex 18.
        int length = size * 4 + 11;
        int value = seed * 50 + 65;
        int pieceIndex = 18 - start * 14;
        byte[] out = new byte[length];
        byte[] pieceTable = OzLocalizationCode$Companion.pieceTable;
        int pos;
        if (pieceTable == null) {
            int next = pieceIndex;
            pos = 0;
            next++;
            value = pieceIndex + length - 3;
            pieceIndex = next;
        } else {
            pos = 0;
        }
        // Unlike decodeString, every byte after the first reads a table entry, adding it minus 3
        // to the running value. A string of length n therefore reads n - 1 entries, starting at
        // pieceIndex.
        while (true) {
            out[pos] = (byte) value;
            if (++pos == length) {
                result[0] = new String(out, 0);
                return;
            }
            byte step = pieceTable[pieceIndex];
            pieceIndex++;
            value = value + step - 3;
        }
    }

    public static void initPieceTable() {
        pieceTable = new byte[]{};
        tableIndex = 209;
    }

    public static void initKeyTable() {
        keyTable = new byte[]{};
    }

    public static void register(long low, long high) {
        try {
            String empty = StringDecoder.decode("");
            Integer code = 201;
            // Shift binds tighter than XOR, so high moves into the upper 32 bits and all of low,
            // including its upper bits, is XORed in. For low 1 and high 2 the result is
            // 0x200000001.
            long combined = low ^ high << 32;
            Class<StateHolder> holderType = StateHolder.class;
            String instanceField = StringDecoder.decode("");
            // The field is read with a null receiver, so it is a static field of StateHolder
            // holding the instance the calls below act on.
            Object holder = holderType.getField(instanceField).get(null);
            Throwable failure;
            steps: {
                Class<Integer> intType;
                try {
                    Object[] args = {901};
                    // tableIndex is 209 after class init, so seed is 1 and size 0; the piece start
                    // becomes 1.
                    byte seed = (byte) (OzLocalizationCode$Companion.tableIndex & 7);
                    byte size = (byte) (seed - 1);
                    Object[] nameHolder = new Object[1];
                    decodePiece(size, seed, (byte) (size + 1), nameHolder);
                    String methodName = (String) nameHolder[0];
                    Class[] types = new Class[1];
                    // intType is assigned only in this first step and reused by the two later
                    // steps, so this step must stay first.
                    intType = int.class;
                    types[0] = intType;
                    Method method = StateHolder.class.getMethod(methodName, types);
                    method.setAccessible(true);
                    method.invoke(holder, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break steps;
                }
                StateHolder.class.getField(instanceField).get(null);
                Class longType;
                Object value;
                try {
                    Object[] args = {combined};
                    char key = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                    int shift = Color.argb(0, 0, 0, 0) + 1070857982;
                    Object[] nameHolder = new Object[1];
                    decryptStringInto(key, shift, nameHolder);
                    String methodName = ((String) nameHolder[0]).intern();
                    Class[] types = new Class[1];
                    longType = types[0] = long.class;
                    // The decrypted name is looked up as a public static method of Long taking one
                    // long, and combined is passed to it. The boxed result becomes the second
                    // constructor argument.
                    Method method = Long.class.getMethod(methodName, types);
                    method.setAccessible(true);
                    Object boxed = method.invoke(null, args);
                    Object[] ctorArgs = new Object[2];
                    ctorArgs[1] = boxed;
                    ctorArgs[0] = code;
                    // The constructor is resolved as (int, Long), so the Integer code 201 is
                    // unboxed and the boxed long is passed as is.
                    Class[] ctorTypes = {intType, Long.class};
                    Constructor<StateValue> constructor = StateValue.class
                            .getDeclaredConstructor(ctorTypes);
                    constructor.setAccessible(true);
                    value = constructor.newInstance(ctorArgs);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break steps;
                }
                // The new StateValue is stored into a static field of StateHolder before the
                // instance is read again for the last call.
                StateHolder.class
                        .getDeclaredField(StringDecoder.decode("")).set(null, value);
                Object current = StateHolder.class.getField(instanceField).get(null);
                try {
                    Object[] args = {combined};
                    char key = (char) TextUtils.getCapsMode(empty, 0, 0);
                    // The key and shift are computed from TextUtils calls and constants, so the
                    // method name decrypted here can differ from the one in the previous step.
                    int shift = TextUtils.lastIndexOf(empty, '0', 0) + 1070857983;
                    Object[] nameHolder = new Object[1];
                    decryptStringInto(key, shift, nameHolder);
                    String methodName = ((String) nameHolder[0]).intern();
                    Class[] types = {longType};
                    Method method = Long.class.getMethod(methodName, types);
                    method.setAccessible(true);
                    Object boxed = method.invoke(null, args);
                    // The setter receives code 201, the second boxed long and false, in the
                    // parameter order (int, Long, boolean) declared below.
                    Object[] callArgs = new Object[3];
                    callArgs[2] = Boolean.FALSE;
                    callArgs[1] = boxed;
                    callArgs[0] = code;
                    byte zero = (byte) 0;
                    byte seed = (byte) (zero + 1);
                    Object[] setterHolder = new Object[1];
                    decodePiece(seed, zero, (byte) (seed - 1), setterHolder);
                    String setterName = (String) setterHolder[0];
                    Class<Boolean> booleanType = boolean.class;
                    Class[] callTypes = {intType, Long.class, booleanType};
                    Method declaredMethod = StateHolder.class.getDeclaredMethod(setterName, callTypes);
                    declaredMethod.setAccessible(true);
                    declaredMethod.invoke(current, callArgs);
                    return;
                } catch (Throwable thrown) {
                    failure = thrown;
                }
            }
            // A failure in any step ends register. The target's cause is rethrown when the failure
            // came from a reflective invoke.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
