/*
 * Holds the shared settings and channel state. Its one shared instance keeps the channel last
 * passed to handleChannel. The getters read Hawk on every call and return 0 when a key was never
 * written. Hawk must be initialised first, which App.onCreate does.
 */
package app.util;

import android.view.View;
import android.widget.TextView;

import app.message.Channel;

import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.orhanobut.hawk.Hawk;
import com.player.con.apk.R;

/**
 * The app's settings, read from Hawk, and the channel last handled.
 */
public final class ListAdapterHelper {
    public static final String EPG_TYPE = "EPG解析类型";
    public static final String THEME_INDEX = "theme_index";
    public static final String EPG_TIME_OFFSET = "epg_time_offset";

    /**
     * Created when the class loads, so every getInstance call returns this same object.
     */
    private static final ListAdapterHelper instance = new ListAdapterHelper();

    public String durationSeconds;
    public int leftGroupLayout;
    public String titleText;
    public boolean showThemeDialog3;
    public int channelIndex;
    public String channelText;
    public long progressSeconds;

    public static ListAdapterHelper getInstance() {
        return instance;
    }

    public int getEpgType() {
        return Hawk.get(EPG_TYPE, 0);
    }

    public int getThemeIndex() {
        return Hawk.get(THEME_INDEX, 0);
    }

    // Index into EpgParser.timeOffset()'s offset table
    public int getEpgTimeOffsetIndex() {
        return Hawk.get(EPG_TIME_OFFSET, 0);
    }

    // Whether the running live screen shows its channel panel
    public boolean isChannelDialog() {
        TextView title = LivePlayActivity.staticTitleView;
        // Looks the panel up through the running screen's view tree. It returns false until a live
        // screen has set staticTitleView.
        return title != null && title.getRootView().findViewById(R.id.overlayLayout).getVisibility() == View.VISIBLE;
    }

    public boolean showThemeDialog4() {
        return showThemeDialog3;
    }

    // Whether a channel has been handled
    public boolean isItemAdapter() {
        // channelText stays null until handleChannel is given a channel that has a name, so this
        // returns false before then.
        return channelText != null;
    }

    public void handleChannel(Channel channel) {
        // Both values come from the same channel, so channelIndex and channelText always describe
        // one channel.
        channelIndex = channel.index;
        channelText = channel.name;
    }
}
