/*
 * Checks KeywordReporter, CloudBootstrap's key rules and the binary payload readers on a device
 * whose ANDROID_ID puts it in a sampled bucket. Keywords are capped with priority keys first,
 * remote-config entries are capped too, and keys are allowed or marked secondary by list or by
 * hash bucket and recorded in lower case. ResponseDecoder must read both a full and a minimal
 * answer, and StatsWriter's record must read back slot by slot.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;

import com.google.flatbuffers.FlatBufferBuilder;
import com.sylatec.AnalyticsUtil;
import com.sylatec.AnalyticsUtilTest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pelroria.sylatec.com.pelroria.AppTest;
import standin.CloudAnswers;

public class CloudPayloadTest extends AppTest {
    @Before
    public void startOnASampledDevice() {
        // CRC32("device-4") % 100 is 46: inside KeywordReporter's sample (40 to 49), bucket 4
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-4");
        // ANDROID_ID is set before startSdks so the device id used for sampling comes from it.
        startSdks();
    }

    @Test
    public void keywordsAndRemoteConfigKeepPriorityKeysWithinTheirLimits() throws Exception {
        Map<String, String> keywords = new HashMap<>();
        // 27 keywords go in, 25 plain ones plus channel and gpsi; only 20 come out, each as its
        // own event with a distinct key.
        for (int i = 0; i < 25; i++) {
            keywords.put("kw" + i, "v");
        }
        keywords.put("channel", "c");
        keywords.put("gpsi", "g");
        KeywordReporter.logKeywords(keywords);
        AnalyticsUtil.logEventThenFlush(1);
        AnalyticsUtilTest.arrived(AnalyticsUtilTest.PRIMARY, "analytics_ut", 1, "");
        List<JSONObject> logged = new ArrayList<>();
        Set<String> keys = new HashSet<>();
        for (JSONObject event : AnalyticsUtilTest.events(server.received(AnalyticsUtilTest.PRIMARY))) {
            if (event.getString("tag").equals("LokiSDK") && event.getInt("id") == 84036725) {
                logged.add(event.getJSONObject("params"));
                keys.add(event.getJSONObject("params").getString("keywords_key_s"));
            }
        }
        assertEquals(20, logged.size());
        assertEquals(20, keys.size());
        // gpsi comes first and channel second: the priority keys go ahead of the rest.
        assertEquals("gpsi", logged.get(0).getString("keywords_key_s"));
        assertEquals("c", logged.get(1).getString("keywords_value_s"));

        // With eight stored keywords, putRemoteConfig adds only six params, and the competitor
        // entry is among them, named with the adoto_utag_key_ prefix and _s suffix.
        SharedPreferences.Editor kws = app.getSharedPreferences("loki_kws_pref", 0).edit();
        for (int i = 0; i < 7; i++) {
            kws.putString("k" + i, "v");
        }
        kws.putString("competitor", "x").commit();
        Bundle params = new Bundle();
        KeywordReporter.putRemoteConfig(params, "t");
        assertEquals(6, params.size());
        assertEquals("x", params.getString("adoto_utag_key_competitor_s"));
    }

    @Test
    public void keysByListAndBucketAndRecordedInLowerCase() {
        // CRC32 % 100: key12 45 and key18 47 share the device's bucket, key0 34, key1 96 and
        // AUTO_DAY_COUNT 60 do not
        assertTrue(CloudBootstrap.isAllowedKey("AUTO_DAY_COUNT"));
        assertFalse(CloudBootstrap.isSecondaryKey("AUTO_DAY_COUNT"));
        assertTrue(CloudBootstrap.isAllowedKey("key12"));
        assertFalse(CloudBootstrap.isAllowedKey("key0"));
        assertTrue(CloudBootstrap.isSecondaryKey("key18"));
        assertFalse(CloudBootstrap.isSecondaryKey("key1"));
        // Recorded keys are kept in lower case.
        CloudBootstrap.addRecordedKeys("MiXed_Key");
        assertTrue(CloudBootstrap.getRecordedKeys().contains("mixed_key"));
    }

    @Test
    public void repliesAndStatsReadBack() throws Exception {
        ResponseDecoder decoder = new ResponseDecoder(app);
        // The full answer built from the stubs directory holds versions for three keys and an
        // interval of 60.
        ConfigResponse full = (ConfigResponse) decoder.handle(CloudAnswers.answer(new File("stubs/server/configs"), "u"));
        assertEquals(Set.of("greeting", "limits", "retry_count"), full.getVersions().keySet());
        assertEquals(60, full.getInterval());
        // A minimal answer is the short 0x2018, written big-endian, followed by a table with only
        // field 1 set to 30: no versions and an interval of 30.
        FlatBufferBuilder b = new FlatBufferBuilder();
        b.startTable(5);
        b.addShort(1, (short) 30, 0);
        b.finish(b.endTable());
        byte[] table = b.sizedByteArray();
        ConfigResponse bare = (ConfigResponse) decoder.handle(
                ByteBuffer.allocate(2 + table.length).putShort((short) 0x2018).put(table).array());
        assertTrue(bare.getVersions().isEmpty());
        assertEquals(30, bare.getInterval());
        // A one-byte input is too short and must fail with IOException.
        assertThrows(IOException.class, () -> decoder.handle(new byte[1]));

        PayloadBuilder builder = new PayloadBuilder();
        builder.finish(StatsWriter.buildStatsRecord(builder, 0, 1, 2, 3, 40000, 5, 6, 70000));
        class Stats extends PayloadValue {
            int get(int slot) {
                // Slot n sits at vtable entry 4 + 2n; an absent field reads as 0, which covers the
                // 0 in slot 0, since FlatBuffers may leave out fields equal to their default.
                int at = fieldOffset(4 + 2 * slot);
                return at != 0 ? buffer.getInt(at + offset) : 0;
            }
        }
        Stats stats = new Stats();
        // FlatBuffers data is little-endian, and its first int is the offset of the root table.
        stats.buffer = ByteBuffer.wrap(PayloadBytes.toByteArray(builder)).order(ByteOrder.LITTLE_ENDIAN);
        stats.offset = stats.buffer.getInt(0);
        int[] read = new int[8];
        for (int slot = 0; slot < 8; slot++) {
            read[slot] = stats.get(slot);
        }
        // 40000 and 70000 would not fit a short slot, so all eight values must be stored as full
        // ints.
        assertArrayEquals(new int[]{0, 1, 2, 3, 40000, 5, 6, 70000}, read);
    }
}
