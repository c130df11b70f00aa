package unnamed;


public class StringDecoder {
    public static String decode(byte[] bytes) {
        return null;
    }
}
