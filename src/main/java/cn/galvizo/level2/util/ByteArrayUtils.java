/*
 * Copies a run of bytes between arrays, and its result reports whether the arguments allowed the
 * copy.
 */
package cn.galvizo.level2.util;

public class ByteArrayUtils {
    public static boolean copyBytes(byte[] toArray, int toOffset, byte[] fromArray, int fromOffset, int bytesCount) {
        // Null arrays or a negative count return false with nothing written, and a zero count
        // returns true. Offsets are not checked, so a run past either end throws
        // ArrayIndexOutOfBoundsException after the earlier bytes were already written.
        if (toArray != null && fromArray != null && bytesCount >= 0) {
            for (int i = 0; i < bytesCount; i++) {
                toArray[toOffset + i] = fromArray[fromOffset + i];
            }
            return true;
        } else {
            return false;
        }
    }
}
