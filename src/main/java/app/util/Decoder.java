package app.util;

import android.util.Log;

public final class Decoder {
    public static final String TAG = "EPG";

    // Level 0 logs as info, any other level as an error
    public static void log(int level, String message) {
        if (level == 0) {
            Log.i(TAG, message);
        } else {
            Log.e(TAG, message);
        }
    }
}
