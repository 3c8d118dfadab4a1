/*
 * Streams an XMLTV-style EPG document through a pull parser and collects two things: channel
 * display names, and programmes grouped by channel id and date. It then writes one JSON file per
 * display name and date and records each file's path in EpgCache. parse drives the loop. A channel
 * element goes to parseChannel, which fills the channels map. Each programme tag updates the
 * shared channel-id and date fields and closes the previous group when either value changes. At
 * end of document the last group is stored and saveProgrammes writes everything, using the
 * channels gathered during the same pass.
 */
package app.util;

import android.util.Xml;

import app.config.AppConfig;

import com.bumptech.glide.TextFileWriter;
import com.github.tvbox.osc.bean.XmlTv;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import log.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * EPG XML 解析器
 */
public final class EpgParser {

    // 源数据时间格式（yyyyMMddHHmmss Z）
    public static final SimpleDateFormat sourceTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.getDefault());
    // 节目时间格式（时:分）
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    // 日期格式（年-月-日）
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    // 解析过程中的状态
    public String channelId = null;      // 当前 channel 元素的 id
    /**
     * Kept across programme tags so the next tag can tell whether the channel changed.
     */
    public String programmeChannelId = null;  // 当前节目所属频道 id
    public String programmeDate = null; // 当前节目日期
    /**
     * The channel parseChannel is building, which it also stores in channels.
     */
    public XmlTv channel = null;
    /**
     * Filled by each programme tag and then added to the current group.
     */
    public pendingRefresh.Programme programme = null;

    // 频道信息（key=频道 id，value=XmlTv）
    public final HashMap channels = new HashMap();

    /**
     * 按设置中的索引取对应的数值
     */
    public static int timeOffset() {
        // The setting is an index into the table below. Index 0 gives -1 and index 4 gives 8; an
        // index outside 0 to 11 throws ArrayIndexOutOfBoundsException.
        int tz = ListAdapterHelper.getInstance().getEpgTimeOffsetIndex();
        int[] offsets = new int[]{-1, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22};
        return offsets[tz];
    }

    /**
     * The caller must leave the parser on the channel START_TAG. nextText leaves the parser on the
     * display-name end tag, so next() steps past it.
     */
    public final void parseChannel(XmlPullParser parser) throws IOException, XmlPullParserException {
        List<String> displayNames = new ArrayList<>();
        this.channelId = parser.getAttributeValue(null, "id");
        channel = new XmlTv();
        channel.setId(this.channelId);
        // Stops at the first END_TAG returned by next(). For a channel whose children are
        // display-name elements only, that is the channel's own end tag, and the caller's next()
        // then moves past it.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if ("display-name".equals(name)) {
                    String text = parser.nextText();
                    displayNames.add(text);
                }
            }
        }
        channel.setDisplayNames(displayNames);
        // A repeated id replaces the earlier entry. A missing id is stored under the null key.
        channels.put(this.channelId, channel);
    }

    /**
     * 频道数据收集（按 tvid + 日期 聚合）
     */
    public final void parse(InputStream inputStream) {
        if (inputStream == null) {
            Decoder.log(1, "XmlTv EPG输入流为空");
            return;
        }
        XmlPullParser parser = null;
        try {
            parser = Xml.newPullParser();
            // With namespaces off, tag and attribute names are matched exactly as written.
            parser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
            parser.setInput(inputStream, "UTF-8");

            // Holds the programmes of the current channel and date group.
            List programmes = new ArrayList();
            // Maps each key of the form channelId_date to its programme list. For example, channel
            // "ch_1" with date d gives "ch_1_d".
            HashMap programmesByKey = new HashMap();

            int type = parser.getEventType();
            StringBuilder keyBuilder = new StringBuilder(32);

            while (true) {
                // Only this branch calls saveProgrammes, so a parse error thrown earlier leaves
                // every collected group unsaved.
                if (type == XmlPullParser.END_DOCUMENT) {
                    // 处理尾部数据
                    if (this.programmeChannelId != null && this.programmeDate != null && !programmes.isEmpty()) {
                        keyBuilder.setLength(0);
                        String key = keyBuilder.append(this.programmeChannelId).append("_").append(this.programmeDate).toString();
                        programmesByKey.put(key, programmes);
                    }
                    saveProgrammes(programmesByKey);
                    break;
                }
                switch (type) {
                    case XmlPullParser.START_TAG: {
                        String name = parser.getName();
                        if ("programme".equals(name)) {
                            // Saves the previous group's id and date before this tag overwrites
                            // them, so the change check below can compare the two.
                            String prevDate = this.programmeDate;
                            String prevTvid = this.programmeChannelId;
                            this.programme = new pendingRefresh.Programme();
                            this.programmeChannelId = parser.getAttributeValue(null, "channel");
                            String start = parser.getAttributeValue(null, "start");
                            String stop = parser.getAttributeValue(null, "stop");
                            Date dateStart;
                            Date dateEnd;
                            // 解析失败时使用时间戳 0
                            try {
                                // A missing or malformed time falls back to the epoch. The date
                                // and time are then formatted from it in the default time zone.
                                dateStart = sourceTimeFormat.parse(start);
                            } catch (Exception e) {
                                dateStart = new Date();
                                dateStart.setTime(0L);
                            }
                            try {
                                dateEnd = sourceTimeFormat.parse(stop);
                            } catch (Exception e) {
                                dateEnd = new Date();
                                dateEnd.setTime(0L);
                            }
                            if (dateStart != null) {
                                this.programmeDate = dateFormat.format(dateStart);
                            }
                            // 判断是否切换到新频道
                            if (prevDate != null && prevTvid != null) {
                                if (!prevTvid.equals(this.programmeChannelId) || !prevDate.equals(this.programmeDate)) {
                                    keyBuilder.setLength(0);
                                    String key = keyBuilder.append(prevTvid).append("_").append(prevDate).toString();
                                    programmesByKey.put(key, programmes);
                                    programmes = new ArrayList();
                                }
                            } else {
                                programmes = new ArrayList();
                            }
                            // 构建节目时间（时:分）
                            if (dateStart != null) {
                                this.programme.start = timeFormat.format(dateStart);
                            }
                            if (dateEnd != null) {
                                this.programme.end = timeFormat.format(dateEnd);
                            }
                            // The title comes from the first child element, whatever its name.
                            // nextTag throws if non-whitespace text comes before that element.
                            parser.nextTag();
                            this.programme.title = parser.nextText();
                            programmes.add(this.programme);
                        }
                        // channel
                        else if ("channel".equals(name)) {
                            parseChannel(parser);
                        }
                        break;
                    }
                    default:
                        break;
                }
                // After nextText the parser sits on the child's end tag, so this step moves on to
                // the next event.
                type = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            Decoder.log(1, "XmlTv EPG解析出错" + e.getMessage());
        } finally {
            try {
                // Runs on success, on failure and on the null-free early paths, so the caller's
                // stream is always closed here.
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static boolean isInsideDir(String dir, String fileName) {
        try {
            File base = new File(dir).getCanonicalFile();
            File target = new File(base, fileName).getCanonicalFile();
            // Appending the separator makes the target sit strictly inside base, so a sibling such
            // as epg2 does not match epg. A name like ../x.json resolves outside and gives false.
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 生成节目 JSON 并保存到本地
     */
    public final void saveProgrammes(HashMap map) {
        // An empty map returns without logging and without clearing the live cache.
        if (map.isEmpty()) return;
        try {
            // The copy lets parsing change channels without affecting this pass.
            HashMap channelsCopy = new HashMap(this.channels);
            StringBuilder dirBuilder = new StringBuilder(64);
            StringBuilder dateKeyBuilder = new StringBuilder(32);
            Iterator entries = map.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry entry = (Map.Entry) entries.next();
                String key = (String) entry.getKey();
                // The key splits at its last underscore into channel id and date, so an id may hold one.
                String[] split = key.split("_(?=[^_]*$)");
                // A key with no underscore cannot yield both parts and is skipped.
                if (split.length < 2) continue;
                String channelId = split[0];
                String date = split[1];
                List<pendingRefresh.Programme> epgData = (List<pendingRefresh.Programme>) entry.getValue();
                Object xmlTv = channelsCopy.get(channelId);
                // Programme groups whose channel element never appeared get no file.
                if (xmlTv == null) continue;
                List<String> displayNames = ((XmlTv) xmlTv).getDisplayNames();
                if (displayNames == null || displayNames.isEmpty()) continue;
                dirBuilder.setLength(0);
                // Files go under one folder per date, for example epgDir/d.
                String saveDir = dirBuilder.append(AppConfig.epgDir).append("/").append(date).toString();
                for (String rawTvName : displayNames) {
                    // 一个XML里可能出现很多，都要对齐到频道里
                    String tvName = rawTvName.toLowerCase();
                    JSONObject channelObj = new JSONObject();
                    try {
                        channelObj.put("channel_name", tvName);
                        channelObj.put("date", date);
                        JSONArray jsonArray = new JSONArray();
                        if (epgData != null) {
                            for (pendingRefresh.Programme item : epgData) {
                                JSONObject epgObj = new JSONObject();
                                try {
                                    epgObj.put("start", item.start);
                                    epgObj.put("end", item.end);
                                    epgObj.put("title", item.title);
                                    jsonArray.put(epgObj);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        channelObj.put("epg_data", jsonArray);
                        String fileName = tvName + ".json";
                        // Display names that would resolve outside the date folder are skipped.
                        if (!isInsideDir(saveDir, fileName)) {
                            continue;
                        }
                        TextFileWriter.write(channelObj.toString(), saveDir, fileName);
                        dateKeyBuilder.setLength(0);
                        // The cache key is the lowercased name plus the date, matching the name
                        // used for the file.
                        String dateKey = dateKeyBuilder.append(tvName).append("_").append(date).toString();
                        String filePath = saveDir + "/" + fileName;
                        EpgCache.files.put(dateKey, filePath);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // map.size() counts channel and date groups, including those skipped above.
            Decoder.log(0, "XmlTv EPG解析完成，已更新" + map.size() + "个频道数据至本地");
            // Cleared only after all files are written and their paths recorded.
            LivePlayActivity.epgCache.clear();
        } catch (Exception e) {
            // Any exception stops the remaining entries and skips the cache clear.
            Logger.logError(e, new StringBuilder("XmlTv EPG保存出错"), 1);
        }
    }
}
