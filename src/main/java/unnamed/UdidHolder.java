package unnamed;


public class UdidHolder {
    public static String udid;
}
