package unnamed;


import java.nio.ByteBuffer;

/**
 * The stored identity config: test primary URL, test backup URL, primary URL and backup URL,
 * strings in slots 4 to 10; null when a slot is absent.
 */
public final class IdentityConfigTable extends PayloadValue {
    public static IdentityConfigTable getRoot(ByteBuffer buffer) {
        return atRoot(new IdentityConfigTable(), buffer);
    }

    public String testPrimaryUrl() {
        return stringAt(4);
    }

    public String testBackupUrl() {
        return stringAt(6);
    }

    public String primaryUrl() {
        return stringAt(8);
    }

    public String backupUrl() {
        return stringAt(10);
    }
}
