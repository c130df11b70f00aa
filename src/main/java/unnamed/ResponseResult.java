package unnamed;


public class ResponseResult {
    public long getErrorCode() {
        return 0;
    }

    public String getErrorInfo() {
        return null;
    }
}
