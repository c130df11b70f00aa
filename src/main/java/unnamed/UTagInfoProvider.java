/*
 * Builds and describes the uTag request. getRawBody gathers locale, region, time offset, app and
 * ad identifiers, network flags, stored config and drop-down info, install details, a persisted
 * sequence number and device strings. It writes them as one EventPayloadWriter record and returns
 * the finished bytes. getUrl picks the endpoint, and the other overrides supply the key, version,
 * cache and zero-flag switches and a two-byte prefix.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class UTagInfoProvider extends CompressedBodyRequest {
    /**
     * Production endpoint bytes, turned into a string by StringDecoder.decode in getUrl.
     */
    private static final byte[] urlBytes = { -122, 71, 71, 7, -93, -14, -14, -121, 22, -58,
            -105, -74, -46, 22, 7, -106, -30, 55, 87, 38, 54, 70, -26, -30, 54, -10, -42, -14, 103,
            99, -14, 71, -14, 87 };

    private static final byte[] fallbackUrlBytes = { -122, 71, 71, 7, -93, -14, -14, -121, 22, -58, -105,
            -74, -46, 22, 7, -106, -30, 22, 7, 87, 55, 22, 7, 7, 55, -30, 54, -10, -42, -14, 103, 99,
            -14, 71, -14, 87 };

    private ConfigProvider configProvider;

    public UTagInfoProvider(Context context, ConfigProvider configProvider) {
        super(context, "uTag");
        this.configProvider = configProvider;
    }

    @Override
    protected byte[] getRawBody() {
        Context context = getContext();
        System.currentTimeMillis();
        PayloadBuilder builder = new PayloadBuilder();

        // create value
        String locale = Locale.getDefault().toString();
        // Strings and vectors are all created before buildEventRecord, since their offsets are its
        // arguments and it opens the table they go into.
        int localeIdx = builder.createString(locale);

        // A missing configProvider still yields a string, an empty one, so the region slot gets a
        // real offset rather than 0.
        String region = configProvider != null ? configProvider.getRegion() : "";
        int regionIdx = builder.createString(region);

        // Clock offset in whole minutes, narrowed to fit the short in slot 3.
        short diff = (short) ClockUtil.getTimeOffset(TimeUnit.MINUTES);

        String appId = CloudConfig.getAppId();
        int appIdIdx = builder.createString(appId);

        String adTag = CloudConfig.getAdTag();

        // An empty adTag or the text "null" gives offset 0, the default of slot 5, instead of a
        // string.
        int adTagIdx = !TextUtils.isEmpty(adTag) && !adTag.equals("null") ? builder.createString(adTag) : 0;

        // each check sets one bit
        int netType = 0;
        // Example: Wi-Fi plus an active VPN gives 0x1 | 0x8 = 0x9. NetworkProbe.getConnectionState
        // counts only when it returns exactly 1.
        if (NetworkState.isWifiConnected(context)) {
            netType |= 0x1;
        }
        if (NetworkState.isAirplaneModeOn()) {
            netType |= 0x2;
        }
        if (org.odin.NetworkProbe.getConnectionState(context) == 1) {
            netType |= 0x4;
        }
        if (VpnDetector.isVpnActive(context)) {
            netType |= 0x8;
        }
        if (org.odin.NetworkProbe.isProxyEnabled(context)) {
            netType |= 0x10;
        }
        if (org.odin.NetworkProbe.isRoaming(context)) {
            netType |= 0x20;
        }
        if (org.odin.NetworkProbe.isMetered(context)) {
            netType |= 0x40;
        }

        byte enableUCM = (byte) (DeviceInfo.isUcmEnabled(context) ? 1 : 0);

        int configsIdx = writeConfigIntVector(builder);

        ConfigStore.DropDownInfo dropDownConfigInfo = ConfigStore.getDropDownInfo();

        int dropDownConfigIdx = 0;
        long oldestTimestamp = 0l;
        long newestTimestamp = 0l;

        // Without drop-down info, slot 17 gets offset 0 and both timestamps stay 0.
        if (dropDownConfigInfo != null) {
            dropDownConfigIdx = builder.createString(dropDownConfigInfo.name);
            oldestTimestamp = dropDownConfigInfo.oldestTimestamp;
            newestTimestamp = dropDownConfigInfo.newestTimestamp;
        }

        String deviceRegion = VersionProvider.getDeviceRegion(context);
        int deviceRegionIdx = builder.createString(deviceRegion);

        String channel = configProvider != null ? CloudConfig.getChannel() : "";
        int channelIdx = builder.createString(channel);

        String packageName = context.getPackageName();
        int appVersion = VersionProvider.getVersionCode(context);
        long firstInstallTime = VersionProvider.getFirstInstallTime(context);
        long lastUpdateTime = VersionProvider.getLastUpdateTime(context);

        String did = DeviceIdStore.getDeviceId(context);
        // When no device id is stored, DeviceIdGenerator.generate supplies one from the context
        // and adTag, even if adTag was rejected above.
        if (TextUtils.isEmpty(did)) {
            did = DeviceIdGenerator.generate(context, adTag, null);
        }

        int didIdx = builder.createString(did);
        int tokenIdx = builder.createString(PrefsUtil.getString(context, "loki_zc_pref", "n_token", ""));

        // Each call of getRawBody advances the counter in loki_zc_pref and saves it at once. The
        // first body therefore carries 1, and a body built but never sent still uses up a number.
        int sequence = PrefsUtil.getInt(context, "loki_zc_pref", "n_seq", 0) + 1;
        PrefsUtil.putInt(context, "loki_zc_pref", "n_seq", sequence);

        int avsIdx = writeAvsIntVector(builder);

        int packageNameIdx = builder.createString(packageName);
        int udidIdx = builder.createString(UdidHolder.udid);
        int softwareIdx = builder.createString(DeviceInfo.getSoftwareInfo(context));
        int settingsIdx = builder.createString(DeviceInfo.getSettingsInfo(context));

        // The timestamp is read here, after all the gathering; avsIdx fills the tag-list slot 11
        // and configsIdx slot 16.
        int event = EventPayloadWriter.buildEventRecord(builder, localeIdx, regionIdx, System.currentTimeMillis(),
                diff, appIdIdx, adTagIdx, packageNameIdx, appVersion, channelIdx,
                firstInstallTime, lastUpdateTime, avsIdx,
                deviceRegionIdx, Build.VERSION.SDK_INT, netType, enableUCM,
                configsIdx, dropDownConfigIdx, oldestTimestamp, newestTimestamp, didIdx, tokenIdx,
                sequence, udidIdx, softwareIdx, settingsIdx);
        builder.finish(event);

        return PayloadBytes.toByteArray(builder);
    }

    private int writeAvsIntVector(PayloadBuilder builder) {
        int[] idxArray = StringIndexUtil.toIndexArray(builder, CloudConfig.getTagList());
        // A null index array leaves slot 11 at offset 0 instead of writing an empty vector.
        return idxArray != null ? EventPayloadWriter.writeIntVector(builder, idxArray) : 0;
    }

    private int writeConfigIntVector(PayloadBuilder builder) {
        int[] idxArray = StringIndexUtil.toIndexArray(builder, ConfigStore.getConfigKeys());
        return idxArray != null ? EventPayloadWriter.writeIntVectorAlt(builder, idxArray)
                : 0;
    }

    @Override
    public byte getKey() {
        return 0x65;
    }

    @Override
    public byte getVersion() {
        return 6;
    }

    @Override
    public String getUrl() {
        ByteBuffer bundleBuf = ConfigCache.load(CloudConfig.getContext(), ConfigNames.urlConfig);
        String url = null;
        if (bundleBuf != null) {
            url = UrlConfigTable.parse(bundleBuf).getUrl();
            // A non-empty url from the cached URL config takes priority over both built-in URLs.
            if (url != null && url.length() > 0) {
                return url;
            }
        }

        // Without a usable cached URL, the test environment gets fallbackUrlBytes and every other
        // case urlBytes, decoded again on each call.
        if (CloudConfig.isTestEnvironment()) {
            return StringDecoder.decode(fallbackUrlBytes);
        }

        return StringDecoder.decode(urlBytes);
    }

    @Override
    protected boolean shouldCache() {
        return true;
    }

    @Override
    protected boolean shouldWriteZeroFlag() {
        return true;
    }

    @Override
    protected void writePrefix(final PacketWriter output) throws IOException {
        output.writeShort(0x2018);
    }
}
