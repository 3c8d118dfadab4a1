/*
 * Exercises the static helper classes GuardedCasts, AndroidCompat and ConstantsE against a live
 * screen that is set up fresh before each test. The helpers are checked through the fields and
 * views they change. A separate test moves single static fields in several holder classes to show
 * that each guarded helper returns null or does nothing. The last test drives LoginActivity to see
 * which addresses open the live screen.
 */
package com.github.tvbox.osc.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.message.Channel;
import app.util.ConstantsA;
import app.util.ControlState;
import app.util.ListAdapterHelper;
import app.util.StringDecoder;

import live.ConstantsE;
import live.LivePlayConfig;
import live.LivePlayMainHolder;
import player.PlayerFlagsHolder;
import player.PlayerStateHolder;

import java.util.HashSet;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GuardedHelpersTest {
    private LivePlayActivity screen;

    /**
     * A fresh LivePlayActivity is created, started and resumed for every test, so view state does
     * not carry over between tests.
     */
    @Before
    public void start() {
        screen = Robolectric.buildActivity(LivePlayActivity.class).setup().get();
    }

    @Test
    public void guardedCastsActOnTheLiveScreen() throws Exception {
        GuardedCasts.toggleChannelPanel(screen);
        assertEquals(View.VISIBLE, GuardedCasts.getOverlayLayout(screen).getVisibility());
        GuardedCasts.setChannelGroup(screen, "新闻");
        assertEquals("新闻", GuardedCasts.getCategoryTab(screen).getText().toString());
        GuardedCasts.dispatchJson(new JSONObject().put("title", "晚间新闻"));
        assertEquals("晚间新闻", screen.titleView.getText().toString());
        // Compares against the XOR of the literal with the public mask, so the check does not
        // depend on the mask's value.
        assertEquals(0xa1 ^ GuardedCasts.mask, ConstantsA.seed());
    }

    @Test
    public void androidCompatActsOnTheLiveScreen() {
        AndroidCompat.setText(AndroidCompat.getTitleView2(screen), "CCTV-1");
        AndroidCompat.clearDisplay(screen);
        assertEquals("", screen.titleView2.getText().toString());

        LivePlayMainHolder holder = new LivePlayMainHolder();
        // Only the first and third arguments are checked, through GuardedCasts' static getters, so
        // the middle one is left untested here.
        AndroidCompat.setChannelSelection(holder, 2, 5, 7);
        assertEquals(2, GuardedCasts.getLastGroupIndex());
        assertEquals(7, GuardedCasts.getPendingIndex());
        // The panel is given a real content view and a size so that showPanel has something it can
        // display.
        holder.popupWindow = new PopupWindow(new TextView(screen), 100, 100);
        AndroidCompat.showPanel(holder);
        assertTrue(AndroidCompat.getPopupWindow(holder).isShowing());
    }

    @Test
    public void constantsEActsOnTheLiveScreen() {
        // The result is boxed Integers counting up from 1 to the argument.
        assertArrayEquals(new Integer[] {1, 2, 3}, ConstantsE.channelNumbers(3));
        ListAdapterHelper helper = ListAdapterHelper.getInstance();
        Channel channel = new Channel();
        channel.name = "CCTV-13";
        helper.handleChannel(channel);
        assertEquals("CCTV-13", ConstantsE.channelTextOf(helper));
        screen.setChannelDialogVisible(true);
        assertTrue(ConstantsE.isChannelDialogOf(helper));
        ConstantsE.showThemeSelectDialog(screen);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailingGuardReturnsTheDefault() {
        PlayerStateHolder.guardSeed = 27;
        assertNull(GuardedCasts.getCategoryTab(screen));
        PlayerStateHolder.guardSeed = 606;

        PlayerStateHolder.level = 0x80000000;
        assertNull(GuardedCasts.getGroupEpgText(screen));
        PlayerStateHolder.level = 0x2f1;

        PlayerFlagsHolder.maskValue = 0x80000000;
        assertNull(GuardedCasts.getWindow(screen));
        PlayerFlagsHolder.maskValue = 0x30;

        LivePlayConfig.configKey = 0x3a7;
        GuardedCasts.toggleChannelPanel(screen);
        assertEquals(View.GONE, screen.overlayLayout.getVisibility());
        LivePlayConfig.configKey = 0x1f4;

        StringDecoder.seed = 0xffff8e21;
        assertNull(ConstantsE.appInstance());
        StringDecoder.seed = 0x5d;

        ControlState.flags = 0xfffffa40;
        assertFalse(ConstantsE.isEmptyHashSet(new HashSet()));
        ControlState.flags = 0x1b7;
    }

    @Test
    public void theLoginFlowOpensTheLiveScreenForAValidAddressOnly() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // A full http address starts LivePlayActivity and leaves the progress bar showing.
        LoginActivity.pendingUrl = "http://localhost/live.m3u";
        GuardedCasts.runLogin(login);
        Intent opened = shadowOf(login).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(View.VISIBLE, login.progressBar.getVisibility());

        LoginActivity.pendingUrl = "live.m3u";
        GuardedCasts.runLogin(login);
        // getNextStartedActivity removes the intent it returns, so null here means the second call
        // started nothing.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(View.GONE, login.progressBar.getVisibility());
        // The message echoes the rejected address after a fixed Chinese prefix.
        assertEquals("地址无效：live.m3u", login.messageView.getText().toString());
    }
}
