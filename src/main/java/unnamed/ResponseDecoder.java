/*
 * Turns a configuration response into a ConfigResponse. readHeader consumes one leading short.
 * decode reads the flat table with FlatTableReader and collects its key/value entries into a map
 * alongside the url, interval, hash and size.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;

public class ResponseDecoder extends FlatBufferResponseHandler {
    @Override
    protected Object decode(final ByteBuffer byteBuffer) {
        return parseResponse(byteBuffer);
    }

    public ResponseDecoder(Context context) {
        super(context);
    }

    @Override
    protected void readHeader(final PacketReader input) throws IOException {
        input.readShort();
    }

    protected ConfigResponse parseResponse(final ByteBuffer data) {
        FlatTableReader table = FlatTableReader.parse(data);
        String url = table.getUrl();
        short interval = table.getInterval();
        int versionCount = table.getEntryCount();
        HashMap<String, String> versionMapping = new HashMap<>();

        // An absent entry vector gives a count of 0 and an empty map; entries sharing a key keep
        // the later value, because HashMap.put replaces it.
        for (int k = 0; k < versionCount; k++) {
            KeyValueEntry version = table.getEntry(k);
            versionMapping.put(version.getKey(), version.getValue());
        }

        String hash = table.getHash();
        int size = table.getSize();
        // table.getInterval() is read a second time here; the interval local holds the same
        // value.
        return new ConfigResponse(versionMapping, hash, size, url,
                table.getInterval());
    }
}
