package unnamed;


import java.util.HashMap;

/**
 * The answer to the library's request: the version of each config that the server holds, the
 * interval in minutes until the next request, and the hash, size and url that it sends with them.
 */
public class ConfigResponse {
    private final HashMap<String, String> versions;
    private final String hash;
    private final int size;
    private final String url;
    private final short interval;

    public ConfigResponse(HashMap<String, String> versions, String hash, int size, String url, short interval) {
        this.versions = versions;
        this.hash = hash;
        this.size = size;
        this.url = url;
        this.interval = interval;
    }

    public HashMap<String, String> getVersions() {
        return versions;
    }

    public short getInterval() {
        return interval;
    }

    @Override
    public String toString() {
        return "versions " + versions + ", hash " + hash + ", size " + size + ", url " + url
                + ", interval " + interval;
    }
}
