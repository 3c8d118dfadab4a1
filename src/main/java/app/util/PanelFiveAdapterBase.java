package app.util;

/**
 * An empty class; the live screen holds a field of this type.
 */
public class PanelFiveAdapterBase {
}
