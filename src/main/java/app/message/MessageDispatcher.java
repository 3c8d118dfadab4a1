/*
 * Routes Handler messages to one of two targets fixed at construction: a scroller that scrolls to
 * or handles a Channel carried in msg.obj, or a view holder whose indicator and overlay views are
 * shown or hidden by msg.what.
 */
package app.message;

import android.os.Handler;
import android.os.Message;
import android.view.View;

// Shared callback: kind 0 drives a ChannelScroller, any other kind toggles views of a ViewHolder.
public final class MessageDispatcher implements Handler.Callback {

    public final int kind;
    public final Object target;

    /**
     * The target type must match kind, a ChannelScroller for 0 and a ViewBindings.ViewHolder
     * otherwise, or the cast in handleMessage throws ClassCastException.
     */
    public MessageDispatcher(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(final Message msg) {

        switch (this.kind) {

            case 0: {

                int what = msg.what;
                ChannelScroller scroller = (ChannelScroller)target;
                boolean result = true;

                // Only what 1 returns true, which stops the Handler's own handleMessage from
                // running; what 2 is handled yet still returns false.
                if (what == 1) {
                    scroller.scrollToChannel((Channel)msg.obj);
                } else {
                    if (what == 2) {
                        final Channel channel = (Channel) msg.obj;
                        scroller.channelHelper.handleChannel(channel);
                    }
                    result = false;
                }

                return result;
            }

            default: {

                ViewBindings.ViewHolder holder = (ViewBindings.ViewHolder)target;

                // Codes other than 201 to 204 change nothing, and this branch always returns
                // false.
                switch (msg.what) {

                    case 201:
                        holder.indicatorView.setVisibility(View.VISIBLE);
                        break;

                    case 202:
                        holder.indicatorView.setVisibility(View.GONE);
                        break;

                    case 203:
                        holder.overlayView.setVisibility(View.VISIBLE);
                        break;

                    case 204:
                        holder.overlayView.setVisibility(View.GONE);
                        break;
                }

                return false;
            }
        }
    }
}
