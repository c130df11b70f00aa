package unnamed;


public class ConfigProvider {
    public String getRegion() {
        return null;
    }
}
