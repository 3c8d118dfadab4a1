/*
 * Wraps the live screen's channel list, so that a Channel's index both records the selected
 * position and scrolls the list there.
 */
package app.message;

import app.util.ListAdapterHelper;

import com.github.tvbox.osc.ui.tv.CustomView.CustomRecyclerView;

// Moves the live screen's channel list to a channel
public final class ChannelScroller {
    public final CustomRecyclerView channelList;
    public final ListAdapterHelper channelHelper = ListAdapterHelper.getInstance();

    public ChannelScroller(CustomRecyclerView channelList) {
        this.channelList = channelList;
    }

    public void scrollToChannel(Channel channel) {
        // The first call only stores the index on the view; the second brings that row into view.
        channelList.setSelectedPosition(channel.index);
        channelList.setSelection(channel.index);
    }
}
