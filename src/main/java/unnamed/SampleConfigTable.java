package unnamed;


import java.nio.ByteBuffer;

public final class SampleConfigTable extends PayloadValue {
    public static SampleConfigTable getRoot(ByteBuffer buffer) {
        return null;
    }

    public int status() {
        return 0;
    }

    public int sampleRate() {
        return 0;
    }

    public String value() {
        return null;
    }
}
