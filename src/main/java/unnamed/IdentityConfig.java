package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.nio.ByteBuffer;

public class IdentityConfig {
    private final String channel;
    private final String appKey;
    private final String brand;
    private final String model;
    private static final String storageKey = StringDecoder.decode(new byte[]{});
    private static final String defaultChannel = StringDecoder.decode(new byte[]{});
    private static final String defaultAppKey = StringDecoder.decode(new byte[]{});
    private static final String defaultBrand = StringDecoder.decode(new byte[]{});
    private static final String defaultModel = StringDecoder.decode(new byte[]{});
    private static IdentityConfig instance = null;

    private IdentityConfig(Context context) {
        String channelValue = null;
        String appKeyValue = null;
        String brandValue = null;
        String modelValue = null;

        ByteBuffer byteBuffer = ConfigStore.load(context, storageKey);
        if (byteBuffer != null) {
            IdentityConfigTable info = IdentityConfigTable.getRoot(byteBuffer);
            channelValue = info.channel();
            appKeyValue = info.appKey();
            brandValue = info.brand();
            modelValue = info.model();

        }
        this.channel = TextUtils.isEmpty(channelValue) ? defaultChannel : channelValue;
        this.appKey = TextUtils.isEmpty(appKeyValue) ? defaultAppKey : appKeyValue;
        this.brand = TextUtils.isEmpty(brandValue) ? defaultBrand : brandValue;
        this.model = TextUtils.isEmpty(modelValue) ? defaultModel : modelValue;
    }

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

    public static String getChannel(Context context) {
        return getInstance(context).channel;
    }

    public static String getAppKey(Context context) {
        return getInstance(context).appKey;
    }

    public static String getBrand(Context context) {
        return getInstance(context).brand;
    }

    public static String getModel(Context context) {
        return getInstance(context).model;
    }
}
