package unnamed;


import java.nio.ByteBuffer;

/**
 * The stored on/off switch: an int in slot 4, 0 when absent.
 */
public final class SwitchConfigTable extends PayloadValue {
    public static SwitchConfigTable getRoot(ByteBuffer buffer) {
        return atRoot(new SwitchConfigTable(), buffer);
    }

    public int enabled() {
        return intAt(4);
    }
}
