package unnamed;


public class ConfigNames {
    /**
     * The stored config (UrlConfigTable) that names the address of the library's request.
     */
    public static final String urlConfig = "cloud_url";
}
