package unnamed;


import java.util.List;

public class StringIndexUtil {
    public static int[] toIndexArray(PayloadBuilder builder, List<String> values) {
        return null;
    }
}
