package org.cloud.library;

import unnamed.CloudBootstrap;

public class CloudLibrary {
    /**
     * Starts the library with the app's addresses (CloudConfig.init must have run).
     */
    public static void init(UrlConfig config) {
        CloudBootstrap.start(new CloudClient(config));
    }
}
