package unnamed;


import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * A flatbuffer table at offset in buffer.
 */
public class PayloadValue extends Table {
    protected int offset;
    protected ByteBuffer buffer;

    protected int fieldOffset(int vtableOffset) {
        __reset(offset, buffer);
        return __offset(vtableOffset);
    }

    protected String readString(int at) {
        __reset(offset, buffer);
        return __string(at);
    }

    protected int indirect(int at) {
        return __indirect(at, buffer);
    }

    protected int vectorStart(int fieldOffset) {
        __reset(offset, buffer);
        return __vector(fieldOffset);
    }

    protected int vectorLength(int fieldOffset) {
        __reset(offset, buffer);
        return __vector_len(fieldOffset);
    }
}
