/*
 * Shows a toast on the application context, so App.onCreate must have run first.
 */
package app.util;

import android.widget.Toast;

import com.github.tvbox.osc.base.App;

public final class ToastHelper {
    public static void show(int duration, String text) {
        Toast.makeText(App.instance, text, duration).show();
    }
}
