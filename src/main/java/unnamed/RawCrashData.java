/*
 * Holds the data and metadata byte arrays of one serialized crash report.
 */
package unnamed;

public class RawCrashData {
    public final byte[] dataBytes;
    public final byte[] metaBytes;

    public RawCrashData(byte[] dataBytes, byte[] metaBytes) {
        this.dataBytes = dataBytes;
        this.metaBytes = metaBytes;
    }
}
