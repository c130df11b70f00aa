package unnamed;


import java.util.ArrayList;
import java.util.List;

public class ArrayUtils {
    public static <T> List<T> toList(T[] array) {
        return new ArrayList<>();
    }
}
