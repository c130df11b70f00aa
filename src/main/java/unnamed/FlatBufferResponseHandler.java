package unnamed;


import android.content.Context;

import java.io.IOException;
import java.nio.ByteBuffer;

public abstract class FlatBufferResponseHandler {
    protected FlatBufferResponseHandler(Context context) {
    }

    protected abstract Object decode(ByteBuffer byteBuffer);

    protected abstract void readHeader(PacketReader input) throws IOException;
}
