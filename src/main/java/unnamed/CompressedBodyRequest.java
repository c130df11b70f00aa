package unnamed;


import android.content.Context;

import java.io.IOException;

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
}
