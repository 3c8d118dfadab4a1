/*
 * Holds a shared current group number plus per-instance group and panel references.
 */
package live;

import channel.ChannelGroup;
import panel.ChannelPanel;

public class LiveChannelListener {
    public static int currentGroup;

    public ChannelGroup selectedItem;
    public ChannelPanel channelPanel;
}
