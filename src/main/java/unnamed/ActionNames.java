package unnamed;


public class ActionNames {
    /**
     * Asks the library to check its configs (IntervalPolicy's alarm sends it).
     */
    public static final String receiverAction = "org.cloud.library.action.CHECK";
}
