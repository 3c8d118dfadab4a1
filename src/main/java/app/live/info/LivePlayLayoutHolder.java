/*
 * An empty class; the live screen holds one field of this type.
 */
package app.live.info;

public class LivePlayLayoutHolder {
}
