/*
 * An empty class; LivePlayMainHolder holds a field of this type.
 */
package app.livecontrol.layout;

public class ChannelAdapter {
}
