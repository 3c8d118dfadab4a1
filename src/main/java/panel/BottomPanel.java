/*
 * An empty class; the live screen holds a field of this type.
 */
package panel;

public class BottomPanel {
}
