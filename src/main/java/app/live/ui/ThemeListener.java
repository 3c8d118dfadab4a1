package app.live.ui;

import android.graphics.drawable.ColorDrawable;

import app.livecontrol.layout.TrackDialog;
import app.util.ListAdapterHelper;

import com.github.tvbox.osc.ui.tv.CustomView.CustomRecyclerView;
import com.orhanobut.hawk.Hawk;

/**
 * A picked swatch becomes the stored theme and the host's window colour; a focus move only moves
 * the highlight.
 */
public final class ThemeListener implements TrackDialog.OnSelectListener, CustomRecyclerView.OnItemListener {
    private final ThemeDialog dialog;

    public ThemeListener(ThemeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSelect(int position) {
        TrackDialog swatches = dialog.themeAdapter;
        Hawk.put(ListAdapterHelper.THEME_INDEX, position);
        swatches.hostActivity.getWindow().setBackgroundDrawable(new ColorDrawable((Integer) swatches.themes.get(position)));
        dialog.dismiss();
    }

    @Override
    public void onItemFocused(int position) {
        TrackDialog swatches = dialog.themeAdapter;
        // Focus also moves while the grid lays out, when its data may not change: the redraw waits
        // for the next loop, and only a real move asks for it
        if (position != swatches.selectedIndex) {
            swatches.selectedIndex = position;
            dialog.themeView.post(swatches::notifyDataSetChanged);
        }
    }
}
