/*
 * Loads a sampling config once: a status, a sample rate, a string value, and the timestamp
 * ConfigStore keeps for the same key. Numbers outside their allowed ranges fall back to defaults.
 * Only the sample rate and the timestamp are exposed, through static getters that build the
 * singleton on first use.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.nio.ByteBuffer;

public class RemoteConfig {
    private int status;
    private int sampleRate;
    private String stringValue;
    private long timestamp;
    private static volatile RemoteConfig instance = null;
    private static final String storageKey = StringDecoder.decode(new byte[]{});

    private RemoteConfig(Context context) {
        ByteBuffer byteBuffer = ConfigStore.load(context, storageKey);
        int status = 0;
        // Defaults when nothing is stored: status 0, sample rate 10, empty value, timestamp 0.
        int sample = 10;
        String stringValue = null;
        long timestampValue = 0;

        if (byteBuffer != null) {
            SampleConfigTable info = SampleConfigTable.getRoot(byteBuffer);
            status = info.status();
            sample = info.sampleRate();
            stringValue = info.value();
            // The timestamp is read only when a stored table exists; otherwise it stays 0.
            timestampValue = ConfigStore.getTimestamp(context, storageKey);
        }
        this.status = status;
        this.stringValue = TextUtils.isEmpty(stringValue) ? "" : stringValue;
        this.sampleRate = sample;
        this.timestamp = timestampValue;

        // The sample rate must lie in 0..20; a stored 25 or -1, for example, becomes 10.
        if (this.sampleRate < 0 || this.sampleRate > 20) {
            this.sampleRate = 10;
        }

        // Status may only be 0 or 1; any other stored value becomes 0.
        if (this.status < 0 || this.status > 1) {
            this.status = 0;
        }
    }

    /**
     * The context from the first call builds the instance; later contexts are ignored.
     */
    private static RemoteConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (RemoteConfig.class) {
                if (instance == null) {
                    instance = new RemoteConfig(context);
                }
            }
        }
        return instance;
    }

    public static int getSampleRate(Context context) {
        return getInstance(context).sampleRate;
    }

    public static long getTimestamp(Context context) {
        return getInstance(context).timestamp;
    }
}
