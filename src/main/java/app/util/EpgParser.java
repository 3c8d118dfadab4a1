package app.util;

import android.util.Xml;

import app.config.AppConfig;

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
    public static final SimpleDateFormat epgInfoGrid = new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.getDefault());
    // 节目时间格式（时:分）
    public static final SimpleDateFormat divLeft = new SimpleDateFormat("HH:mm", Locale.getDefault());
    // 日期格式（年-月-日）
    public static final SimpleDateFormat bottomPanel = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    // 解析过程中的状态
    public String activity = null;      // 当前 channel 元素的 id
    public String groupAdapter = null;  // 当前节目所属频道 id
    public String channelAdapter = null; // 当前节目日期
    public XmlTv groupGrid = null;
    public pendingRefresh.Programme channelGrid = null;

    // 频道信息（key=频道 id，value=XmlTv）
    public final HashMap channelRecyclerView = new HashMap();

    /**
     * 按设置中的索引取对应的数值
     */
    public static int activity() {
        // The stored index must be 0 to 11, or the lookup throws. For example, index 0 gives -1
        // and index 4 gives 8.
        int tz = ListAdapterHelper.getInstance().groupAdapter();
        int[] offsets = new int[]{-1, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22};
        return offsets[tz];
    }

    /**
     * The caller must leave the parser on the channel START_TAG. Event 3 is END_TAG and 2 is
     * START_TAG. nextText leaves the parser on the display-name end tag, so next() steps past it.
     */
    public final void groupAdapter(XmlPullParser parser) throws IOException, XmlPullParserException {
        List<String> displayNames = new ArrayList<>();
        this.activity = parser.getAttributeValue((String) null, "id");
        groupGrid = new XmlTv();
        groupGrid.setId(this.activity);
        while (parser.next() != 3) {
            if (parser.getEventType() == 2) {
                String name = parser.getName();
                if ("display-name".equals(name)) {
                    String text = parser.nextText();
                    displayNames.add(text);
                }
            }
        }
        groupGrid.setDisplayNames(displayNames);
        // A repeated channel id replaces the earlier entry.
        channelRecyclerView.put(this.activity, groupGrid);
    }

    /**
     * 频道数据收集（按 tvid + 日期 聚合）
     */
    public final void channelAdapter(InputStream inputStream) {
        if (inputStream == null) {
            Decoder.log(1, "XmlTv EPG输入流为空");
            return;
        }
        XmlPullParser parser = null;
        try {
            parser = Xml.newPullParser();
            // With namespaces off, tag names are compared exactly as written, prefix included.
            parser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
            parser.setInput(inputStream, "UTF-8");

            List temp = new ArrayList();
            HashMap tempMap = new HashMap();

            int type = parser.getEventType();
            StringBuilder pyo = new StringBuilder(32);

            while (true) {
                if (type == XmlPullParser.END_DOCUMENT) {
                    // 处理尾部数据
                    if (this.groupAdapter != null && this.channelAdapter != null && !temp.isEmpty()) {
                        pyo.setLength(0);
                        String key = pyo.append(this.groupAdapter).append("_").append(this.channelAdapter).toString();
                        tempMap.put(key, temp);
                    }
                    groupGrid(tempMap);
                    break;
                }
                switch (type) {
                    case XmlPullParser.START_TAG: {
                        String name = parser.getName();
                        if ("programme".equals(name)) {
                            // The previous channel and date are kept before they are overwritten,
                            // so a change of group can be detected.
                            String prevDate = this.channelAdapter;
                            String prevTvid = this.groupAdapter;
                            new XmlTv();
                            this.channelGrid = new pendingRefresh.Programme();
                            this.groupAdapter = parser.getAttributeValue((String) null, "channel");
                            String start = parser.getAttributeValue((String) null, "start");
                            String stop = parser.getAttributeValue((String) null, "stop");
                            Date dateStart;
                            Date dateEnd;
                            // 解析失败时使用时间戳 0
                            try {
                                dateStart = epgInfoGrid.parse(start);
                            } catch (Exception e) {
                                dateStart = new Date();
                                dateStart.setTime(0L);
                            }
                            try {
                                dateEnd = epgInfoGrid.parse(stop);
                            } catch (Exception e) {
                                dateEnd = new Date();
                                dateEnd.setTime(0L);
                            }
                            if (dateStart != null) {
                                // The date comes from the device's default zone. A programme
                                // starting at 23:00 +0000 is filed under the next day on a +0800
                                // device.
                                this.channelAdapter = bottomPanel.format(dateStart);
                            }
                            // 判断是否切换到新频道
                            if (prevDate != null && prevTvid != null) {
                                if (!prevTvid.equals(this.groupAdapter) || !prevDate.equals(this.channelAdapter)) {
                                    pyo.setLength(0);
                                    String key = pyo.append(prevTvid).append("_").append(prevDate).toString();
                                    tempMap.put(key, temp);
                                    temp = new ArrayList();
                                }
                            } else {
                                // For the first programme, no previous key exists, so a fresh list
                                // is started.
                                temp = new ArrayList();
                            }
                            // 构建节目时间（时:分）
                            if (dateStart != null) {
                                this.channelGrid.activity = divLeft.format(dateStart);
                            }
                            if (dateEnd != null) {
                                this.channelGrid.groupAdapter = divLeft.format(dateEnd);
                            }
                            // The first child element's text is taken as the title. Its tag name
                            // is not checked.
                            parser.nextTag();
                            String desc = parser.nextText();
                            this.channelGrid.channelAdapter = desc;
                            temp.add(this.channelGrid);
                        }
                        // channel
                        else if ("channel".equals(name)) {
                            groupAdapter(parser);
                        }
                        break;
                    }
                    default:
                        break;
                }
                type = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            Decoder.log(1, "XmlTv EPG解析出错" + e.getMessage());
        } finally {
            // The stream is always closed here, even on error, so the caller must not reuse it.
            try {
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
            // Appending the separator stops a sibling such as "epg2" from passing as inside "epg".
            // The base itself also returns false.
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 生成节目 JSON 并保存到本地
     */
    public final void groupGrid(HashMap map) {
        // An empty map returns early, and the live cache is not cleared.
        if (map.isEmpty()) return;
        try {
            // The copy lets parsing change channelRecyclerView without affecting this pass.
            HashMap sitePrefMap = new HashMap(this.channelRecyclerView);
            StringBuilder txtKeyCarton = new StringBuilder(64);
            StringBuilder sbDate = new StringBuilder(32);
            Iterator entries = map.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry me = (Map.Entry) entries.next();
                String key = (String) me.getKey();
                // The key splits at its last underscore into channel id and date, so an id may hold one.
                String[] split = key.split("_(?=[^_]*$)");
                if (split.length < 2) continue;
                String siteId = split[0];
                String date = split[1];
                List<pendingRefresh.Programme> epgData = (List<pendingRefresh.Programme>) me.getValue();
                Object xmlTv = sitePrefMap.get(siteId);
                // Programmes whose channel has no channel element, or no display names, are
                // dropped.
                if (xmlTv == null) continue;
                List<String> displayNames = ((XmlTv) xmlTv).getDisplayNames();
                if (displayNames == null || displayNames.isEmpty()) continue;
                txtKeyCarton.setLength(0);
                String saveDir = txtKeyCarton.append(AppConfig.bottomPanel).append("/").append(date).toString();
                // The same JSON is written once per display name, under its lowercased name.
                for (String rawTvName : displayNames) {
                    // 一个XML里可能出现很多，都要对齐到频道里
                    String tvName = rawTvName.toLowerCase();
                    JSONObject channelObj = new JSONObject();
                    try {
                        channelObj.put("channel_name", tvName);
                        channelObj.put("date", date);
                        JSONArray jsonArray = new JSONArray();
                        if (epgData != null) {
                            for (pendingRefresh.Programme epginfob : epgData) {
                                JSONObject epgObj = new JSONObject();
                                try {
                                    epgObj.put("start", epginfob.activity);
                                    epgObj.put("end", epginfob.groupAdapter);
                                    epgObj.put("title", epginfob.channelAdapter);
                                    jsonArray.put(epgObj);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        channelObj.put("epg_data", jsonArray);
                        String cacheDir = AppConfig.channelAdapter;
                        String fileName = tvName + ".json";
                        // Names that resolve outside saveDir, such as "../x", are skipped.
                        if (!isInsideDir(saveDir, fileName)) {
                            continue;
                        }
                        com.bumptech.glide.O000000OoooOoo0Ooo0OO00o00oOOo0O0ooooO0o_2.O000000oOo0oOOOOoO0ooooo0oOOoO00Oo0Oo000(channelObj.toString(), saveDir, fileName);
                        sbDate.setLength(0);
                        String dateKey = sbDate.append(tvName).append("_").append(date).toString();
                        String filePath = saveDir + "/" + fileName;
                        // Maps "name_date" to the written file for later lookup.
                        EpgCache.activity.put(dateKey, filePath);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The count is channel/date groups, not files written.
            Decoder.log(0, "XmlTv EPG解析完成，已更新" + map.size() + "个频道数据至本地");
            // This is reached only after every group has been handled without an escaping
            // exception.
            LivePlayActivity.epgCache.clear();
        } catch (Exception e) {
            Logger.logError(e, new StringBuilder("XmlTv EPG保存出错"), 1);
        }
    }
}
