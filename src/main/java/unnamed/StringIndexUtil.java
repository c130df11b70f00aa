package unnamed;


import java.util.List;

public class StringIndexUtil {
    /**
     * Writes each value as a string into builder and gives their offsets in order; null for a
     * null list.
     */
    public static int[] toIndexArray(PayloadBuilder builder, List<String> values) {
        if (values == null) {
            return null;
        }
        int[] offsets = new int[values.size()];
        for (int i = 0; i < offsets.length; i++) {
            offsets[i] = builder.createString(values.get(i));
        }
        return offsets;
    }
}
