package unnamed;


public class ResponseAnalyzer {
    public static ResponseResult analyze(long requestWaitTime, long connectTime, long responseTime, long parseTime,
                                         long assembleTime, long totalTime) {
        return null;
    }
}
