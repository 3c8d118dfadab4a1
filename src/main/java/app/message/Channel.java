/*
 * A channel's display name and its position in the channel list.
 */
package app.message;

public class Channel {
    public String name;
    public int index;
}
