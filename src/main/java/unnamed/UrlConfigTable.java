package unnamed;


import java.nio.ByteBuffer;

/**
 * The URL config: a table whose first field is the address that the library's request goes to.
 */
public final class UrlConfigTable extends PayloadValue {
    public static UrlConfigTable parse(ByteBuffer buffer) {
        return atRoot(new UrlConfigTable(), buffer);
    }

    public String getUrl() {
        return stringAt(4);
    }
}
