/*
 * An empty class; LivePlayDataHolder holds a field of this type.
 */
package state;

public class LivePlayStateHolder {
}
