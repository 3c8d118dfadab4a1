/*
 * Holds host and channel fields, with one shared default instance, and derives flags and counts
 * from those fields.
 */
package player;

public class LivePlayHostHolder {
    private static final LivePlayHostHolder defaultHolder = new LivePlayHostHolder();

    public boolean savedRow;
    public int paddingX;
    public String epgDateIndex;
    public int lastLargeGroupIndex;
    public String channelName;
    public boolean channelScrollListener;
    public String hostLabel;
    public String LiveChannelModels;
    public String hostName;

    public static LivePlayHostHolder getDefaultHostHolder() {
        return defaultHolder;
    }

    public boolean isActiveSide() {
        return savedRow;
    }

    public int getSideCount() {
        // lastLargeGroupIndex is zero-based, so an index of 2 gives 3 sides and the default 0
        // gives 1.
        return lastLargeGroupIndex + 1;
    }

    public boolean isInitialized() {
        return hostName != null;
    }

    public void clearPendingState() {
        // Only these two fields are cleared; every other field keeps its value.
        channelName = null;
        epgDateIndex = null;
    }

    public int getDisplayMode() {
        return paddingX;
    }

    public boolean isHostEnabled() {
        // A null label and an empty label both count as disabled.
        return hostLabel != null && !hostLabel.isEmpty();
    }
}
