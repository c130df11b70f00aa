package unnamed;


/**
 * The library's hidden strings. Nothing is decoded here: an empty array gives "", any other
 * gives null, so a value that only these bytes could give is missing.
 */
public class ObfuscatedStrings {
    public static String decode(byte[] bytes) {
        return bytes.length == 0 ? "" : null;
    }
}
