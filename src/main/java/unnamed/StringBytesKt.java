/*
 * Flattens an array of strings into one byte array, one byte for each char.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class StringBytesKt {
    @NotNull
    public static final byte[] concatToBytes(@NotNull String[] strings) {
        Intrinsics.checkNotNullParameter(strings, "strings");
        // The first pass sums the lengths so the array is sized exactly. A null element throws
        // NullPointerException here.
        int totalLength = 0;

        for (String string : strings) {
            totalLength += string.length();
        }

        byte[] arr = new byte[totalLength];
        int index = 0;

        for (String string : strings) {
            for (int i = 0; i < string.length(); ++i) {
                arr[index] = (byte) string.charAt(i);
                ++index;
            }
        }

        return arr;
    }
}
