package pendingRefresh;

public class Programme {
    // Start time, HH:mm
    public String activity;
    // End time, HH:mm
    public String groupAdapter;
    // Title
    public String channelAdapter;
}
