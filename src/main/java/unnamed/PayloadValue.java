package unnamed;


import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A flatbuffer table at offset in buffer.
 */
public class PayloadValue extends Table {
    protected int offset;
    protected ByteBuffer buffer;

    /**
     * Points table at the root table of buffer, a little-endian flatbuffer.
     */
    static <T extends PayloadValue> T atRoot(T table, ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        table.offset = buffer.getInt(buffer.position()) + buffer.position();
        table.buffer = buffer;
        return table;
    }

    /**
     * The int field at vtableOffset, 0 when it is absent.
     */
    protected int intAt(int vtableOffset) {
        int relOffset = fieldOffset(vtableOffset);
        return relOffset != 0 ? buffer.getInt(relOffset + offset) : 0;
    }

    /**
     * The string field at vtableOffset, null when it is absent.
     */
    protected String stringAt(int vtableOffset) {
        int relOffset = fieldOffset(vtableOffset);
        return relOffset != 0 ? readString(relOffset + offset) : null;
    }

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
