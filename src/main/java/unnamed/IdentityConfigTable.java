package unnamed;


import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The stored identity config: channel, app key, brand and model, strings in slots 4 to 10;
 * null when a slot is absent.
 */
public final class IdentityConfigTable extends PayloadValue {
    public static IdentityConfigTable getRoot(ByteBuffer buffer) {
        IdentityConfigTable table = new IdentityConfigTable();
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        table.offset = buffer.getInt(buffer.position()) + buffer.position();
        table.buffer = buffer;
        return table;
    }

    public String channel() {
        return stringAt(4);
    }

    public String appKey() {
        return stringAt(6);
    }

    public String brand() {
        return stringAt(8);
    }

    public String model() {
        return stringAt(10);
    }

    private String stringAt(int slot) {
        int relOffset = this.fieldOffset(slot);
        return relOffset != 0 ? this.readString(relOffset + this.offset) : null;
    }
}
