/*
 * Splits an int into four big-endian bytes. For negative i, % 256 can be negative, but the byte
 * cast keeps the low 8 bits, so 258 gives 00 00 01 02 and -1 gives FF FF FF FF.
 */
package app.util.security;

public class DeviceProfile {
    public static byte[] toBytes(int i) {
        byte[] result = new byte[4];
        result[3] = (byte) (i % 256);
        int shifted1 = i >> 8;
        result[2] = (byte) (shifted1 % 256);
        int shifted2 = shifted1 >> 8;
        result[1] = (byte) (shifted2 % 256);
        result[0] = (byte) ((shifted2 >> 8) % 256);
        return result;
    }
}
