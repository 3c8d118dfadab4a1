/*
 * Holds a shared left group height and a per-instance key binding.
 */
package live;

import input.KeyBinding;

public class LiveKeyHandler {
    public static int leftGroupHeight;

    public KeyBinding keyBinding;
}
