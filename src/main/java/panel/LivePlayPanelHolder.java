/*
 * An empty class; the live screen holds its pending channel as this type.
 */
package panel;

public class LivePlayPanelHolder {
}
