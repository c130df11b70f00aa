package unnamed;


import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The stored on/off switch: an int in slot 4, 0 when absent.
 */
public final class SwitchConfigTable extends PayloadValue {
    public static SwitchConfigTable getRoot(ByteBuffer buffer) {
        SwitchConfigTable table = new SwitchConfigTable();
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        table.offset = buffer.getInt(buffer.position()) + buffer.position();
        table.buffer = buffer;
        return table;
    }

    public int enabled() {
        int relOffset = this.fieldOffset(4);
        return relOffset != 0 ? this.buffer.getInt(relOffset + this.offset) : 0;
    }
}
