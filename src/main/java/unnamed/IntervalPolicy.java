package unnamed;


public class IntervalPolicy {
    public static void schedule() {
    }
}
