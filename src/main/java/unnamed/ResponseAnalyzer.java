package unnamed;


public class ResponseAnalyzer {
    private static final String[] PARTS = {"request_wait", "connect", "response", "parse", "assemble"};

    /**
     * Checks a request's timings: error 1 names a part that is negative, error 2 says the parts
     * take longer than the total.
     */
    public static ResponseResult analyze(long requestWaitTime, long connectTime, long responseTime, long parseTime,
                                         long assembleTime, long totalTime) {
        long[] times = {requestWaitTime, connectTime, responseTime, parseTime, assembleTime};
        long sum = 0;
        for (int i = 0; i < times.length; i++) {
            if (times[i] < 0) {
                return new ResponseResult(1, PARTS[i] + "_time < 0");
            }
            sum += times[i];
        }
        return sum > totalTime ? new ResponseResult(2, "parts " + sum + " > total " + totalTime)
                : new ResponseResult(0, "");
    }
}
