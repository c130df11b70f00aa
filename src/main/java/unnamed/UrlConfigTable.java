package unnamed;


import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The URL config: a table whose first field is the address that the library's request goes to.
 */
public final class UrlConfigTable extends PayloadValue {
    public static UrlConfigTable parse(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        UrlConfigTable table = new UrlConfigTable();
        table.offset = buffer.getInt(buffer.position()) + buffer.position();
        table.buffer = buffer;
        return table;
    }

    public String getUrl() {
        int relOffset = fieldOffset(4);
        return relOffset != 0 ? readString(relOffset + offset) : null;
    }
}
