/*
 * Copies the builder's finished bytes into a new array.
 */
package unnamed;


public class PayloadBytes {
    public static byte[] toByteArray(PayloadBuilder builder) {
        return builder.sizedByteArray();
    }
}
