/*
 * flagLevel() and getFlagLevel() both return AndroidCompat.computeMask(); maskValue is a separate
 * mutable static.
 */
package player;

import com.github.tvbox.osc.ui.activity.AndroidCompat;

public class PlayerFlagsHolder {
    public static int maskValue = 0x30;

    public static int flagLevel() {
        return AndroidCompat.computeMask();
    }

    public static int getFlagLevel() {
        return flagLevel();
    }
}
