/*
 * Robolectric tests that either send messages through the live screen's two handlers or call a
 * MessageDispatcher directly. They then check the channel list, the shared channel state and view
 * visibility. send() idles the main looper after each message so the handler has run before the
 * asserts.
 */
package app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import app.util.ListAdapterHelper;

import com.github.tvbox.osc.ui.activity.LivePlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelMessagesTest {
    private LivePlayActivity screen;

    @Before
    public void start() {
        screen = Robolectric.buildActivity(LivePlayActivity.class).setup().get();
    }

    private static Channel channel(String name, int index) {
        Channel channel = new Channel();
        channel.name = name;
        channel.index = index;
        return channel;
    }

    private static void send(Handler handler, int what, Object obj) {
        handler.sendMessage(handler.obtainMessage(what, obj));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void messagesActOnTheLiveScreen() {
        // On the channel handler, what 1 scrolls to the channel, so selectedPosition becomes the
        // channel's index.
        send(screen.channelHandler, 1, channel("CCTV-3", 3));
        assertEquals(3, screen.channelList.selectedPosition);

        // what 2 records the channel in ListAdapterHelper, and updateTextView then shows its name.
        send(screen.channelHandler, 2, channel("CCTV-5", 5));
        assertEquals(5, ListAdapterHelper.getInstance().channelIndex);
        screen.updateTextView(screen.titleView2);
        assertEquals("CCTV-5", screen.titleView2.getText().toString());

        // On the view handler, 201 and 202 show and hide the loading view, and 203 and 204 do the
        // same for the overlay.
        send(screen.viewHandler, 201, null);
        assertEquals(View.VISIBLE, screen.loadingView.getVisibility());
        send(screen.viewHandler, 202, null);
        assertEquals(View.GONE, screen.loadingView.getVisibility());
        send(screen.viewHandler, 203, null);
        assertEquals(View.VISIBLE, screen.overlayLayout.getVisibility());
        send(screen.viewHandler, 204, null);
        assertEquals(View.GONE, screen.overlayLayout.getVisibility());

        screen.setPlaybackState(3, 0, 0, true, false);
        assertEquals(View.VISIBLE, screen.loadingView.getVisibility());
    }

    @Test
    public void onlyAScrollIsConsumed() {
        MessageDispatcher dispatcher = new MessageDispatcher(new ChannelScroller(screen.channelList), 0);

        // Only the scroll returns true. what 2 still stores the channel but returns false, which
        // leaves the message to the Handler's own handleMessage.
        assertTrue(dispatcher.handleMessage(Message.obtain(null, 1, channel("CCTV-1", 1))));
        assertFalse(dispatcher.handleMessage(Message.obtain(null, 2, channel("CCTV-2", 2))));
        assertEquals("CCTV-2", ListAdapterHelper.getInstance().channelText);
    }

    @Test
    public void anUnknownWhatChangesNoView() {
        MessageDispatcher dispatcher = new MessageDispatcher(new ViewBindings.ViewHolder(screen.loadingView, screen.overlayLayout), 1);

        // An unknown what returns false, and both views stay GONE.
        assertFalse(dispatcher.handleMessage(Message.obtain(null, 205)));
        assertEquals(View.GONE, screen.loadingView.getVisibility());
        assertEquals(View.GONE, screen.overlayLayout.getVisibility());
    }
}
