package pendingRefresh;

public class Programme {
    // Start time, HH:mm
    public String start;
    // End time, HH:mm
    public String end;
    public String title;
}
