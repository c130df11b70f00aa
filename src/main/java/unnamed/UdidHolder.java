package unnamed;


/**
 * This install's own id, set by ContextInitializer when the library starts.
 */
public class UdidHolder {
    public static String udid = "";
}
