package unnamed;


public class PacketWriter {
    public void writeShort(int value) {
    }
}
