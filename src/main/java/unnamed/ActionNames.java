package unnamed;


public class ActionNames {
    public static final String receiverAction = "";
}
