/*
 * Sends keyword data to analytics through CloudConfig.logEvent under the LokiSDK tag. logKeywords
 * logs each pair as its own sampled event. putRemoteConfig copies stored keywords from
 * loki_kws_pref into a caller's Bundle under type-suffixed names. Both cap the number of pairs, at
 * 20 and 5. When over the cap, they keep every present priority key (gpsi, competitor, channel)
 * and fill the rest from the other keys.
 */
package unnamed;

import android.os.Bundle;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class KeywordReporter {

    public static class KeywordLogger {
        public static void logKeyword(String keyword, String message) {
            Bundle bundle = new Bundle();
            bundle.putString("keywords_key_s", keyword);
            bundle.putString("keywords_value_s", message);
            sendLog(84036725, bundle, true);
        }

    }

    private static final String[] priorityKeys = new String[] { "gpsi", "competitor", "channel" };

    /**
     * With sampling true, the event goes out only if SamplingUtil.shouldSample agrees, otherwise
     * it is silently dropped; with false it always reaches CloudConfig.logEvent.
     */
    public static void sendLog(int defId, Bundle bundle, boolean sampling) {
        if (sampling && !SamplingUtil.shouldSample(CloudConfig.getContext(), 40, 50, 100)) {
            return;
        }
        CloudConfig.logEvent("LokiSDK", defId, bundle);
    }

    private static boolean isPriorityKey(String key) {
        for (String priorityKey : priorityKeys) {
            if (priorityKey.equals(key)) {
                return true;
            }
        }

        return false;
    }

    public static class RemoteConfigLogger {
        public static void logRemoteConfig(Bundle bundle) {
            sendLog(84037493, bundle, true);
        }
    }

    public static void logKeywords(Map<String, String> kwMap) {
        if (kwMap == null || kwMap.isEmpty()) {
            return;
        }

        int maxItems = 20;
        int keywordCount = kwMap.entrySet().size();
        // Up to 20 pairs are all logged, in map iteration order. Example: 25 pairs including only
        // channel give num 1 and otherNum 19. The first 18 other keys are taken in iteration
        // order, and the 19th is drawn at random from the 6 left, so 20 events are logged in all.
        if (keywordCount <= maxItems) {
            Iterator<Map.Entry<String, String>> loggerItt = kwMap.entrySet().iterator();
            while (loggerItt.hasNext()) {
                Map.Entry<String, String> entry = loggerItt.next();
                KeywordLogger.logKeyword(entry.getKey(), entry.getValue());
            }
        } else {
            int num = 0;
            for (String key : priorityKeys) {
                if (kwMap.containsKey(key)) {
                    KeywordLogger.logKeyword(key, kwMap.get(key));
                    num++;
                }
            }

            // 随机的记录一些其它kw
            int otherNum = maxItems - num;
            List<String> otherKeys = new LinkedList<>();
            for (Map.Entry<String, String> entry : kwMap.entrySet()) {
                if (!isPriorityKey(entry.getKey())) {
                    otherKeys.add(entry.getKey());
                }
            }

            // There are always enough other keys: more than 20 pairs minus num priority keys
            // leaves at least 21 - num, which exceeds otherNum = 20 - num.
            for (int i = 0; i < otherNum; i++) {
                if (otherNum - i < 2) { // the last key is picked at random
                    int keyIndex = (int) (Math.random() * otherKeys.size());
                    String key = otherKeys.get(keyIndex);
                    KeywordLogger.logKeyword(key, kwMap.get(key));
                    otherKeys.remove(keyIndex);
                } else {
                    String key = otherKeys.get(0);
                    KeywordLogger.logKeyword(key, kwMap.get(key));
                    otherKeys.remove(0);
                }
            }
        }
    }

    public static void putRemoteConfig(final Bundle params, String requestTime) {
        // The request time is stored before the keyword checks, so it is set even when no keywords
        // are saved.
        params.putString("adoto_utag_remote_config_time_s", requestTime);

        final Map<String, ?> keywords = ArrayMapUtils.readAll(CloudConfig.getContext(), "loki_kws_pref");
        if (keywords == null || keywords.isEmpty()) {
            return;
        }

        // Same selection as logKeywords with a cap of 5. For example, 8 stored keywords with gpsi
        // and competitor present give otherNum 3: two keys are taken in iteration order and one at
        // random.
        int maxItems = 5;
        int keywordCount = keywords.entrySet().size();
        if (keywordCount <= maxItems) {
            Iterator<? extends Map.Entry<String, ?>> configItt = keywords.entrySet().iterator();
            while (configItt.hasNext()) {
                Map.Entry<String, ?> entry = configItt.next();
                // Each name is adoto_utag_key_ plus the key plus the typeSuffix of its value, e.g.
                // a String under channel becomes adoto_utag_key_channel_s.
                params.putString("adoto_utag_key_" + entry.getKey() + typeSuffix(entry.getValue()), (String) entry.getValue());
            }
        } else {
            int num = 0;
            for (String key : priorityKeys) {
                if (keywords.containsKey(key)) {
                    params.putString("adoto_utag_key_" + key + typeSuffix(keywords.get(key)), (String) keywords.get(key));
                    num++;
                }
            }

            // 随机的记录一些其它kw
            int otherNum = maxItems - num;
            List<String> otherKeys = new LinkedList<>();
            for (Map.Entry<String, ?> entry : keywords.entrySet()) {
                if (!isPriorityKey(entry.getKey())) {
                    otherKeys.add(entry.getKey());
                }
            }

            for (int i = 0; i < otherNum; i++) {
                if (otherNum - i < 2) { // the last key is picked at random
                    int keyIndex = (int) (Math.random() * otherKeys.size());
                    String key = otherKeys.get(keyIndex);
                    params.putString("adoto_utag_key_" + key + typeSuffix(keywords.get(key)), (String) keywords.get(key));
                    otherKeys.remove(keyIndex);
                } else {
                    String key = otherKeys.get(0);
                    params.putString("adoto_utag_key_" + key + typeSuffix(keywords.get(key)), (String) keywords.get(key));
                    otherKeys.remove(0);
                }
            }
        }
    }

    /**
     * Maps a value to its name suffix: _s for String, _l for Integer or Long, _d for Float or
     * Double, _b for Boolean, and _sa for a list whose first element is a String. Null, empty
     * lists and any other type get an empty string.
     */
    private static String typeSuffix(Object value) {
        if (value instanceof String) {
            return "_s";
        } else if (value instanceof Integer || value instanceof Long) {
            return "_l";
        } else if (value instanceof Float || value instanceof Double) {
            return "_d";
        } else if (value instanceof Boolean) {
            return "_b";
        } else if (value instanceof List) {
            if (value == null || ((List) value).isEmpty() || !(((List) value).get(0) instanceof String)) {
                return "";
            } else {
                return "_sa";
            }
        } else {
            return "";
        }
    }
}
