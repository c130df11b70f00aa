/*
 * Holds tunable upload thresholds and on/off options as enum constants, each with a current int
 * value kept inside its min and max. getEffectiveValue multiplies that value by the unit, and isOn
 * reads 1 as enabled. Only constants with a preference key are saved to and restored from alex_th,
 * through setValue and loadThresholds. Index-based access follows declaration order.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public enum UploadThreshold {
    MAX_RECORD_COUNT_FOR_UPLOADING_AT_NORMAL_USE(30, 5, 100), // 格式：默认值、最小值、最大值、单位
    /**
     * Example: the default 15 * 60 = 900 seconds, times a unit of 1000 ms, gives an effective
     * 900,000 ms. Accepted values run from 15 to 3600.
     */
    MAX_INTERVAL_MILLISECOND_FOR_UPLOADING_SUCCESS_AT_NORMAL_USE(15 * 60, 15, 60 * 60,
            TimeUnit.SECONDS.toMillis(1)),
    MAX_INTERVAL_MILLISECOND_FOR_UPLOADING_FAILURE_AT_NORMAL_USE(2 * 60, 5, 10 * 60,
            TimeUnit.SECONDS.toMillis(1)),
    MAX_MILLISECOND_FOR_CLEARING_OVERDUE_EVENT(8, 3, 8, TimeUnit.DAYS.toMillis(1)),
    MAX_INTERVAL_MILLISECOND_FOR_JUST_INSTALL(30, 15, 60, TimeUnit.MINUTES.toMillis(1)),
    /**
     * Only this constant and the next carry preference keys, so only they are persisted and
     * reloaded.
     */
    MAX_EVENT_COUNT_FOR_UPLOAD(70, 30, 200, "m_e_c_f_u"),
    APPROACH_NEXT_DAY_UPLOAD_STRATEGY_PERCENT(100, 10, 100, "a_n_d_u_s_p"),

    // options
    ENABLE_DEBUG_LOGGER(0, 0, 1),
    /**
     * The constants from here on use the boolean constructor, so setEnabled changes them.
     * ENABLE_DEBUG_LOGGER above uses the int range 0..1, so setEnabled leaves it unchanged and
     * only setValue sets it.
     */
    ENABLE_NEW_INSTALL_STRATEGY(true),
    ENABLE_ALEX(true),
    ENABLE_ALEX_VALIDATE(true),
    ENABLE_ACTIVITY_TRACKER_WHITE_LIST(true),
    ENABLE_PROCESS_START_INNER_DOT(true),
    ENABLE_SCREEN_ON_OR_OFF_INNER_DOT(true),
    ENABLE_SCREEN_ON_OR_OFF_COUNT_DOT(true),
    ENABLE_TRACK_APP_USE_TIME(true),
    ENABLE_TRACK_APP_LIVE_TIME(true),
    ENABLE_TRACK_SCREEN_ON_DURATION(true),

    ENABLE_ALEX_MONITOR(true),
    ENABLE_UPLOAD_EXTENDED_BASIC_PARAMETERS(true),
    ENABLE_UPLOAD_INNER_EVENT(true),
    ENABLE_UPLOAD_HEARTBEAT_EVENT_SUPPORT_TIME_TICKS(false),
    ;

    private volatile int currentValue;
    private boolean isBoolean;
    private final int defaultValue;
    private long minValue;
    private long maxValue;
    private long multiplier;
    private String prefKey;

    UploadThreshold(int defaultValue, long startThreshold, long endThreshold, long unit) {
        this(defaultValue, startThreshold, endThreshold, unit, null);
    }

    UploadThreshold(int defaultValue, long startThreshold, long endThreshold) {
        this(defaultValue, startThreshold, endThreshold, 1, null);
    }

    UploadThreshold(int defaultValue, long startThreshold, long endThreshold,
            String key) {
        this(defaultValue, startThreshold, endThreshold, 1, key);
    }

    UploadThreshold(int defaultValue, long startThreshold, long endThreshold,
            long unit, String key) {
        multiplier = unit;
        prefKey = key;

        // A default outside its range throws while the enum class initializes, so every constant
        // is checked once.
        if (defaultValue < startThreshold || defaultValue > endThreshold) {
            throw new IllegalArgumentException(
                    "default value must >= minValue, and <= maxValue, current default value is "
                            + defaultValue + ", minValue is " + startThreshold + ", maxValue is " + endThreshold);
        }

        currentValue = defaultValue;
        this.defaultValue = defaultValue;
        minValue = startThreshold;
        maxValue = endThreshold;
    }

    UploadThreshold(boolean defValue) {
        // Boolean constants get the range 0..1, with default 1 for true and 0 for false.
        this(defValue ? 1 : 0, 0, 1);
        isBoolean = true;
    }

    static public void loadThresholds() {
        Map<String, UploadThreshold> thresholdsByKey = new HashMap<>();
        for (UploadThreshold threshold : UploadThreshold.values()) {
            final String key = threshold.prefKey;
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            thresholdsByKey.put(key, threshold);
        }

        if (thresholdsByKey.size() > 0) {
            Context appContext = LokiCore.getContext();
            SharedPreferences pref =
                    PreferencesUtil.getPreferences(appContext, "alex_th");
            for (Map.Entry<String, UploadThreshold> item : thresholdsByKey.entrySet()) {
                String key = item.getKey();
                UploadThreshold threshold = item.getValue();
                // Stored values go through setValue, so an out-of-range number is ignored and the
                // current value stays. A missing key falls back to the default.
                threshold.setValue(pref.getInt(key, threshold.defaultValue));
            }
        }
    }

    static void setValueByIndex(int position, int newValue) {
        UploadThreshold threshold = valueAt(position);
        if (threshold != null) {
            threshold.setValue(newValue);
        }
    }

    // utils
    private static UploadThreshold valueAt(int position) {
        // Positions follow declaration order, so inserting or reordering constants changes what
        // each index names.
        UploadThreshold[] all = values();
        return position >= 0 && position < all.length ? all[position] : null;
    }

    public static long getValueByIndex(int position) {
        UploadThreshold threshold = valueAt(position);
        return threshold != null ? threshold.getEffectiveValue() : 0;
    }

    public static boolean isEnabledByIndex(int position) {
        UploadThreshold threshold = valueAt(position);
        return threshold != null && threshold.isOn();
    }

    void setValue(int value) {
        // Out-of-range values are dropped silently, e.g. 150 for
        // MAX_RECORD_COUNT_FOR_UPLOADING_AT_NORMAL_USE (max 100). Preferences are written only
        // when the value changes and a key exists.
        if (value >= minValue && value <= maxValue) {
            if (value != currentValue) {
                currentValue = value;
                if (!TextUtils.isEmpty(prefKey)) {
                    Context appContext = LokiCore.getContext();
                    PreferencesUtil.getPreferences(appContext, "alex_th").edit().putInt(prefKey, value).apply();
                }
            }
        }
    }

    public long getEffectiveValue() {
        return currentValue * multiplier;
    }

    public boolean isOn() {
        // For a numeric threshold, this holds only when its value is exactly 1.
        return currentValue == 1;
    }

    public void setEnabled(boolean enabled) {
        if (isBoolean) {
            setValue(enabled ? 1 : 0);
        }
    }
}
