/*
 * Gathers request bytes in memory; toByteArray returns a copy of everything written so far.
 */
package unnamed;


import java.io.ByteArrayOutputStream;

/**
 * The bytes of a request, numbers in network (big-endian) order.
 */
public class PacketWriter {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public void writeShort(int value) {
        // write keeps only the low 8 bits, so 0x1234 gives 0x12 then 0x34, and bits above 16 are
        // lost.
        out.write(value >>> 8);
        out.write(value);
    }

    public void writeByte(int value) {
        out.write(value);
    }

    public void write(byte[] bytes) {
        out.write(bytes, 0, bytes.length);
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }
}
