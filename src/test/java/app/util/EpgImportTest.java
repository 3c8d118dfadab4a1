/*
 * Checks how XMLTV guide data is imported and filed. The XML is either read from a temp file by
 * the live screen at startup or fed straight to EpgParser. The resulting JSON is stored as one
 * file per channel name per day under AppConfig.epgDir, and the tests read those files back.
 * Failures are judged by the error-level entries under Decoder.TAG that ShadowLog captures.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import app.config.AppConfig;

import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.orhanobut.hawk.Hawk;

import focusedPanel.executorHolder;
import pendingRefresh.BackgroundTask;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EpgImportTest {
    /**
     * Channel c1 has two display names and programmes on two days. Channels c2 and cctv_5 have one
     * programme each on the 16th, so the expected file set is easy to count.
     */
    private static final String XMLTV = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv>\n"
            + "  <channel id=\"c1\">\n    <display-name>CCTV-1</display-name>\n    <display-name>CCTV1综合</display-name>\n  </channel>\n"
            + "  <channel id=\"c2\"><display-name>News</display-name></channel>\n"
            + "  <channel id=\"cctv_5\"><display-name>Sports</display-name></channel>\n"
            + "  <programme channel=\"c1\" start=\"20261216120000 +0000\" stop=\"20261216130000 +0000\"><title>新闻联播</title></programme>\n"
            + "  <programme channel=\"c1\" start=\"20261217120000 +0000\" stop=\"20261217130000 +0000\"><title>天气预报</title></programme>\n"
            + "  <programme channel=\"c2\" start=\"20261216120000 +0000\" stop=\"20261216123000 +0000\"><title>Headlines</title></programme>\n"
            + "  <programme channel=\"cctv_5\" start=\"20261216120000 +0000\" stop=\"20261216123000 +0000\"><title>Match</title></programme>\n"
            + "</tv>\n";

    /**
     * Mirrors the layout the importer writes: a directory per date, holding one JSON file per
     * name.
     */
    private static File epgFile(String date, String name) {
        return new File(AppConfig.epgDir + "/" + date, name + ".json");
    }

    private static void parse(String xml) {
        new EpgParser().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Only the first message containing the text is judged. It counts only if that entry was
     * logged at error level, and no match at all gives false.
     */
    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Decoder.TAG)) {
            if (item.msg.contains(text)) {
                return item.type == Log.ERROR;
            }
        }
        return false;
    }

    /**
     * Blocks until an empty task on the shared executor has finished. This covers earlier queued
     * work only if that executor takes tasks in order.
     */
    private static void awaitBackgroundTasks() throws Exception {
        executorHolder.getInstance().submit(() -> { }).get();
    }

    @Test
    public void theLiveScreenImportsTheXmltvFileAsItStarts() throws Exception {
        File xml = File.createTempFile("epg", ".xml");
        Files.write(xml.toPath(), XMLTV.getBytes(StandardCharsets.UTF_8));
        // The address is a file URI, so the import reads the temp file with no network involved.
        // The flag set next asks for the download to run at startup.
        Hawk.put("xmltv_epg_url", xml.toURI().toString());
        Hawk.put("need_download_xmltvepg", true);
        LivePlayActivity.epgCache.put("cctv-1", "old");

        Robolectric.buildActivity(LivePlayActivity.class).setup();
        awaitBackgroundTasks();

        JSONObject saved = new JSONObject(new String(Files.readAllBytes(epgFile("2026-12-16", "cctv-1").toPath()), StandardCharsets.UTF_8));
        assertEquals("cctv-1", saved.getString("channel_name"));
        assertEquals("2026-12-16", saved.getString("date"));
        JSONArray programmes = saved.getJSONArray("epg_data");
        assertEquals(1, programmes.length());
        assertEquals("新闻联播", programmes.getJSONObject(0).getString("title"));
        // The expected times go through the parser's own two formats, so the check follows
        // whatever pattern and zone they use instead of fixed strings.
        assertEquals(EpgParser.timeFormat.format(EpgParser.sourceTimeFormat.parse("20261216120000 +0000")), programmes.getJSONObject(0).getString("start"));
        assertEquals(EpgParser.timeFormat.format(EpgParser.sourceTimeFormat.parse("20261216130000 +0000")), programmes.getJSONObject(0).getString("end"));
        // Each display name gets its own file, lower-cased, so c1 is filed under both of its
        // names.
        assertTrue(epgFile("2026-12-16", "cctv1综合").isFile());
        assertTrue(epgFile("2026-12-17", "cctv-1").isFile());
        assertTrue(epgFile("2026-12-16", "news").isFile());
        // News has no programme on the 17th, so no file is made for that day.
        assertFalse(epgFile("2026-12-17", "news").exists());
        // Files are named by display name, not by channel id, so cctv_5 lands in sports.json.
        assertTrue(epgFile("2026-12-16", "sports").isFile());
        // The key is the name and the date joined by an underscore.
        assertEquals(epgFile("2026-12-16", "news").getPath(), new File(EpgCache.files.get("news_2026-12-16")).getPath());
        assertTrue(LivePlayActivity.epgCache.isEmpty());
    }

    @Test
    public void programmesThatCannotBeFiledSafelyAreDropped() {
        // The display name "../x" would leave the date directory, and "ghost" has no channel
        // entry. Both programmes are expected to leave no trace.
        parse("<tv><channel id=\"up\"><display-name>../x</display-name></channel>"
                + "<programme channel=\"up\" start=\"20261216120000 +0000\" stop=\"20261216130000 +0000\"><title>a</title></programme>"
                + "<programme channel=\"ghost\" start=\"20261216130000 +0000\" stop=\"20261216140000 +0000\"><title>b</title></programme></tv>");

        assertFalse(new File(AppConfig.epgDir, "x.json").exists());
        assertFalse(new File(AppConfig.epgDir, "2026-12-16").exists());
    }

    @Test
    public void aMissingAddressOrStreamIsLoggedAndWritesNothing() throws Exception {
        // Runs before any address is stored in this test, which gives the empty-address log.
        new BackgroundTask(BackgroundTask.XMLTV_EPG).run();
        Hawk.put("xmltv_epg_url", new File(AppConfig.epgDir, "missing.xml").toURI().toString());
        new BackgroundTask(BackgroundTask.XMLTV_EPG).run();
        new EpgParser().parse(null);

        assertTrue(logged("XmlTv EPG地址为空"));
        assertTrue(logged("missing.xml"));
        assertTrue(logged("XmlTv EPG输入流为空"));
        // None of the three failures may even create the guide directory.
        assertFalse(new File(AppConfig.epgDir).exists());
    }

    @Test
    public void aMalformedFileIsLogged() {
        // The channel element is never closed, so the XML is not well formed.
        parse("<tv><channel id=\"c1\"><display-name>A</display-name></tv>");

        assertTrue(logged("XmlTv EPG解析出错"));
    }

    @Test
    public void theStoredOffsetIndexMapsThroughTheTable() {
        // With nothing stored the result is -1. The stored value is an index into a table, so 4
        // yields 8 rather than 4.
        assertEquals(-1, EpgParser.timeOffset());
        Hawk.put(ListAdapterHelper.EPG_TIME_OFFSET, 4);
        assertEquals(8, EpgParser.timeOffset());
    }
}
