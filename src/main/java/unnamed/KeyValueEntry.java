package unnamed;


import java.nio.ByteBuffer;

/**
 * A table of two strings: the key (field 0) and its value (field 1).
 */
public final class KeyValueEntry extends PayloadValue {
    public KeyValueEntry init(int offset, ByteBuffer buffer) {
        this.offset = offset;
        this.buffer = buffer;
        return this;
    }

    public String getKey() {
        return stringAt(4);
    }

    public String getValue() {
        return stringAt(6);
    }
}
