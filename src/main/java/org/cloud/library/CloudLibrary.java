package org.cloud.library;

public class CloudLibrary {
    public static void init(UrlConfig config) {
    }
}
