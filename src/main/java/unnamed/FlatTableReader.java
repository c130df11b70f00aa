/*
 * Reads a root table from a response buffer. parseInto switches the buffer to little-endian, reads
 * the int at its position as a relative root offset, and records the absolute table start. Each
 * getter looks up its field and returns null or 0 when fieldOffset reports 0, which marks the
 * field as absent.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class FlatTableReader extends PayloadValue {
    public static FlatTableReader parse(ByteBuffer buffer) {
        return FlatTableReader.parseInto(buffer, new FlatTableReader());
    }

    public static FlatTableReader parseInto(ByteBuffer buffer, FlatTableReader dst) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // The root offset is relative to the current position: position 8 holding 12 puts the
        // table at 20. The absolute getInt leaves the position where it was.
        return dst.initAt(buffer.getInt(buffer.position()) + buffer.position(), buffer);
    }

    public FlatTableReader initAt(int offset, ByteBuffer buffer) {
        this.offset = offset;
        this.buffer = buffer;
        return this;
    }

    public String getUrl() {
        int relOffset = this.fieldOffset(4);
        return relOffset != 0 ? this.readString(relOffset + this.offset) : null;
    }

    public short getInterval() {
        int relOffset = this.fieldOffset(6);
        return relOffset != 0 ? this.buffer.getShort(relOffset + this.offset) : 0;
    }

    public KeyValueEntry getEntry(int index) {
        return this.readEntryAt(new KeyValueEntry(), index);
    }

    public KeyValueEntry readEntryAt(KeyValueEntry dst, int index) {
        int relOffset = this.fieldOffset(8);
        // Slot 8 is a vector of table offsets, 4 bytes each, so the entry at index starts at
        // vectorStart + index*4. index is not checked against getEntryCount().
        return relOffset != 0 ? dst.init(this.indirect(this.vectorStart(relOffset) + index * 4), this.buffer) : null;
    }

    /**
     * An absent vector counts as 0 entries, so a loop over getEntry runs zero times.
     */
    public int getEntryCount() {
        int relOffset = this.fieldOffset(8);
        return relOffset != 0 ? this.vectorLength(relOffset) : 0;
    }

    public String getHash() {
        int relOffset = this.fieldOffset(10);
        return relOffset != 0 ? this.readString(relOffset + this.offset) : null;
    }

    public int getSize() {
        int relOffset = this.fieldOffset(12);
        return relOffset != 0 ? this.buffer.getInt(relOffset + this.offset) : 0;
    }
}
