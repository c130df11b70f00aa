package unnamed;


import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public abstract class CompressedBodyRequest {
    private final Context context;
    private final String name;

    protected CompressedBodyRequest(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    protected Context getContext() {
        return context;
    }

    protected abstract byte[] getRawBody();

    public abstract byte getKey();

    public abstract byte getVersion();

    public abstract String getUrl();

    protected abstract boolean shouldCache();

    protected abstract boolean shouldWriteZeroFlag();

    protected abstract void writePrefix(PacketWriter output) throws IOException;

    /**
     * The request as it is sent: the prefix, the key, the version, a zero byte where the request
     * asks for one, then the raw body gzip-compressed.
     */
    public byte[] getBody() throws IOException {
        PacketWriter output = new PacketWriter();
        writePrefix(output);
        output.writeByte(getKey());
        output.writeByte(getVersion());
        if (shouldWriteZeroFlag()) {
            output.writeByte(0);
        }
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(compressed)) {
            gzip.write(getRawBody());
        }
        output.write(compressed.toByteArray());
        return output.toByteArray();
    }

    /**
     * Posts the request to its URL and gives back the reply; a request that asks for it has its
     * last reply kept in the cache directory under its name.
     */
    public byte[] send() throws IOException {
        byte[] reply = org.cloud.library.CloudClient.http(getUrl(), getBody(), "application/octet-stream");
        if (shouldCache()) {
            CrashUtils.writeBytes(reply, new File(context.getCacheDir(), name));
        }
        return reply;
    }
}
