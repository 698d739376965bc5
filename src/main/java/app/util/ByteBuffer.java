/*
 * Pairs a byte array with a position index; the two-argument constructor keeps the given array
 * itself, not a copy.
 */
package app.util;

public final class ByteBuffer {
    public final byte[] data;
    public int position;

    public ByteBuffer(int length) {
        this.data = new byte[length];
        this.position = 0;
    }

    public ByteBuffer(byte[] data, int position) {
        this.data = data;
        this.position = position;
    }
}
