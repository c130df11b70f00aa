/*
 * Loads a stored on/off switch once per process and exposes it through isEnabled; with nothing
 * stored, the switch defaults to on.
 */
package unnamed;

import android.content.Context;

import java.nio.ByteBuffer;

public class BooleanConfig {
    /**
     * Nonzero means enabled.
     */
    private int enabled = 1;
    private static final String storageKey = StringDecoder.decode(new byte[]{});
    private static volatile BooleanConfig instance = null;

    private BooleanConfig(Context context) {
        ByteBuffer byteBuffer = ConfigStore.load(context, storageKey);
        if (byteBuffer != null) {
            this.enabled = SwitchConfigTable.getRoot(byteBuffer).enabled();
        } else {
            this.enabled = 1;
        }
    }

    /**
     * The context from the first call builds the instance; contexts passed later are ignored.
     */
    private static BooleanConfig getInstance(final Context context) {
        if (instance == null) {
            synchronized (BooleanConfig.class) {
                if (instance == null) {
                    instance = new BooleanConfig(context);
                }
            }
        }
        return instance;
    }

    public static boolean isEnabled() {
        return getInstance(AlexCore.getContext()).enabled != 0;
    }
}
