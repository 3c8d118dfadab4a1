/*
 * Holds a popup window and a state holder, with no behaviour of its own.
 */
package live;

import android.widget.PopupWindow;

import state.LivePlayStateHolder;

public class LivePlayDataHolder {
    public PopupWindow popupWindow;
    public LivePlayStateHolder channelState;
}
