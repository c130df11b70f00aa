/*
 * Turns a raw reply into a decoded object: handle wraps the bytes, lets the subclass read the
 * header through a PacketReader, then passes the same buffer to decode.
 */
package unnamed;


import android.content.Context;

import java.io.IOException;
import java.nio.ByteBuffer;

public abstract class FlatBufferResponseHandler {
    protected FlatBufferResponseHandler(Context context) {
    }

    protected abstract Object decode(ByteBuffer byteBuffer);

    protected abstract void readHeader(PacketReader input) throws IOException;

    /**
     * Reads the reply's header, then decodes the flatbuffer that follows it.
     */
    public Object handle(byte[] reply) throws IOException {
        ByteBuffer buffer = ByteBuffer.wrap(reply);
        // The reader shares this buffer, so each header read moves the position that decode then
        // starts from.
        readHeader(new PacketReader(buffer));
        return decode(buffer);
    }
}
