/*
 * A plain Dialog that exposes its swatch grid and the grid's adapter as public fields. Other code
 * fills these fields, and the constructor only passes the context to Dialog.
 */
package app.live.ui;

import android.app.Dialog;
import android.content.Context;

import app.livecontrol.layout.TrackDialog;

import com.github.tvbox.osc.ui.tv.CustomView.CustomRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

public final class ThemeDialog extends Dialog {
    // The window colours the theme picker offers
    public static final ArrayList themeList = new ArrayList(Arrays.asList(
            0xFFFFFFFF, 0xFFE3F2FD, 0xFFE8F5E9, 0xFFFFF3E0, 0xFFF3E5F5));

    public CustomRecyclerView themeView;
    /**
     * ThemeListener reads this adapter's themes, selectedIndex and hostActivity when a swatch is
     * picked or focused.
     */
    public TrackDialog themeAdapter;

    public ThemeDialog(Context context) {
        super(context);
    }
}
