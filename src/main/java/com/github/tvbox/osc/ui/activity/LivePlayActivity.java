/*
 * Live screen activity. onCreate finds the views and publishes the title view in a static field,
 * through which other classes reach the running screen. It then fills the EPG type list from a
 * string array and builds two main-thread handlers, whose dispatchers turn messages into channel
 * scrolls and view changes. If a stored flag asks for it, an XMLTV download is queued on the
 * shared executor. The remaining methods set panel visibility, titles and the loading state.
 */
package com.github.tvbox.osc.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.media3.ui.SubtitleView;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import app.live.info.LivePlayLayoutHolder;
import app.livecontrol.layout.EpgTypeAdapter;
import app.message.ChannelScroller;
import app.message.MessageDispatcher;
import app.message.ViewBindings;
import app.util.ListAdapterHelper;
import app.util.PanelFiveAdapterBase;

import com.east.android.zlive.ZLives;
import com.nagasoft.player.VJPlayer;
import com.orhanobut.hawk.Hawk;
import com.player.con.apk.R;
import com.github.tvbox.osc.ui.tv.CustomView.CustomRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import live.LivePlayMainHolder;
import model.ChannelInfo;
import panel.BottomPanel;
import panel.LivePlayInfoHolder;
import panel.LivePlayPanelHolder;
import pendingRefresh.BackgroundTask;
import focusedPanel.executorHolder;

import org.json.JSONObject;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * The live screen: titles, the EPG type list and the channel panel.
 */
public class LivePlayActivity extends Activity {
    // Live EPG cache, emptied when new EPG data is saved or the parsing type changes
    public static final HashMap epgCache = new HashMap();

    /**
     * playerHelper is the shared instance through which reset() is called.
     */
    public static final class Holder {
        public static final Holder playerHelper = new Holder();

        public void reset() {
            // epgCache is static, so this clears it for every screen, not just one.
            epgCache.clear();
        }
    }

    // The running screen's title view
    public static TextView staticTitleView;
    public static LivePlayMainHolder staticMainHolder;
    public static String staticTagName;
    public static SubtitleView subtitleView;
    public static HashMap staticMap = new HashMap();
    public static HashSet channelKeys = new HashSet();
    public static boolean isKeyLocked;

    public TextView titleView;
    public TextView titleView2;
    public TextView categoryTab;
    public TextView groupEpgText;
    public LinearLayout overlayLayout;
    public LinearLayout shortcutsMenuLayout;
    public TextClock selectedItemView;
    public ProgressBar loadingView;
    public CustomRecyclerView channelList;
    public EpgTypeAdapter epgTypeAdapter;
    public Handler channelHandler;
    public Handler viewHandler;

    public LivePlayInfoHolder channelScrollListener;
    public LivePlayInfoHolder lastLargeGroupIndexHolder;
    public LivePlayInfoHolder infoHolder;
    public LivePlayPanelHolder pendingChannel;
    public String tagValue;
    public int selectedIndex;
    public boolean repeatTaskPanel1;
    public LivePlayLayoutHolder epgDateIndex;
    public PanelFiveAdapterBase columnLimit;
    public AppConfig groupGrid;
    public VideoView videoView;
    public BottomPanel bottomPanel;
    public VJPlayer player;
    public ChannelInfo channelInfo;
    public ZLives savedRow;
    public int epgInfoGrid;
    public DisplayMetrics displayMetrics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_play);
        titleView = findViewById(R.id.titleView);
        titleView2 = findViewById(R.id.titleView2);
        categoryTab = findViewById(R.id.categoryTab);
        groupEpgText = findViewById(R.id.groupEpgText);
        overlayLayout = findViewById(R.id.overlayLayout);
        shortcutsMenuLayout = findViewById(R.id.shortcutsMenuLayout);
        selectedItemView = findViewById(R.id.selectedItemView);
        loadingView = findViewById(R.id.loadingView);
        channelList = findViewById(R.id.channelList);
        // Set once the views are found. From here on, isChannelDialog, showPanel and
        // handleJsonEvent reach this screen, and the field keeps this view until another screen
        // replaces it.
        staticTitleView = titleView;
        displayMetrics = getResources().getDisplayMetrics();

        // Rows follow the order of epg_type_options, so fixed positions used elsewhere, such as 3
        // in showThemeSelectDialog, depend on that array.
        epgTypeAdapter = new EpgTypeAdapter(this, new ArrayList(Arrays.asList(getResources().getStringArray(R.array.epg_type_options))));
        ((RecyclerView) findViewById(R.id.epgTypeList)).setAdapter(epgTypeAdapter);

        // Both callbacks run on the main looper, so a message sent from any thread is handled on
        // the UI thread. The second argument (0 here, 1 below) chooses the dispatcher's behaviour.
        // The tests use what 1 and 2 on this handler and 201 to 204 on the view handler.
        channelHandler = new Handler(Looper.getMainLooper(), new MessageDispatcher(new ChannelScroller(channelList), 0));
        viewHandler = new Handler(Looper.getMainLooper(), new MessageDispatcher(new ViewBindings.ViewHolder(loadingView, overlayLayout), 1));

        if (Hawk.get("need_download_xmltvepg", false)) {
            // The flag is read once per onCreate. The download runs on executorHolder's single
            // thread, and BackgroundTask logs and returns when no xmltv_epg_url is stored.
            executorHolder.getInstance().execute(new BackgroundTask(BackgroundTask.XMLTV_EPG));
        }
    }

    public void toggleChannelPanel() {
        // Toggles between VISIBLE and GONE; an INVISIBLE panel counts as hidden, so it becomes
        // VISIBLE.
        setChannelDialogVisible(overlayLayout.getVisibility() != View.VISIBLE);
    }

    public void setChannelDialogVisible(boolean visible) {
        overlayLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setChannelGroup(String group) {
        categoryTab.setText(group);
    }

    public void updateTextView(TextView view) {
        // Shows the channel name last stored by ListAdapterHelper.handleChannel; if no channel has
        // been handled yet, the text is null.
        view.setText(ListAdapterHelper.getInstance().channelText);
    }

    public void clearPendingState() {
        pendingChannel = null;
    }

    public void clearDisplayState() {
        titleView.setText("");
        titleView2.setText("");
    }

    public void refreshLayoutState() {
        overlayLayout.requestLayout();
        shortcutsMenuLayout.requestLayout();
    }

    public void setPlaybackState(int state, int subState, int offset, boolean buffering, boolean ready) {
        // The loading view follows buffering alone, so setPlaybackState(3, 0, 0, true, false)
        // shows it.
        loadingView.setVisibility(buffering ? View.VISIBLE : View.GONE);
    }

    // The option list's row 3 is the theme picker
    public void showThemeSelectDialog() {
        // Takes the same path as a click on that row, so the picker opens exactly as it would from
        // the list.
        epgTypeAdapter.onItemSelected(3);
    }

    /**
     * Builds the numbers 1 to max, so channelNumbers(3) gives [1, 2, 3]. A max of 0 gives an empty
     * array, and a negative max throws NegativeArraySizeException.
     */
    public static Integer[] channelNumbers(int max) {
        Integer[] numbers = new Integer[max];
        for (int i = 0; i < max; i++) {
            numbers[i] = i + 1;
        }
        return numbers;
    }

    public static void handleJsonEvent(JSONObject event) {
        // Needs a live screen to have set staticTitleView. A missing "title" key gives optString's
        // default.
        staticTitleView.setText(event.optString("title"));
    }
}
