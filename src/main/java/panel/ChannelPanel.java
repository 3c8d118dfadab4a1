/*
 * An empty class; LiveChannelListener holds a field of this type.
 */
package panel;

public class ChannelPanel {
}
