package unnamed;


/**
 * Stands for the SDK's string decoder: the strings it hides are not decoded here, so an empty
 * array gives "" and any other gives null.
 */
public class StringDecoder {
    public static String decode(byte[] bytes) {
        return bytes != null && bytes.length == 0 ? "" : null;
    }
}
