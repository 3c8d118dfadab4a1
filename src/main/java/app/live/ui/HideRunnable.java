/*
 * An empty class with no fields or methods; LivePlayMainHolder holds a field of this type.
 */
package app.live.ui;

public class HideRunnable {
}
