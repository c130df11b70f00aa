package unnamed;


import java.nio.ByteBuffer;

/**
 * The stored sample config: status (int, slot 4), sample rate (int, slot 6) and a value (string,
 * slot 8); 0 or null when a slot is absent.
 */
public final class SampleConfigTable extends PayloadValue {
    public static SampleConfigTable getRoot(ByteBuffer buffer) {
        return atRoot(new SampleConfigTable(), buffer);
    }

    public int status() {
        return intAt(4);
    }

    public int sampleRate() {
        return intAt(6);
    }

    public String value() {
        return stringAt(8);
    }
}
