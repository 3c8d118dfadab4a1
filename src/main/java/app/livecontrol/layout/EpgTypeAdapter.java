package app.livecontrol.layout;

import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.github.tvbox.osc.ui.tv.CustomView.CustomRecyclerView;
import com.orhanobut.hawk.Hawk;
import com.player.con.apk.R;

import java.util.ArrayList;

import app.live.ui.ThemeDialog;
import app.live.ui.ThemeListener;
import app.util.ListAdapterHelper;
import app.util.ToastHelper;

/**
 * Option list for the EPG parsing type. Indices 0–2 are stored as the type, and index 3 opens the
 * theme picker.
 */
public final class EpgTypeAdapter extends SpaceItemDecoration.OptionSelector {
    public ThemeDialog themeDialog;

    @Override
    public final int getSelectedIndex() {
        return ListAdapterHelper.getInstance().getEpgType();
    }

    @Override
    public final void onItemSelected(int i) {
        // Option 3 opens the theme picker instead of storing an EPG type
        if (i != 3) {
            ListAdapterHelper.getInstance().getClass();
            // The index is persisted first, then the player helper is reset so the new parsing
            // type takes effect.
            Hawk.put("EPG解析类型", i);
            LivePlayActivity.Holder.playerHelper.reset();
            // `items.get(i)` requires `i` to be within the option list.
            ToastHelper.show(0, "EPG解析已设为 " + items.get(i));
            ListAdapterHelper.getInstance().getClass();
            // The XMLTV download flag is true only for index 2, so any other stored type clears
            // it.
            Hawk.put("need_download_xmltvepg", i == 2);
        }
        LivePlayActivity activity = this.activity;
        if (i == 2) {
            activity.getClass();
            // Index 2 also queues a background task right away instead of waiting for a later
            // trigger.
            focusedPanel.executorHolder.getInstance().execute(new pendingRefresh.BackgroundTask(29));
        } else if (i == 3) {
            int currentChannelIndex;
            CustomRecyclerView customRecyclerView;
            // The dialog is built once and reused, so later picks only show it again.
            if (this.themeDialog == null) {
                ThemeDialog themeDialog = new ThemeDialog(activity);
                themeDialog.setContentView(R.layout.dialog_theme);
                themeDialog.setCanceledOnTouchOutside(true);
                themeDialog.themeView = (CustomRecyclerView) themeDialog.findViewById(R.id.theme_GridView);
                themeDialog.themeView.addItemDecoration(new SpaceItemDecoration.GridSpacingDecoration());
                ArrayList arrayList = ThemeDialog.themeList;
                TrackDialog trackDialog = new TrackDialog();
                // Copies the theme list as it is at creation time. The cached dialog does not pick
                // up later changes to `ThemeDialog.themeList`.
                trackDialog.themes = new ArrayList();
                trackDialog.selectedIndex = -1;
                trackDialog.hostActivity = activity;
                ((ArrayList) trackDialog.themes).clear();
                ((ArrayList) trackDialog.themes).addAll(arrayList);
                themeDialog.groupAdapter = trackDialog;
                themeDialog.themeView.setAdapter(trackDialog);
                trackDialog.setOnSelectListener(new ThemeListener(themeDialog));
                themeDialog.themeView.setOnItemListener(new ThemeListener(themeDialog));
                this.themeDialog = themeDialog;
            }
            this.themeDialog.show();
            ThemeDialog dialog = this.themeDialog;
            dialog.getClass();
            currentChannelIndex = ListAdapterHelper.getInstance().getCurrentChannelIndex();
            customRecyclerView = dialog.themeView;
            // `findViewById` can yield null if the layout lacks that id.
            if (customRecyclerView != null) {
                customRecyclerView.setSelectedPosition(currentChannelIndex);
                customRecyclerView.setSelection(currentChannelIndex);
            }
        }
    }

    public EpgTypeAdapter(LivePlayActivity livePlayActivity, ArrayList arrayList) {
        super(livePlayActivity, arrayList);
    }
}
