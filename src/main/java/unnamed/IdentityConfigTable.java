package unnamed;


import java.nio.ByteBuffer;

/**
 * The stored identity config: channel, app key, brand and model, strings in slots 4 to 10;
 * null when a slot is absent.
 */
public final class IdentityConfigTable extends PayloadValue {
    public static IdentityConfigTable getRoot(ByteBuffer buffer) {
        return atRoot(new IdentityConfigTable(), buffer);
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
}
