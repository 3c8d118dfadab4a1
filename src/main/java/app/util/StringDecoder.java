package app.util;

/**
 * Holds a mutable seed; mode() XORs it with a fixed mask.
 */
public class StringDecoder {
    public static int seed = 0x5d;

    public static int mode() {
        return 0xffff8e21 ^ seed;
    }
}
