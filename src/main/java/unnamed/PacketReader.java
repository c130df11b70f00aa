package unnamed;


public class PacketReader {
    public short readShort() {
        return 0;
    }
}
