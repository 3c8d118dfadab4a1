/*
 * Keeps group and selection indices in static fields, so they are shared by all instances, and
 * each instance has a popup shown over the running live screen. groups holds one list per group.
 * isVisibleAt checks an index pair against it, and that check has to pass before getItemsAt is
 * called, since getItemsAt does no range check.
 */
package live;

import android.view.Gravity;
import android.widget.PopupWindow;

import app.live.ui.HideRunnable;
import app.livecontrol.layout.ChannelAdapter;

import com.github.tvbox.osc.ui.activity.LivePlayActivity;

import java.util.ArrayList;

public class LivePlayMainHolder {
    public static int epgDateIndex;
    public static int lastGroupIndex;
    public static int pendingIndex;
    public static int itemIndex;
    // One list of channels per group
    public static final ArrayList<ArrayList> groups = new ArrayList<>();

    public PopupWindow popupWindow;
    public ChannelAdapter channelAdapter;
    public HideRunnable hideRunnable;

    public void setChannelSelection(int group, int channel, int position) {
        // These writes go to static fields, so the selection changes for every instance at once.
        lastGroupIndex = group;
        itemIndex = channel;
        pendingIndex = position;
    }

    // Shows the panel over the running live screen
    public void showPanel() {
        // Needs popupWindow to be set and staticTitleView to come from a running screen; the popup
        // is centred on that screen's root view.
        popupWindow.showAtLocation(LivePlayActivity.staticTitleView.getRootView(), Gravity.CENTER, 0, 0);
    }

    public static boolean isVisibleAt(int index, int groupId) {
        // With groups of sizes 3 and 5, (4, 1) is true and (4, 0) is false, because group 0 has no
        // index 4.
        return groupId >= 0 && groupId < groups.size() && index >= 0 && index < groups.get(groupId).size();
    }

    // The channels of the group from index on
    public static ArrayList getItemsAt(int index, int groupId) {
        ArrayList group = groups.get(groupId);
        // The sublist is copied, so later changes to the group do not show up in the result. An
        // index equal to the group size gives an empty list.
        return new ArrayList(group.subList(index, group.size()));
    }
}
