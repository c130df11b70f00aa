package org.cloud.library;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import unnamed.CloudBootstrap;
import unnamed.ConfigCache;
import unnamed.ConfigHandler;
import unnamed.ConfigProvider;
import unnamed.ConfigResponse;
import unnamed.CrashUtils;
import unnamed.DatabaseHolder;
import unnamed.IntervalPolicy;
import unnamed.ResponseDecoder;
import unnamed.UTagInfoProvider;

/**
 * The library's service: asks the server which configs there are, fetches the ones that changed
 * and tells the processes of them.
 */
public class CloudClient {
    private final UrlConfig config;

    public CloudClient(UrlConfig config) {
        this.config = config;
    }

    public UrlConfig getConfig() {
        return config;
    }

    /**
     * Sends the uTag request; each config that its answer names in a version not stored yet is
     * fetched from the fetch URL, stored, and broadcast to the key listeners.
     */
    public void update(Context context) throws IOException {
        byte[] reply = new UTagInfoProvider(context, new ConfigProvider()).send();
        ConfigResponse response = (ConfigResponse) new ResponseDecoder(context).handle(reply);
        Log.i("CloudBootstrap", "cloud answer: " + response);
        SQLiteDatabase db = DatabaseHolder.getInstance().database.openDatabase();
        for (Map.Entry<String, String> entry : response.getVersions().entrySet()) {
            String name = entry.getKey();
            if (entry.getValue().equals(ConfigHandler.getVersion(db, name))) {
                continue;
            }
            byte[] data = http(config.getFetchUrl() + "?n=" + URLEncoder.encode(name, "UTF-8"), null, null);
            ConfigCache.save(context, name, data);
            ConfigHandler.setVersion(db, name, entry.getValue());
            Log.i("CloudBootstrap", "config " + name + " " + entry.getValue() + " stored");
            CloudBootstrap.broadcastEnsKey(name);
        }
        IntervalPolicy.onUpdated(context, response.getInterval());
    }

    /**
     * Sends body (a GET when it is null) over HTTP(S) and gives back the answer of a 200.
     */
    public static byte[] http(String url, byte[] body, String contentType) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            return CrashUtils.readBytes(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }
}
