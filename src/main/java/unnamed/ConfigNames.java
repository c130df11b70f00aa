package unnamed;


public class ConfigNames {
    public static final String urlConfig = "";
}
