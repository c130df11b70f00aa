package unnamed;


public class ProcessHooks {
    public interface Listener {
        void onProcessStarted();
    }

    public static void register(Listener listener) {
    }
}
