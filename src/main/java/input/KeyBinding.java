/*
 * An empty class; LiveKeyHandler holds a field of this type.
 */
package input;

public class KeyBinding {
}
