package unnamed;


import java.nio.ByteBuffer;

public final class KeyValueEntry extends PayloadValue {
    public KeyValueEntry init(int offset, ByteBuffer buffer) {
        this.offset = offset;
        this.buffer = buffer;
        return this;
    }

    public String getKey() {
        return null;
    }

    public String getValue() {
        return null;
    }
}
