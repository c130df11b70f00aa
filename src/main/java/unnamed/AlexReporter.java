/*
 * Gives shared access to one lazily created event tracker, plus helpers that pack diagnostic
 * values into Bundles and log them as events on the current session. Each helper first checks a
 * debug switch or a sampler, so a call may log nothing.
 */
package unnamed;

import android.os.Bundle;

public class AlexReporter {

    /**
     * Volatile so the double-checked locking in getReporter publishes a fully built tracker to
     * other threads.
     */
    private static volatile EventTracker reporter = null;

    public static EventTracker getReporter() {
        if (reporter == null) {
            synchronized (AlexReporter.class) {
                if (reporter == null) {
                    reporter = LokiFacade.getTracker("xAlex");
                }
            }
        }
        return reporter;
    }

    /**
     * Logs only when the debug logger threshold equals exactly 1 and the debug sampler passes. A
     * Bundle supplied by the caller is changed in place to hold the code.
     */
    public static void reportErrorCode(int code, Bundle extra) {
        if (AlexCore.getValue(UploadThreshold.ENABLE_DEBUG_LOGGER) == 1L &&
                SamplingPolicy.shouldReportDebug(AlexCore.getContext())) {
            if (extra == null) {
                extra = new Bundle();
            }
            extra.putInt("error_code_l", code);
            getReporter().newEvent().withCurrentSession().log(67253109, extra);
        }
    }

    /**
     * Same gate and event as reportErrorCode, with a fresh Bundle, but the Bundle is also
     * forwarded to EventDispatcher.
     */
    public static void reportErrorCodeAndLog(int code) {
        if (AlexCore.getValue(UploadThreshold.ENABLE_DEBUG_LOGGER) == 1L &&
                SamplingPolicy.shouldReportDebug(AlexCore.getContext())) {
            Bundle extra = new Bundle();
            extra.putInt("error_code_l", code);
            getReporter().newEvent().withCurrentSession().log(67253109, extra);
            EventDispatcher.logEvent("", extra);
        }
    }

    public static void reportNetworkRequest(String method, String url, long requestSize, long responseSize,
                                            String respLogId, String resultCode, long requestWaitTime,
                                            long connectTime, long responseTime, long parseTime,
                                            long assembleTime, long totalTime, int networkType,
                                            long dnsTime, String exceptionInfo) {
        // An empty method skips the network sampler, so those requests are always reported. Any
        // other value is subject to sampling.
        if (!"".equals(method)) {
            if (!SamplingPolicy.shouldReportNetwork(AlexCore.getContext()))
                return;
        }

        // The error code and error info in the event are derived from the timing values alone, not
        // from resultCode.
        ResponseResult responseInfo = ResponseAnalyzer.analyze(requestWaitTime, connectTime, responseTime, parseTime, assembleTime, totalTime);
        Bundle extra = new Bundle();
        extra.putString("category_s", method);
        extra.putString("url_s", url);
        extra.putLong("request_size_l", requestSize);
        extra.putLong("response_size_l", responseSize);
        extra.putString("log_id_s", respLogId);
        extra.putString("result_code_s", resultCode);
        extra.putLong("connect_time_l", connectTime);
        extra.putLong("response_time_l", responseTime);
        extra.putLong("total_time_l", totalTime);
        extra.putLong("request_wait_time_l", requestWaitTime);
        extra.putLong("parse_time_l", parseTime);
        extra.putLong("assemble_time_l", assembleTime);
        extra.putLong("error_code_l", responseInfo.getErrorCode());
        extra.putString("error_info_s", responseInfo.getErrorInfo());
        extra.putInt("request_network_type_l", networkType);
        extra.putLong("dns_time_l", dnsTime);
        extra.putString("exception_info_s", exceptionInfo);

        AlexReporter.getReporter().newEvent().withCurrentSession().log(67283317, extra);
    }

    /**
     * Logs one event per failed check when the check-error sampler passes; every field is stored
     * as a string.
     */
    public static void reportCheckError(String eventId, String attrKey, String errorType, String errorInfo, String checkType){
        if (SamplingPolicy.shouldReportCheckError(AlexCore.getContext())){
            Bundle bundle = new Bundle();
            bundle.putString("event_id_s", eventId);
            bundle.putString("attr_key_s", attrKey);
            bundle.putString("error_type_s", errorType);
            bundle.putString("error_info_s", errorInfo);
            bundle.putString("check_type_s", checkType);

            AlexReporter.getReporter().newEvent().withCurrentSession().log(67276405, bundle);
        }
    }
}
