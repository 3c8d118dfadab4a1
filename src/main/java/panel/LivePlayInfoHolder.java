/*
 * An empty class; the live screen holds three fields of this type.
 */
package panel;

public class LivePlayInfoHolder {
}
