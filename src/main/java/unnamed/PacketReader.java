package unnamed;


import java.io.EOFException;
import java.nio.ByteBuffer;

/**
 * Reads a reply from its start, numbers in network (big-endian) order.
 */
public class PacketReader {
    private final ByteBuffer buffer;

    public PacketReader(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public short readShort() throws EOFException {
        if (buffer.remaining() < 2) {
            throw new EOFException("reply ends before its header");
        }
        return buffer.getShort();
    }
}
