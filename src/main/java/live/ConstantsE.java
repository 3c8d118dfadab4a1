/*
 * Static helpers that read fields of app objects, forward calls to Android, JSON and Java library
 * objects, and rebuild strings from XOR-masked data. Most accessors take their target as Object,
 * cast it to the expected type, and act only when a guard value passes a sign test:
 * StringDecoder.mode(), ControlState.state(), GuardedCasts.guard() or keyMask(), the last derived
 * from the mutable static key. When the test fails, getters return null, 0 or false and void
 * methods do nothing, so callers must accept those defaults. The guard is checked before the cast,
 * so a failing guard also skips any ClassCastException a wrong argument type would raise.
 */
package live;

import app.util.ControlState;
import app.util.ListAdapterHelper;
import app.util.StringDecoder;
import com.github.tvbox.osc.ui.activity.GuardedCasts;

import channel.ChannelGroup;
import input.KeyBinding;
import model.ChannelInfo;
import panel.ChannelPanel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextClock;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.east.android.zlive.ZLives;
import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.github.tvbox.osc.ui.activity.LoginActivity;
import com.nagasoft.player.VJPlayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConstantsE {
    /**
     * Public and mutable, so any code can change it; keyMask() recomputes from it on every call,
     * which changes which keyMask()-guarded methods act.
     */
    public static int key = 195;

    // Rebuilds a string by XOR-ing each element of the slice with the mask
    public static String decode(short[] data, int offset, int length, int mask) {
        // Each short is XORed with the mask as an int and the char cast keeps the low 16 bits; for
        // example 0x41 with mask 0x01 gives 0x40, '@'. Elements offset through offset+length-1
        // must exist or ArrayIndexOutOfBoundsException is thrown; length 0 yields an empty string
        // and a negative length fails here with NegativeArraySizeException.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ mask);
        }
        return new String(chars);
    }

    public static App appInstance() {
        // Returns the shared App.instance only while StringDecoder.mode() is negative, otherwise
        // null.
        return StringDecoder.mode() < 0 ? App.instance : null;
    }

    // Guard value compared against zero by the accessors below
    public static int keyMask() {
        // While key keeps its initial 195 this is 441 ^ 195 = 378, which is positive, so every
        // keyMask() test in this class passes; a key equal to 441 gives 0, which passes only the
        // >= 0 tests.
        return 441 ^ key;
    }


    public static ChannelGroup savedGroupOf(Object obj) {
        return (keyMask() > 0
                ? ((LiveChannelListener) obj).selectedItem
                : null);
    }


    public static String durationSecondsOf(Object obj) {
        return (StringDecoder.mode() < 0
                ? ((ListAdapterHelper) obj).durationSeconds
                : null);
    }


    public static JSONObject getJSONObject(Object obj, Object key2) throws JSONException {
        // org.json's getJSONObject throws JSONException when the name is missing or its value is
        // not an object; the key is cast to String, so a non-String key throws ClassCastException.
        return ControlState.state() < 0
                ? ((JSONObject) obj).getJSONObject((String) key2)
                : null;
    }

    public static VJPlayer playerOf(Object obj) {
        return (StringDecoder.mode() < 0
                ? ((LivePlayActivity) obj).player
                : null);
    }

    public static ChannelInfo channelInfoOf(Object obj) {
        return (ControlState.state() < 0
                ? ((LivePlayActivity) obj).channelInfo
                : null);
    }


    public static void setBackgroundOf(Object obj, Object bg) {
        // The <= 0 test lets a zero mode still set the background, while the getters guarded by
        // mode() need it strictly negative.
        if (StringDecoder.mode() <= 0) {
            ((View) obj).setBackground((Drawable) bg);
        }
    }

    public static void showThemeSelectDialog(Object obj) {
        if (GuardedCasts.guard() > 0) {
            ((LivePlayActivity) obj).showThemeSelectDialog();
        }
    }

    public static int leftGroupLayoutOf(Object obj) {
        // A fallback of 0 cannot be told apart from a stored layout value of 0.
        return ControlState.state() <= 0
                ? ((ListAdapterHelper) obj).leftGroupLayout
                : 0;
    }

    public static String titleTextOf(Object obj) {
        return (GuardedCasts.guard() >= 0
                ? ((ListAdapterHelper) obj).titleText
                : null);
    }


    public static View findViewById(Object obj, int id) {
        return (GuardedCasts.guard() > 0
                ? ((Dialog) obj).findViewById(id)
                : null);
    }

    public static Object mapGet(Object obj, Object key2) {
        // Map.get returns null both for an absent key and when the guard fails.
        return GuardedCasts.guard() >= 0
                ? ((Map) obj).get(key2)
                : null;
    }


    public static boolean mkdirsOf(Object obj) {
        // File.mkdirs returns false when the directory already exists or could not be created, the
        // same value as the guard fallback.
        return keyMask() >= 0
                ? ((File) obj).mkdirs()
                : false;
    }

    public static int leftGroupHeightValue() {
        return ControlState.state() <= 0
                ? LiveKeyHandler.leftGroupHeight
                : 0;
    }

    public static KeyBinding keyBindingOf(Object obj) {
        return (ControlState.state() < 0
                ? ((LiveKeyHandler) obj).keyBinding
                : null);
    }

    public static boolean showThemeDialog3Of(Object obj) {
        return ControlState.state() < 0
                ? ((ListAdapterHelper) obj).showThemeDialog3
                : false;
    }

    public static Pattern validPatternOf() {
        // Reads the static Pattern held by LoginActivity; no instance is needed.
        return (GuardedCasts.guard() > 0
                ? LoginActivity.validPattern
                : null);
    }

    public static JSONObject putObject(Object obj, Object key2, Object value) throws JSONException {
        // JSONObject.put returns the same object, so calls can be chained; with org.json a null
        // value removes the name instead of storing it.
        return ControlState.state() <= 0
                ? ((JSONObject) obj).put((String) key2, value)
                : null;
    }

    public static void requestLayoutOf(Object obj) {
        if (keyMask() > 0) {
            ((View) obj).requestLayout();
        }
    }

    public static List shutdownNowOf(Object obj) {
        // shutdownNow interrupts running tasks and returns the queued tasks that never started.
        return (GuardedCasts.guard() > 0
                ? ((ExecutorService) obj).shutdownNow()
                : null);
    }

    public static int channelIndexOf(Object obj) {
        return keyMask() > 0
                ? ((ListAdapterHelper) obj).channelIndex
                : 0;
    }

    public static int hashCodeOf(Object obj) {
        // Has no guard, so a null obj throws NullPointerException.
        return obj.hashCode();
    }

    public static int stringHashCodeOf(Object obj) {
        return StringDecoder.mode() <= 0
                ? ((String) obj).hashCode()
                : 0;
    }

    public static DisplayMetrics displayMetricsOf(Object obj) {
        return (GuardedCasts.guard() > 0
                ? ((Resources) obj).getDisplayMetrics()
                : null);
    }

    public static String channelTextOf(Object obj) {
        return (keyMask() >= 0
                ? ((ListAdapterHelper) obj).channelText
                : null);
    }

    public static boolean isChannelDialogOf(Object obj) {
        return StringDecoder.mode() < 0
                ? ((ListAdapterHelper) obj).isChannelDialog()
                : false;
    }

    public static int checkPermission(Object obj, Object permission) {
        // Callers see 0 both when the guard skips the check and when permission is granted,
        // because PERMISSION_GRANTED is 0; a denial returns -1.
        return keyMask() > 0
                ? ((Context) obj).checkCallingOrSelfPermission((String) permission)
                : 0;
    }

    public static int epgTimeOffsetIndexOf(Object obj) {
        return ControlState.state() <= 0
                ? ((ListAdapterHelper) obj).getEpgTimeOffsetIndex()
                : 0;
    }

    public static void overridePendingTransition(Object obj, int enter, int exit) {
        if (keyMask() > 0) {
            ((Activity) obj).overridePendingTransition(enter, exit);
        }
    }

    public static Iterator keysOf(Object obj) {
        return (StringDecoder.mode() < 0
                ? ((JSONObject) obj).keys()
                : null);
    }

    public static Integer[] channelNumbers(int max) {
        // Delegates the whole computation to LivePlayActivity.channelNumbers with the same max.
        return (GuardedCasts.guard() >= 0
                ? LivePlayActivity.channelNumbers(max)
                : null);
    }

    public static Calendar calendarNow() {
        // Calendar.getInstance gives the current time in the default time zone and locale, a new
        // object each call.
        return (StringDecoder.mode() < 0
                ? Calendar.getInstance()
                : null);
    }

    public static Iterator iteratorOf(Object obj) {
        return (StringDecoder.mode() < 0
                ? ((List) obj).iterator()
                : null);
    }

    public static boolean showThemeDialog4Of(Object obj) {
        return keyMask() > 0
                ? ((ListAdapterHelper) obj).showThemeDialog4()
                : false;
    }

    public static String pendingUrlOf() {
        return (keyMask() > 0
                ? LoginActivity.pendingUrl
                : null);
    }

    public static void setIndeterminate(Object obj, boolean indeterminate) {
        // Only changes the bar while ControlState.state() is negative; a zero state leaves it
        // untouched.
        if (ControlState.state() < 0) {
            ((ProgressBar) obj).setIndeterminate(indeterminate);
        }
    }

    public static ChannelPanel channelPanelOf(Object obj) {
        return (StringDecoder.mode() < 0
                ? ((LiveChannelListener) obj).channelPanel
                : null);
    }

    public static long progressSecondsOf(Object obj) {
        return GuardedCasts.guard() > 0
                ? ((ListAdapterHelper) obj).progressSeconds
                : 0;
    }

    public static boolean canWriteFile(Object obj) {
        return keyMask() >= 0
                ? ((File) obj).canWrite()
                : false;
    }

    public static Iterator arrayListIteratorOf(Object obj) {
        return (GuardedCasts.guard() >= 0
                ? ((ArrayList) obj).iterator()
                : null);
    }

    public static Boolean trueValue() {
        // Autoboxes to Boolean.TRUE; a caller unboxing the null fallback would get
        // NullPointerException.
        return (GuardedCasts.guard() >= 0
                ? true
                : null);
    }

    public static void notifyItemChanged(Object obj, int position) {
        // Asks the adapter to rebind only the row at position instead of the whole list.
        if (GuardedCasts.guard() >= 0) {
            ((RecyclerView.Adapter) obj).notifyItemChanged(position);
        }
    }

    public static int lastIndexOfString(Object obj, Object str2) {
        // String.lastIndexOf returns -1 when str2 is absent, while the guard fallback 0 is also a
        // valid index.
        return ControlState.state() <= 0
                ? ((String) obj).lastIndexOf((String) str2)
                : 0;
    }

    // Reads before the string start for any non-empty input, so only "" returns normally
    public static String hexXorDecode(String s) {
        int i = 0;
        String digits = "";
        String randomKey = "";
        // Builds digits as the hex characters for 0 through 14, '0' to 'e', and randomKey from 15
        // decimal numbers, each a random digit 0-9 XORed with j, so the key changes on every call
        // and has at least 15 characters.
        for (int j = 0; j < 15; j++) {
            digits = new StringBuffer().append(digits).append(Integer.toHexString(j)).toString();
            randomKey = new StringBuffer().append(randomKey).append((int) (Math.random() * 10) ^ j).toString();
        }
        // Initial capacity is half the input length because two hex characters make one byte.
        ByteArrayOutputStream stream = new ByteArrayOutputStream(s.length() / 2);
        while (s.length() > 0) {
            // A pair is combined high nibble first: index of the first character shifted left by
            // 4, OR index of the second; '1' and 'a' give 16 | 10 = 26.
            stream.write(digits.indexOf(s.charAt(-2)) << 4 | digits.indexOf(s.charAt(-1)));
        }
        byte[] bytes = stream.toByteArray();
        int length = bytes.length;
        int keyLength = randomKey.length();
        // Each byte is XORed with the character code of randomKey at i % keyLength, cycling
        // through the key.
        for (; i < length; i++) {
            bytes[i] ^= randomKey.charAt(i % keyLength);
        }
        // Bytes become text using the platform default charset.
        return new String(bytes);
    }

    public static String jsonStringOf(Object obj) {
        return (keyMask() > 0
                ? ((JSONObject) obj).toString()
                : null);
    }

    public static int rawOffsetOf(Object obj) {
        // The raw offset is in milliseconds from UTC and leaves out daylight saving.
        return StringDecoder.mode() <= 0
                ? ((TimeZone) obj).getRawOffset()
                : 0;
    }

    public static ZLives savedRowOf(Object obj) {
        return (GuardedCasts.guard() > 0
                ? ((LivePlayActivity) obj).savedRow
                : null);
    }

    public static ProgressBar progressBarOf(Object obj) {
        return (ControlState.state() < 0
                ? ((LoginActivity) obj).progressBar
                : null);
    }

    public static void setFormat24Hour(Object obj, Object format) {
        if (keyMask() > 0) {
            ((TextClock) obj).setFormat24Hour((CharSequence) format);
        }
    }

    public static Date parseDate(Object obj, Object text) throws ParseException {
        // DateFormat.parse throws ParseException when the start of text cannot be parsed, and may
        // stop before the end of text without error.
        return (GuardedCasts.guard() >= 0
                ? ((DateFormat) obj).parse((String) text)
                : null);
    }

    public static boolean isItemAdapterOf(Object obj) {
        return keyMask() > 0
                ? ((ListAdapterHelper) obj).isItemAdapter()
                : false;
    }

    public static void popBackStack(Object obj) {
        // FragmentManager.popBackStack is asynchronous; the pop happens when the manager next runs
        // its pending operations.
        if (StringDecoder.mode() <= 0) {
            ((FragmentManager) obj).popBackStack();
        }
    }

    public static FragmentTransaction beginTransaction(Object obj) {
        // Each call returns a new transaction, which has no effect until it is committed.
        return (keyMask() >= 0
                ? ((FragmentManager) obj).beginTransaction()
                : null);
    }

    public static FragmentManager supportFragmentManagerOf(Object obj) {
        // Cast to FragmentActivity, so a plain Activity throws ClassCastException here when the
        // guard passes.
        return (keyMask() >= 0
                ? ((FragmentActivity) obj).getSupportFragmentManager()
                : null);
    }

    public static boolean hasNextOf(Object obj) {
        return StringDecoder.mode() <= 0
                ? ((Iterator) obj).hasNext()
                : false;
    }


    public static boolean isEmptyHashSet(Object obj) {
        return ControlState.state() < 0
                ? ((HashSet) obj).isEmpty()
                : false;
    }


    public static String toStringOf(Object obj) {
        // A null obj throws NullPointerException only when the guard passes; otherwise null comes
        // back.
        return (GuardedCasts.guard() >= 0
                ? obj.toString()
                : null);
    }

    public static JSONArray getJSONArray(Object obj, Object key2) throws JSONException {
        // Throws JSONException when the name is missing or not mapped to an array.
        return (GuardedCasts.guard() > 0
                ? ((JSONObject) obj).getJSONArray((String) key2)
                : null);
    }

    public static int currentGroupValue() {
        return keyMask() >= 0
                ? LiveChannelListener.currentGroup
                : 0;
    }

    public static String fileNameOf(Object obj) {
        return (GuardedCasts.guard() > 0
                ? ((File) obj).getName()
                : null);
    }

    public static JSONObject putInt(Object obj, Object key2, int value) throws JSONException {
        // The int overload keeps the value as a number in the JSON.
        return ControlState.state() < 0
                ? ((JSONObject) obj).put((String) key2, value)
                : null;
    }

    public static void killProcess(int pid) {
        // Ends the process with that pid only while ControlState.state() is negative; nothing
        // after a kill of the current process runs.
        if (ControlState.state() < 0) {
            android.os.Process.killProcess(pid);
        }
    }

    public static void setPlaybackState(Object obj, int state, int subState, int offset, boolean buffering, boolean ready) {
        // Passes all five arguments through unchanged to LivePlayActivity.setPlaybackState.
        if (StringDecoder.mode() < 0) {
            ((LivePlayActivity) obj).setPlaybackState(state, subState, offset, buffering, ready);
        }
    }

    public static int epgInfoGridOf(Object obj) {
        return ControlState.state() <= 0
                ? ((LivePlayActivity) obj).epgInfoGrid
                : 0;
    }

    public static TimeZone timeZoneDefault() {
        // TimeZone.getDefault reflects the device setting at the moment of the call, so pairing it
        // with rawOffsetOf gives the current base offset.
        return StringDecoder.mode() < 0
                ? TimeZone.getDefault()
                : null;
    }
}
