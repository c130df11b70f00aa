package unnamed;


public class ObfuscatedStrings {
    public static String decode(byte[] bytes) {
        return null;
    }
}
