package app.util;

import java.util.HashMap;

public final class EpgCache {
    // "name_date" to the path of the saved EPG file
    public static final HashMap<String, String> files = new HashMap<>();
}
