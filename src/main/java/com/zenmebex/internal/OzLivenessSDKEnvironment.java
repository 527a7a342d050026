/*
 * Binds an inflated layout, whose root must be a LinearLayout, to the Button, TextView and
 * ScrollView inside it, and keeps them as fields. The public inflate method calls create, which
 * inflates the layout resource and passes the view to bind, which looks up each child by id
 * through ViewFinder. If a child lookup returns null, bind builds a message with decodeChars and
 * throws a NullPointerException naming the missing resource. Four static counters are stepped
 * modulo 128 on nearly every call, and the parity of their sums picks between branches, some of
 * which throw. decodeChars gets its helper methods by reflection from MethodRegistry and invokes
 * them per character.
 */
package com.zenmebex.internal;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.lang.reflect.Method;

import binding.ViewFinder;
import protection.strings.runtime.StringDecoder;

public final class OzLivenessSDKEnvironment {
    /**
     * Table that decodeString reads. It is null until the static block calls initStringKeys.
     */
    private static byte[] stringKeys = null;
    /**
     * Set to 63 by initStringKeys. decodeChars uses stringKeyIndex & 2 as a seed, which for 63 is
     * 2.
     */
    private static int stringKeyIndex;
    /**
     * The four counters below are always reduced with % 128, so they stay in 0..127. They only
     * steer branch choice by parity.
     */
    private static int sequenceIndex;
    private static int sequenceNext;
    private static int runCounter;
    private static int mediaIndex;
    /**
     * Source chars that decodeChars maps, slices and rearranges.
     */
    private static char[] charKeys;
    private final LinearLayout layout;
    public final Button button;
    public final TextView textView;
    public final ScrollView scrollView;

    static {
        stringKeyIndex = 0;
        // Runs after stringKeyIndex is set to 0, so the 63 assigned inside initStringKeys is the
        // value that remains.
        initStringKeys();
        sequenceIndex = 0;
        sequenceNext = 1;
        runCounter = 0;
        mediaIndex = 1;
        charKeys = new char[]{};
    }

    // Builds a string from the running sums of the string key table.
    private static String decodeString(short seed, int offset, short size) {
        // A non-positive size gives a positive array length: size -2 gives doubled -4, an output
        // of 5 bytes and last 4.
        int doubled = size * 2;
        byte[] keys = stringKeys;
        int position = 4 - offset * 3;
        int value = seed + 109;
        byte[] out = new byte[1 - doubled];
        int last = 0 - doubled;
        int index = -1;
        // With no table, the start value is raised by 2 * size and the read position moves forward
        // one step.
        if (keys == null) {
            value += -last;
            position++;
        }
        // Writes the current value, stops once index reaches last, and otherwise subtracts the
        // next table byte for the following slot. For size 0 the result is the single byte seed +
        // 109.
        while (true) {
            index++;
            out[index] = (byte) value;
            if (index == last) {
                // The high-byte String constructor maps each byte to a char in 0..255 with high
                // byte 0, so no charset is involved.
                return new String(out, 0);
            }
            value += -keys[position];
            position++;
        }
    }

    private OzLivenessSDKEnvironment(LinearLayout layout, Button button, TextView textView, ScrollView scrollView) {
        this.layout = layout;
        this.button = button;
        this.textView = textView;
        this.scrollView = scrollView;
    }

    private static OzLivenessSDKEnvironment create(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Counter update. It does not affect inflation.
        runCounter = (mediaIndex + 113) % 128;
        // Inflates with attachToRoot false so the root keeps the parent's layout params when there
        // is a parent. The optional addView below does the attaching.
        View view = inflater.inflate(2131558429, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        OzLivenessSDKEnvironment environment = bind(view);
        mediaIndex = (runCounter + 19) % 128;
        return environment;
    }

    // Decodes an obfuscated string from the shared char table and stores it in result[0].
    private static void decodeChars(int[] params, boolean reverse, String key, Object[] result) {
        try {
            // Key bytes choose, per position, which two-argument helper decodes that char. A null
            // key skips that whole stage.
            byte[] keyBytes = key != null ? key.getBytes(StringDecoder.decode("")) : null;
            // Mutable index holder. It is shared with the reflective counter-advancing helper, so
            // the loop index lives in counter.index and not in a local.
            AnalysisRequestAnalysisStatusUploadingMedia counter = new AnalysisRequestAnalysisStatusUploadingMedia();
            // params layout: [offset into charKeys, length to take, amount subtracted from every
            // char, left-rotation count].
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] chars = charKeys;
            Class<Integer> intType = int.class;
            String empty = StringDecoder.decode("");
            Throwable error;
            // Any reflective failure breaks out of this block and reaches the unwrapping code at
            // its end. The normal path returns from inside it.
            decoding: {
                if (chars != null) {
                    int count = chars.length;
                    char[] mapped = new char[count];
                    int i = 0;
                    // Maps each table char through a one-argument helper found under the same
                    // registry key in both branches. The branches differ only in how the resolve
                    // arguments are computed.
                    while (i < count) {
                        int next = sequenceIndex + 79;
                        sequenceNext = next % 128;
                        if (next % 2 == 0) {
                            char c = chars[i];
                            char value;
                            try {
                                Object[] args = {(int) c};
                                // When no Method is returned for the key, resolve is called with
                                // arguments derived from platform calls that do not depend on this
                                // method's parameters.
                                Object method = MethodRegistry.find(-566781101);
                                if (method == null) {
                                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                                    int code = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 639;
                                    char tag = (char) (36998 - TextUtils.getCapsMode(empty, 0, 0));
                                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                    int size = 43 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                                    byte seed = (byte) stringKeys[3];
                                    byte seedNext = (byte) (seed - 1);
                                    method = MethodRegistry.resolve(code, tag, size, -970962684, false,
                                            decodeString(seed, seedNext, (byte) seedNext), new Class[]{intType});
                                }
                                // Static helper invoked with a null receiver. Its result is
                                // unboxed to char.
                                value = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break decoding;
                            }
                            mapped[i] = value;
                        } else {
                            char c = chars[i];
                            char value;
                            try {
                                Object[] args = {(int) c};
                                Object method = MethodRegistry.find(-566781101);
                                if (method == null) {
                                    int code = 638 - android.os.Process.getGidForName(empty);
                                    char tag = (char) (TextUtils.indexOf(empty, '0') + 36999);
                                    int size = (ViewConfiguration.getWindowTouchSlop() >> 8) + 42;
                                    byte seed = (byte) stringKeys[3];
                                    byte seedNext = (byte) (seed - 1);
                                    method = MethodRegistry.resolve(code, tag, size, -970962684, false,
                                            decodeString(seed, seedNext, (byte) seedNext), new Class[]{intType});
                                }
                                value = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break decoding;
                            }
                            mapped[i] = value;
                            i++;
                        }
                    }
                    chars = mapped;
                }
                char[] buffer = new char[length];
                // Requires offset + length <= chars.length, otherwise arraycopy throws.
                System.arraycopy(chars, offset, buffer, 0, length);
                if (keyBytes != null) {
                    int next = sequenceNext + 93;
                    sequenceIndex = next % 128;
                    char[] decoded;
                    char previous;
                    // Both branches set up the same state. Only the counter update above depends
                    // on parity.
                    if (next % 2 != 0) {
                        decoded = new char[length];
                        previous = '\0';
                        counter.index = 0;
                    } else {
                        decoded = new char[length];
                        counter.index = 0;
                        previous = '\0';
                    }
                    // Chained decode: each output char depends on the current input char and the
                    // previously decoded one, starting from '\0'. The keys are therefore consumed
                    // strictly in order.
                    while (true) {
                        int index = counter.index;
                        if (index >= length) {
                            buffer = decoded;
                            break;
                        }
                        // Key byte 1 selects one helper, and every other value selects the second.
                        if (keyBytes[index] == 1) {
                            char current = buffer[index];
                            char value;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = MethodRegistry.find(2057678190);
                                if (method == null) {
                                    int code = TextUtils.lastIndexOf(empty, '0') + 812;
                                    char tag = (char) (Color.rgb(0, 0, 0) + 16791081);
                                    int size = TextUtils.indexOf(empty, empty) + 41;
                                    byte seed = (byte) (stringKeys[3] - 1);
                                    byte seedNext = (byte) seed;
                                    method = MethodRegistry.resolve(code, tag, size, 1655865145, false,
                                            decodeString(seed, seedNext, (byte) seedNext), new Class[]{intType, intType});
                                }
                                value = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break decoding;
                            }
                            decoded[index] = value;
                        } else {
                            char current = buffer[index];
                            char value;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = MethodRegistry.find(1501810157);
                                if (method == null) {
                                    method = MethodRegistry.resolve(269 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                                            (char) TextUtils.getOffsetAfter(empty, 0), View.getDefaultSize(0, 0) + 33,
                                            1100226490, false,
                                            StringDecoder.decode(""),
                                            new Class[]{intType, intType});
                                }
                                value = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break decoding;
                            }
                            decoded[index] = value;
                        }
                        // Feeds the just-decoded char into the next step before the index moves.
                        previous = decoded[counter.index];
                        // The index is advanced only by this reflective helper, which gets counter
                        // in both argument slots. The loop ends once counter.index reaches length.
                        try {
                            Object[] args = new Object[2];
                            args[1] = counter;
                            args[0] = counter;
                            Object method = MethodRegistry.find(-1387387101);
                            if (method == null) {
                                int code = 1895 - TextUtils.lastIndexOf(empty, '0', 0);
                                char tag = (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 12158);
                                int size = 51 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                byte seed = (byte) (stringKeyIndex & 2);
                                byte seedNext = (byte) (seed - 2);
                                method = MethodRegistry.resolve(code, tag, size, -1252395660, false,
                                        decodeString(seed, seedNext, (byte) seedNext),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break decoding;
                        }
                    }
                }
                // Rotates left by rotation. For length 5 and rotation 2, "abcde" becomes "cdeab".
                // A rotation above length would give a negative split and make arraycopy throw.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(buffer, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, buffer, split, rotation);
                    System.arraycopy(copy, rotation, buffer, 0, split);
                }
                // Reverses after the rotation, so the two steps apply in that order.
                if (reverse) {
                    char[] reversed = new char[length];
                    counter.index = 0;
                    while (true) {
                        int index = counter.index;
                        if (index >= length) {
                            break;
                        }
                        reversed[index] = buffer[length - index - 1];
                        index++;
                        counter.index = index;
                    }
                    sequenceIndex = (sequenceNext + 45) % 128;
                    buffer = reversed;
                }
                // Subtracts params[2] (the same value as shift) from each char. char arithmetic
                // wraps below zero.
                if (shift > 0) {
                    counter.index = 0;
                    while (true) {
                        int index = counter.index;
                        if (index >= length) {
                            break;
                        }
                        buffer[index] -= params[2];
                        index++;
                        counter.index = index;
                        sequenceIndex = (sequenceNext + 3) % 128;
                    }
                }
                String decodedText = new String(buffer);
                sequenceNext = (sequenceIndex + 41) % 128;
                // The result goes out through the caller's array because the method returns void.
                result[0] = decodedText;
                return;
            }
            // Reflective calls wrap the real failure, so its cause is rethrown when present and
            // the wrapper otherwise.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // Lets checked throwables escape a method that declares none.
            throw rethrow(thrown);
        }
    }

    public static OzLivenessSDKEnvironment inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so create never calls addView on this path.
        mediaIndex = (runCounter + 3) % 128;
        OzLivenessSDKEnvironment environment = create(inflater, null, false);
        runCounter = (mediaIndex + 19) % 128;
        return environment;
    }

    private static OzLivenessSDKEnvironment bind(View view) {
        // An even sum takes the first branch, which performs the lookup and then throws a
        // NullPointerException.
        int next = runCounter + 115;
        mediaIndex = next % 128;
        int parity = next % 2;
        // Tracks the id currently being looked up, so a failure message names the first missing
        // child. The lookup order is button, text view, scroll view.
        int missingId = 2131361884;
        if (parity == 0) {
            Button button = (Button) ViewFinder.findView(view, 2131361884);
            throw null;
        }
        Button button = (Button) ViewFinder.findView(view, 2131361884);
        if (button != null) {
            missingId = 2131361948;
            TextView textView = (TextView) ViewFinder.findView(view, 2131361948);
            if (textView != null) {
                missingId = 2131361992;
                ScrollView scrollView = (ScrollView) ViewFinder.findView(view, 2131361992);
                if (scrollView != null) {
                    // The root itself is the layout, and this cast throws ClassCastException if
                    // the root is not a LinearLayout.
                    LinearLayout layout = (LinearLayout) view;
                    return new OzLivenessSDKEnvironment(layout, button, textView, scrollView);
                }
            } else {
                // Only this null-text-view path changes the counter before the failure message is
                // built.
                mediaIndex = (runCounter + 49) % 128;
            }
        }
        // Reports the resource name of the first view that could not be found.
        String resourceName = view.getResources().getResourceName(missingId);
        int[] params = {};
        Object[] result = new Object[1];
        decodeChars(params, true,
                "",
                result);
        // Prefix from decodeChars, interned, followed by the resource name.
        String message = ((String) result[0]).intern().concat(resourceName);
        throw new NullPointerException(message);
    }

    public static void initStringKeys() {
        stringKeys = new byte[]{};
        stringKeyIndex = 63;
    }

    public final LinearLayout getLayout() {
        // An odd sum throws a NullPointerException instead of returning the layout.
        int next = mediaIndex + 9;
        runCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return layout;
    }

    public final View getRoot() {
        mediaIndex = (runCounter + 73) % 128;
        // Returns the same LinearLayout as getLayout, typed as View. Any throw from getLayout
        // passes through.
        LinearLayout root = getLayout();
        mediaIndex = (runCounter + 43) % 128;
        return root;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and unchecked, so any throwable leaves without a throws clause.
        // The RuntimeException return type lets callers write throw rethrow(x) so the compiler
        // sees the path end.
        throw (T) thrown;
    }
}
