package unnamed;


import java.nio.ByteBuffer;

public final class UrlConfigTable extends PayloadValue {
    public static UrlConfigTable parse(ByteBuffer buffer) {
        return null;
    }

    public String getUrl() {
        return null;
    }
}
