/*
 * Holds four endpoint URLs, a test pair and a production pair, read once from stored config. Any
 * stored value that is missing or empty is replaced by a built-in default. Static getters build
 * the singleton on first use, using the context passed to that first call.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.nio.ByteBuffer;

public class IdentityConfig {
    private final String testPrimaryUrl;
    private final String testBackupUrl;
    private final String primaryUrl;
    private final String backupUrl;
    private static final String storageKey = StringDecoder.decode(new byte[]{});
    private static final String defaultTestPrimaryUrl = StringDecoder.decode(new byte[]{});
    private static final String defaultTestBackupUrl = StringDecoder.decode(new byte[]{});
    private static final String defaultPrimaryUrl = StringDecoder.decode(new byte[]{});
    private static final String defaultBackupUrl = StringDecoder.decode(new byte[]{});
    private static IdentityConfig instance = null;

    private IdentityConfig(Context context) {
        String testPrimaryUrlValue = null;
        String testBackupUrlValue = null;
        String primaryUrlValue = null;
        String backupUrlValue = null;

        // A null buffer means nothing is stored. All four values then stay null and every field
        // takes its default.
        ByteBuffer byteBuffer = ConfigStore.load(context, storageKey);
        if (byteBuffer != null) {
            // The stored table is read field by field; any field it lacks comes back empty and is
            // defaulted below.
            IdentityConfigTable info = IdentityConfigTable.getRoot(byteBuffer);
            testPrimaryUrlValue = info.testPrimaryUrl();
            testBackupUrlValue = info.testBackupUrl();
            primaryUrlValue = info.primaryUrl();
            backupUrlValue = info.backupUrl();

        }
        // Each URL falls back on its own, so a stored table may override only some of them.
        this.testPrimaryUrl = TextUtils.isEmpty(testPrimaryUrlValue) ? defaultTestPrimaryUrl : testPrimaryUrlValue;
        this.testBackupUrl = TextUtils.isEmpty(testBackupUrlValue) ? defaultTestBackupUrl : testBackupUrlValue;
        this.primaryUrl = TextUtils.isEmpty(primaryUrlValue) ? defaultPrimaryUrl : primaryUrlValue;
        this.backupUrl = TextUtils.isEmpty(backupUrlValue) ? defaultBackupUrl : backupUrlValue;
    }

    /**
     * The context from the first call builds the instance; later contexts are ignored.
     */
    private static IdentityConfig getInstance(Context ctx) {
        if (instance == null) {
            synchronized (IdentityConfig.class) {
                if (instance == null) {
                    instance = new IdentityConfig(ctx);
                }
            }
        }
        return instance;
    }

    /**
     * Every getter goes through getInstance, so whichever is called first triggers the one-time
     * load.
     */
    public static String getTestPrimaryUrl(Context context) {
        return getInstance(context).testPrimaryUrl;
    }

    public static String getTestBackupUrl(Context context) {
        return getInstance(context).testBackupUrl;
    }

    public static String getPrimaryUrl(Context context) {
        return getInstance(context).primaryUrl;
    }

    public static String getBackupUrl(Context context) {
        return getInstance(context).backupUrl;
    }
}
