/*
 * Builds bundles for three ad events and sends them through AnalyticsUtil.logEvent on the
 * "analytics_ut" tracker. The two operation events share the XALEX_OPERATION ID and differ only in
 * their name_s value, and their int arguments are stored as decimal strings.
 */
package com.sylatec;

import android.os.Bundle;

public class XalLoggerUtils {

    public static void logXalAdClick(String positionId) {
        Bundle bundle = new Bundle();
        bundle.putString(AnalyticsUtil.XALEX_CLICK_NAME_STRING, positionId);
        AnalyticsUtil.logEvent(AnalyticsUtil.XALEX_CLICK, bundle);
    }


    /**
     * positionId goes into category_s here but into action_s in logXalAdRequestOperation. For
     * example, a result of -1 is stored as "-1" under container_s.
     */
    public static void logXalAdCacheOperation(int type, String positionId, String caches, int result) {
        Bundle bundle = new Bundle();
        bundle.putString(AnalyticsUtil.XALEX_OPERATION_NAME_STRING, "game_a_cache_info");
        bundle.putString(AnalyticsUtil.XALEX_OPERATION_TYPE_STRING, String.valueOf(type));
        bundle.putString(AnalyticsUtil.XALEX_OPERATION_CATEGORY_STRING, positionId);
        bundle.putString(AnalyticsUtil.XALEX_OPERATION_ACTION_STRING, caches);
        bundle.putString(AnalyticsUtil.XALEX_OPERATION_CONTAINER_STRING, String.valueOf(result));
        AnalyticsUtil.logEvent(AnalyticsUtil.XALEX_OPERATION, bundle);
    }

    /**
     * requestSource goes into category_s and value2 into from_source_s.
     */
    public static void logXalAdRequestOperation(int type, int requestSource, String positionId, int value2) {
        Bundle bundle = new Bundle();
        bundle.putString(AnalyticsUtil.XALEX_OPERATION_NAME_STRING, "game_a_request_info");
        bundle.putString(AnalyticsUtil.XALEX_OPERATION_TYPE_STRING, String.valueOf(type));
        bundle.putString(AnalyticsUtil.XALEX_OPERATION_CATEGORY_STRING, String.valueOf(requestSource));
        bundle.putString(AnalyticsUtil.XALEX_OPERATION_ACTION_STRING, positionId);
        bundle.putString(AnalyticsUtil.XALEX_OPERATION_FROM_SOURCE_STRING, String.valueOf(value2));
        AnalyticsUtil.logEvent(AnalyticsUtil.XALEX_OPERATION, bundle);
    }
}
