package unnamed;


import java.nio.ByteBuffer;

public final class IdentityConfigTable extends PayloadValue {
    public static IdentityConfigTable getRoot(ByteBuffer buffer) {
        return null;
    }

    public String channel() {
        return null;
    }

    public String appKey() {
        return null;
    }

    public String brand() {
        return null;
    }

    public String model() {
        return null;
    }
}
