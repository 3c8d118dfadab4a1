/*
 * stateLevel() XORs the mutable level with a fixed mask; getStateLevel returns the same value.
 */
package player;

public class PlayerStateHolder {
    public static int guardSeed = 606;
    public static int level = 0x2f1;

    public static int stateLevel() {
        return 0xfffff0a3 ^ level;
    }

    public static int getStateLevel() {
        return stateLevel();
    }
}
