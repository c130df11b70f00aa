package com.sylatec;

import java.nio.ByteBuffer;

class HostConfigParser {
    static HostConfigParser parse(ByteBuffer buffer) {
        return null;
    }

    String getHost() {
        return null;
    }
}
