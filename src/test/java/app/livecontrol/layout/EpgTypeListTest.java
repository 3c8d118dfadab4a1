/*
 * Robolectric tests that click rows of the live screen's EPG type list. They check the stored Hawk
 * settings, the EPG cache, toasts, logs and the theme picker dialog. Every test builds a fresh
 * activity. row() idles the main looper so the list is laid out before a holder is looked up, and
 * choose() idles again so work posted by the click has run.
 */
package app.livecontrol.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import androidx.recyclerview.widget.RecyclerView;

import app.live.ui.ThemeDialog;
import app.util.Decoder;
import app.util.ListAdapterHelper;

import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.orhanobut.hawk.Hawk;
import com.player.con.apk.R;

import focusedPanel.executorHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EpgTypeListTest {
    private LivePlayActivity screen;

    @Before
    public void start() {
        screen = Robolectric.buildActivity(LivePlayActivity.class).setup().get();
    }

    private static View row(RecyclerView list, int position) {
        // Lets the next frame lay the list out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // This holder is null for a row that has not been laid out, so a position off screen fails
        // here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void choose(int position) {
        row(screen.findViewById(R.id.epgTypeList), position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ThemeDialog picker() {
        return (ThemeDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void choosingXmltvThenAThemeFromTheLiveScreen() throws Exception {
        Hawk.put(ListAdapterHelper.THEME_INDEX, 1);
        LivePlayActivity.epgCache.put("cctv-1", "old");

        // Row 2 chooses XMLTV. The test expects the stored type 2, the download flag, an emptied
        // cache and a toast.
        choose(2);
        assertEquals(2, (int) Hawk.get("EPG解析类型", 0));
        assertTrue(Hawk.get("need_download_xmltvepg", false));
        assertTrue(LivePlayActivity.epgCache.isEmpty());
        assertEquals("EPG解析已设为 XMLTV", ShadowToast.getTextOfLatestToast());
        assertTrue(row(screen.findViewById(R.id.epgTypeList), 2).isSelected());
        // Waiting on an empty task works as a barrier. The executor has one thread, so the queued
        // download has finished by the time get() returns.
        executorHolder.getInstance().submit(() -> { }).get();
        // No xmltv_epg_url is stored, so the first log line is BackgroundTask's empty-address
        // message.
        assertEquals("XmlTv EPG地址为空", ShadowLog.getLogsForTag(Decoder.TAG).get(0).msg);

        choose(3);
        ThemeDialog dialog = picker();
        assertTrue(dialog.isShowing());
        assertEquals(ThemeDialog.themeList.size(), dialog.themeView.getAdapter().getItemCount());
        // The picker opens with the stored theme 1 already selected.
        assertEquals(1, dialog.themeView.selectedPosition);
        // The click expects what ThemeListener.onSelect does: store index 3, paint the window in
        // that colour and close the dialog.
        row(dialog.themeView, 3).performClick();
        assertEquals(3, ListAdapterHelper.getInstance().getThemeIndex());
        assertEquals(ThemeDialog.themeList.get(3), ((ColorDrawable) screen.getWindow().getDecorView().getBackground()).getColor());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anotherEpgTypeClearsTheDownloadFlag() {
        choose(2);
        // Choosing 0 after 2 must write the download flag as false. Reading it with the default
        // true below tells a written false apart from a missing key.
        choose(0);

        // The default here is 1, so getting 0 back proves that the type was written.
        assertEquals(0, (int) Hawk.get("EPG解析类型", 1));
        assertFalse(Hawk.get("need_download_xmltvepg", true));
        assertTrue(row(screen.findViewById(R.id.epgTypeList), 0).isSelected());
    }

    @Test
    public void thePickerIsBuiltOnceAndAlsoOpensFromTheScreen() {
        choose(3);
        ThemeDialog first = picker();
        first.dismiss();
        choose(3);
        // assertSame shows that the second click reuses the first dialog and does not build a new
        // one.
        assertSame(first, picker());
        assertTrue(first.isShowing());

        first.dismiss();
        // The screen's own method must reuse that same dialog too.
        screen.showThemeSelectDialog();
        assertSame(first, picker());
        assertTrue(first.isShowing());
    }

    @Test
    public void aFocusMoveOnlyMovesTheHighlight() {
        choose(3);
        ThemeDialog dialog = picker();
        View swatch = row(dialog.themeView, 2);

        // Calls the focus hook directly instead of sending a key, so only onItemFocused runs.
        dialog.themeView.requestChildFocus(swatch, swatch);

        assertEquals(2, dialog.themeAdapter.selectedIndex);
        // The stored theme stays at the default 0 and the dialog stays open, because focus moves
        // only the highlight.
        assertEquals(0, ListAdapterHelper.getInstance().getThemeIndex());
        assertTrue(dialog.isShowing());
    }
}
