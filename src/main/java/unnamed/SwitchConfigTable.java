package unnamed;


import java.nio.ByteBuffer;

public final class SwitchConfigTable extends PayloadValue {
    public static SwitchConfigTable getRoot(ByteBuffer buffer) {
        return null;
    }

    public int enabled() {
        return 0;
    }
}
