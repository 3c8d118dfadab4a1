/*
 * Holds a mutable flags value; state() XORs it with a fixed mask.
 */
package app.util;

public class ControlState {
    public static int flags = 0x1b7;

    public static int state() {
        return 0xfffffa40 ^ flags;
    }
}
