package unnamed;


import java.util.HashMap;

public class ConfigResponse {
    public ConfigResponse(HashMap<String, String> versions, String hash, int size, String url, short interval) {
    }
}
