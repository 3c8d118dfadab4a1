/*
 * Pairs an indicator view and an overlay view in one holder. The live screen passes this holder to
 * a message dispatcher.
 */
package app.message;

import android.view.View;

public final class ViewBindings {
    public static final class ViewHolder {
        public final View indicatorView;
        public final View overlayView;

        public ViewHolder(View indicatorView, View overlayView) {
            this.indicatorView = indicatorView;
            this.overlayView = overlayView;
        }
    }
}
