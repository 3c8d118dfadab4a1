/*
 * An empty class; the live screen holds a field of this type.
 */
package model;

public class ChannelInfo {
}
