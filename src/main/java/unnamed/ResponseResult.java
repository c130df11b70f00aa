package unnamed;


/**
 * What ResponseAnalyzer found in a request's timings: 0 and "" when they add up.
 */
public class ResponseResult {
    private final long errorCode;
    private final String errorInfo;

    ResponseResult(long errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public long getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
