package unnamed;


public class CrashActivities {
    public static Class<?> getUploadActivity() {
        return null;
    }

    public static Class<?> getCrashService() {
        return null;
    }
}
