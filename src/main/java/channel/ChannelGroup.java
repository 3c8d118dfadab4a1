/*
 * An empty class; LiveChannelListener holds a field of this type.
 */
package channel;

public class ChannelGroup {
}
