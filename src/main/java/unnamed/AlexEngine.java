package unnamed;


import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps the events of all trackers, each filled through the registered callbacks, and sends them
 * as JSON in batches to the config's primary URL, or its backup URL when that fails; a batch that
 * both refuse stays queued for the next send.
 */
class AlexEngine {
    static final int SESSION_NONE = 0;
    static final int SESSION_CURRENT = 1;
    static final int SESSION_NEW = 2;
    /** The event that countEvent adds to: one a name and tag while queued, its count raised. */
    static final int COUNT_EVENT = 67297397;
    static final String COUNT_NAME = "event_name_s";
    static final String COUNT_VALUE = "event_count_l";
    static final String MARK_START = "mark_start_s";
    static final String MARK_END = "mark_end_s";
    private static final String TAG = "AlexEngine";
    private static AlexEngine instance;

    private final List<JSONObject> queue = new ArrayList<>();
    private final List<AlexCallback> callbacks = new CopyOnWriteArrayList<>();
    private final Map<Integer, Integer> activityCounts = new HashMap<>();
    private final ExecutorService sender = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "alex-sender");
        thread.setDaemon(true);
        return thread;
    });
    private volatile boolean enabled = true;
    private volatile boolean debug;
    private String session = "";
    private String page;
    private int sessionCount;

    static synchronized AlexEngine getInstance() {
        if (instance == null) {
            instance = new AlexEngine();
        }
        return instance;
    }

    boolean isReady() {
        return AlexCore.getConfig() != null;
    }

    /**
     * Starts session, or a new one of its own when session is empty.
     */
    synchronized void startSession(String session, int pid) {
        this.session = TextUtils.isEmpty(session) ? UUID.randomUUID().toString() : session;
        sessionCount++;
    }

    /**
     * tag is the tracker's tag, event the event id, sessionMode one of the SESSION_ modes, time the
     * time it was logged.
     */
    void logEvent(String tag, int event, Bundle extra, int sessionMode, int priority, long time,
                  boolean enhance, boolean batch) {
        if (add(tag, event, extra, sessionMode, time)
                >= UploadThreshold.MAX_RECORD_COUNT_FOR_UPLOADING_AT_NORMAL_USE.getEffectiveValue()) {
            upload();
        }
    }

    void logRealtimeEvent(String tag, int event, Bundle extra, int sessionMode, int priority, long time,
                          boolean enhance, boolean batch) {
        if (add(tag, event, extra, sessionMode, time) > 0) {
            upload();
        }
    }

    synchronized void startPage(String page) {
        this.page = page;
    }

    synchronized void endPage(String page) {
        if (TextUtils.equals(page, this.page)) {
            this.page = null;
        }
    }

    /**
     * Keeps count as the activity count of process pid, and returns the count of all processes.
     */
    synchronized int updateActivityCount(int pid, int count) {
        activityCounts.put(pid, count);
        int total = 0;
        for (int value : activityCounts.values()) {
            total += value;
        }
        return total;
    }

    synchronized int getSessionCount() {
        return sessionCount;
    }

    void registerCallback(AlexCallback callback) {
        callbacks.add(callback);
    }

    void unregisterCallback(AlexCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * Queues bundle as an event of the untagged stream in the current session.
     */
    void reportBundle(Bundle bundle) {
        logEvent("", 0, bundle, SESSION_CURRENT, 0, System.currentTimeMillis(), false, false);
    }

    boolean isEnabled() {
        return enabled;
    }

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    boolean isDebug() {
        return debug;
    }

    /**
     * In debug each queued event is also written to the log.
     */
    void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * Sends what is queued, on the sender thread.
     */
    void upload() {
        sender.execute(this::send);
    }

    /**
     * Fills extra through the callbacks and queues it; returns the queue's size, 0 when disabled.
     */
    private int add(String tag, int id, Bundle extra, int sessionMode, long time) {
        if (!enabled) {
            return 0;
        }
        Bundle params = extra != null ? extra : new Bundle();
        for (AlexCallback callback : callbacks) {
            try {
                callback.onResult(params);
            } catch (RemoteException e) {
                Log.w(TAG, e);
            }
        }
        synchronized (this) {
            if (sessionMode == SESSION_NEW) {
                startSession("", 0);
            }
            try {
                if (id != COUNT_EVENT || !addCount(tag, params)) {
                    JSONObject record = new JSONObject().put("tag", tag).put("id", id).put("time", time)
                            .put("session", sessionMode != SESSION_NONE ? session : "").put("page", page)
                            .put("params", toJson(params));
                    queue.add(record);
                    if (debug) {
                        Log.d(TAG, record.toString());
                    }
                }
            } catch (JSONException e) {
                Log.w(TAG, e);
            }
            return queue.size();
        }
    }

    /**
     * Adds params' count to the queued count event of the same tag and name, if there is one.
     */
    private boolean addCount(String tag, Bundle params) throws JSONException {
        for (JSONObject record : queue) {
            JSONObject counted = record.getJSONObject("params");
            if (record.getInt("id") == COUNT_EVENT && tag.equals(record.getString("tag"))
                    && TextUtils.equals(params.getString(COUNT_NAME), counted.optString(COUNT_NAME))) {
                counted.put(COUNT_VALUE, counted.optLong(COUNT_VALUE) + params.getLong(COUNT_VALUE));
                return true;
            }
        }
        return false;
    }

    private static JSONObject toJson(Bundle bundle) throws JSONException {
        JSONObject json = new JSONObject();
        for (String key : bundle.keySet()) {
            json.put(key, JSONObject.wrap(bundle.get(key)));
        }
        return json;
    }

    /**
     * Sends the queue in batches of MAX_EVENT_COUNT_FOR_UPLOAD; a batch that fails goes back to
     * the queue's head and the send stops.
     */
    private void send() {
        BaseConfig config = AlexCore.getConfig();
        if (config == null) {
            return;
        }
        while (true) {
            List<JSONObject> batch;
            synchronized (this) {
                int count = (int) Math.min(queue.size(),
                        UploadThreshold.MAX_EVENT_COUNT_FOR_UPLOAD.getEffectiveValue());
                if (count == 0) {
                    return;
                }
                batch = new ArrayList<>(queue.subList(0, count));
                queue.subList(0, count).clear();
            }
            String body = payload(config, batch);
            if (!post(config.getPrimaryUrl(), body) && !post(config.getBackupUrl(), body)) {
                synchronized (this) {
                    queue.addAll(0, batch);
                }
                return;
            }
        }
    }

    private static String payload(BaseConfig config, List<JSONObject> batch) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("app_id", config.getAppId()).put("channel", config.getChannel())
                    .put("version_code", VersionProvider.getVersionCode(AlexCore.getContext()))
                    .put("events", new JSONArray(batch));
        } catch (JSONException e) {
            Log.w(TAG, e);
        }
        return payload.toString();
    }

    private static boolean post(String url, String body) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            connection.disconnect();
            return code >= 200 && code < 300;
        } catch (IOException e) {
            Log.w(TAG, "sending to " + url + " failed", e);
            return false;
        }
    }
}
