/*
 * Provides the option list for the live player's EPG setting, with the current choice read from
 * ListAdapterHelper. Picking index 0, 1 or 2 stores it with Hawk, resets the player helper, toasts
 * the chosen label and stores whether XMLTV download is needed; index 2 also queues a background
 * XMLTV task. Index 3 stores nothing and instead opens a theme dialog, built once and cached,
 * positioned on the current theme.
 */
package app.livecontrol.layout;

import android.widget.Toast;

import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.github.tvbox.osc.ui.tv.CustomView.CustomRecyclerView;
import com.orhanobut.hawk.Hawk;
import com.player.con.apk.R;

import java.util.ArrayList;

import app.live.ui.ThemeDialog;
import app.live.ui.ThemeListener;
import app.util.ListAdapterHelper;
import app.util.ToastHelper;
import focusedPanel.executorHolder;
import pendingRefresh.BackgroundTask;

public final class EpgTypeAdapter extends SpaceItemDecoration.OptionSelector {
    public ThemeDialog themeDialog;

    @Override
    public final int getSelectedIndex() {
        // The selection lives in ListAdapterHelper, not in a field of this adapter.
        return ListAdapterHelper.getInstance().getEpgType();
    }

    @Override
    public final void onItemSelected(int i) {
        // Option 3 opens the theme picker instead of storing an EPG type
        if (i != 3) {
            Hawk.put("EPG解析类型", i);
            LivePlayActivity.Holder.playerHelper.reset();
            ToastHelper.show(Toast.LENGTH_SHORT, "EPG解析已设为 " + items.get(i));
            // The flag is true only for index 2, so choosing 0 or 1 clears it.
            Hawk.put("need_download_xmltvepg", i == 2);
        }
        if (i == 2) {
            executorHolder.getInstance().execute(new BackgroundTask(BackgroundTask.XMLTV_EPG));
        } else if (i == 3) {
            // The dialog is built on first use and reused afterwards.
            if (this.themeDialog == null) {
                ThemeDialog themeDialog = new ThemeDialog(activity);
                themeDialog.setContentView(R.layout.dialog_theme);
                themeDialog.setCanceledOnTouchOutside(true);
                themeDialog.themeView = themeDialog.findViewById(R.id.theme_GridView);
                themeDialog.themeView.addItemDecoration(new SpaceItemDecoration.GridSpacingDecoration());
                TrackDialog trackDialog = new TrackDialog();
                trackDialog.themes = new ArrayList();
                // An index of -1 means no theme is highlighted yet.
                trackDialog.selectedIndex = -1;
                trackDialog.hostActivity = activity;
                trackDialog.themes.clear();
                // Themes are copied from the static list when the dialog is built, so the cached
                // dialog never sees later changes to that list.
                trackDialog.themes.addAll(ThemeDialog.themeList);
                themeDialog.themeAdapter = trackDialog;
                themeDialog.themeView.setAdapter(trackDialog);
                trackDialog.setOnSelectListener(new ThemeListener(themeDialog));
                themeDialog.themeView.setOnItemListener(new ThemeListener(themeDialog));
                this.themeDialog = themeDialog;
            }
            this.themeDialog.show();
            // Runs on every show, so reopening highlights the current theme.
            int themeIndex = ListAdapterHelper.getInstance().getThemeIndex();
            CustomRecyclerView customRecyclerView = this.themeDialog.themeView;
            if (customRecyclerView != null) {
                customRecyclerView.setSelectedPosition(themeIndex);
                customRecyclerView.setSelection(themeIndex);
            }
        }
    }

    public EpgTypeAdapter(LivePlayActivity livePlayActivity, ArrayList arrayList) {
        super(livePlayActivity, arrayList);
    }
}
