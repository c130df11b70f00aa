package unnamed;


import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The stored sample config: status (int, slot 4), sample rate (int, slot 6) and a value (string,
 * slot 8); 0 or null when a slot is absent.
 */
public final class SampleConfigTable extends PayloadValue {
    public static SampleConfigTable getRoot(ByteBuffer buffer) {
        SampleConfigTable table = new SampleConfigTable();
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        table.offset = buffer.getInt(buffer.position()) + buffer.position();
        table.buffer = buffer;
        return table;
    }

    public int status() {
        int relOffset = this.fieldOffset(4);
        return relOffset != 0 ? this.buffer.getInt(relOffset + this.offset) : 0;
    }

    public int sampleRate() {
        int relOffset = this.fieldOffset(6);
        return relOffset != 0 ? this.buffer.getInt(relOffset + this.offset) : 0;
    }

    public String value() {
        int relOffset = this.fieldOffset(8);
        return relOffset != 0 ? this.readString(relOffset + this.offset) : null;
    }
}
