package com.sylatec;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The bundled host config (c_f.p2): a flatbuffer table whose first field is the host template.
 */
class HostConfigParser extends Table {
    static HostConfigParser parse(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        HostConfigParser config = new HostConfigParser();
        config.__reset(buffer.getInt(buffer.position()) + buffer.position(), buffer);
        return config;
    }

    String getHost() {
        int o = __offset(4);
        return o != 0 ? __string(o + bb_pos) : null;
    }
}
