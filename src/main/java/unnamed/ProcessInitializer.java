package unnamed;


public class ProcessInitializer {
    public static void initialize(org.cloud.library.UrlConfig config) {
    }
}
