/*
 * flagLevel() XORs the mutable configKey with a fixed mask; getConfigLevel returns the same value.
 */
package live;

public class LivePlayConfig {
    public static int configKey = 0x1f4;

    public static int flagLevel() {
        return 0x3a7 ^ configKey;
    }

    public static int getConfigLevel() {
        return flagLevel();
    }
}
