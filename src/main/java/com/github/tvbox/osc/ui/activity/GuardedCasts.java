/*
 * Wraps single platform, collection, JSON and live-player calls behind a numeric check, so call
 * sites can pass plain Objects and get a typed result back. Most wrappers read one of four guard
 * sources: guardValue(), or the static level getters of PlayerFlagsHolder, LivePlayConfig and
 * PlayerStateHolder. Each compares that value with zero using >, >=, < or <=, and when the
 * comparison fails it skips the call and returns null, false, 0 or nothing. Arguments are cast
 * unchecked, so a wrong type throws ClassCastException only on the branch that actually runs. Two
 * routines, decodeShorts and decodeString, rebuild text from XOR-masked input.
 */
package com.github.tvbox.osc.ui.activity;

import app.config.AppConfig;

import panel.LivePlayInfoHolder;
import app.live.info.LivePlayLayoutHolder;

import app.livecontrol.layout.ChannelAdapter;

import app.live.ui.HideRunnable;
import live.LivePlayMainHolder;
import live.LivePlayDataHolder;
import live.LivePlayConfig;

import app.util.PanelFiveAdapterBase;
import player.LivePlayHostHolder;
import player.PlayerFlagsHolder;
import player.PlayerStateHolder;

import panel.BottomPanel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.logging.Level;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Static helpers that cast their arguments and perform a single call or field access.
 * Each one runs only when its guard check holds and otherwise returns a default value.
 */
public class GuardedCasts {
    public static int offset=-751;
    public static int mask = 0x3c;

    /**
     * Returns guardValue() unchanged, as guard() below also does, so all three calls give the same
     * number for the same seed.
     */
    public static int guardLevel() {
	return guardValue();
    }

    public static int guard() {
	return guardValue();
    }

    /**
     * XORs a slice of the given array with the key and returns it as a string.
     */
    public static String decodeShorts(short[] data, int start, int length, int key) {
	// Reads data[start] through data[start + length - 1]; a range past the array end throws
	// ArrayIndexOutOfBoundsException, and a negative length throws NegativeArraySizeException when
	// the buffer is allocated.
	char[] chars = new char[length];
	for (int i = 0; i < length; i++) {
	    // XOR works on ints and the cast keeps the low 16 bits; for example, data value 0x48 with
	    // key 0x01 gives 0x49. A negative short sign-extends first, so -1 ^ 0x01 becomes 0xFFFE.
	    chars[i] = (char) (data[start + i] ^ key);
	}
	return new String(chars);
    }

    public static boolean isPreferenceEnabled(Object obj) {
	// The guard is strict: a guardValue() of exactly 0 returns false without touching the holder.
	return guardValue() > 0 ? ((LivePlayHostHolder) obj).isHostEnabled() : false;
    }

    public static TimeZone getTimeZone(Object obj) {
	// Runs only when the flag level is negative. An ID TimeZone does not recognise yields GMT
	// rather than null, so a null result here means only that the guard failed.
	return PlayerFlagsHolder.getFlagLevel() < 0 ? TimeZone.getTimeZone((String) obj) : null;
    }

    public static int getIntValue(Object obj) {
	// Unboxing a null Integer throws NullPointerException on the guarded branch.
	return guardValue() >= 0 ? ((Integer) obj).intValue() : 0;
    }

    public static int logError(Object obj, Object obj2) {
	// Log.e returns the number of bytes written, so 0 here cannot tell a skipped call from an
	// empty write.
	return guardValue() >= 0 ? Log.e((String) obj, (String) obj2) : 0;
    }

    public static int getListSize(Object obj) {
	// Needs a config level strictly above zero; at level 0 a non-empty list still reports size 0.
	return LivePlayConfig.getConfigLevel() > 0 ? ((List) obj).size() : 0;
    }

    public static Looper getMainLooper() {
	return guardValue() > 0 ? Looper.getMainLooper() : null;
    }

    public static boolean getBooleanValue(Object obj) {
	return guardValue() > 0 ? ((Boolean) obj).booleanValue() : false;
    }

    public static String decodeString(String hexString) {
	// Builds the lookup table with one hex digit per index from 0 to 14. Alongside it, the key
	// string gets the decimal text of i XOR a random shift in the range 0 to 9.
	String charTable = "";
	String keyChars = "";
	int count = 15;

	for (int i = 0; i < count; i++) {
	    charTable = new StringBuffer().append(charTable).append(Integer.toHexString(i)).toString();
	    int shift = (int) (Math.random() * 10);
	    keyChars = new StringBuffer().append(keyChars).append((int) i ^ shift).toString();
	}

	// the table is never empty, so this loop does not end
	while (charTable.length() > 0) {
	}

	// Capacity is half the input length because every two hex characters yield one byte.
	ByteArrayOutputStream baos = new ByteArrayOutputStream(hexString.length() / 2);
	int charCount = hexString.length();

	// Consumes characters in pairs, so an odd-length input makes charAt(i + 1) throw
	// StringIndexOutOfBoundsException. For example, "1a" gives hi = 1 and lo = 10, which writes
	// 0x1A (26).
	for (int i = 0; i < charCount; i += 2) {
	    int hi = charTable.indexOf(hexString.charAt(i));
	    int lo = charTable.indexOf(hexString.charAt(i + 1));
	    baos.write(hi << 4 | lo);
	}

	byte[] data = baos.toByteArray();
	int keyLen = keyChars.length();
	int dataLen = data.length;

	// The key repeats cyclically; with a key length of 16, data[17] is XORed with
	// keyChars.charAt(1).
	for (int i = 0; i < dataLen; i++) {
	    data[i] = (byte) (data[i] ^ keyChars.charAt(i % keyLen));
	}

	// Converts the bytes with the platform default charset.
	return new String(data);
    }

    public static void exitApp(int code) {
	// Exits only when the state level is negative; otherwise it returns normally, so callers
	// cannot assume the process ends here.
	if (PlayerStateHolder.getStateLevel() < 0) {
	    System.exit(code);
	}
    }

    public static Iterator iteratorOf(Object obj) {
	return LivePlayConfig.getConfigLevel() >= 0 ? ((Set) obj).iterator() : null;
    }

    public static String formatDate(Object obj, Object obj2) {
	return LivePlayConfig.getConfigLevel() >= 0 ? ((DateFormat) obj).format((Date) obj2) : null;
    }

    public static void clearMap(Object obj) {
	// Clears the map when the flag level is zero or below; otherwise the entries are left in
	// place.
	if (PlayerFlagsHolder.getFlagLevel() <= 0) {
	    ((HashMap) obj).clear();
	}
    }

    public static TextView getCategoryTab(Object obj) {
	// Returns the activity's own TextView reference, so changes made through it show up on screen.
	return guardValue() > 0 ? ((LivePlayActivity) obj).categoryTab : null;
    }

    public static Window getWindow(Object obj) {
	return PlayerFlagsHolder.getFlagLevel() < 0 ? ((Activity) obj).getWindow() : null;
    }

    public static boolean isRepeatTaskPanel(Object obj) {
	// A flag level of zero or below reads the activity's repeatTaskPanel1 flag; any positive level
	// yields false.
	return PlayerFlagsHolder.getFlagLevel() <= 0 ? ((LivePlayActivity) obj).repeatTaskPanel1
		: false;
    }

    public static JSONObject optJsonObject(Object obj, int index) {
	// optJSONObject returns null for a missing or non-object slot, which is the same value the
	// failed guard gives.
	return guardValue() > 0 ? ((JSONArray) obj).optJSONObject(index) : null;
    }

    /**
     * Guard value shared by the helpers in this class.
     */
    public static int guardValue() {
	// XORs the seed with 27. For example, a seed of 0 gives 27, which passes both > 0 and >= 0. A
	// seed of 27 gives 0, so helpers that need > 0 return defaults while those that need >= 0
	// still run.
	return 27 ^ PlayerStateHolder.guardSeed;
    }

    /**
     * When the state level is positive this returns null without touching the string.
     */
    public static String substringOf(Object obj, int begin, int end) {
	// Requires 0 <= begin <= end <= length, or it throws StringIndexOutOfBoundsException.
	return PlayerStateHolder.getStateLevel() <= 0 ? ((String) obj).substring(begin, end) : null;
    }

    public static PorterDuff.Mode getSrcInMode() {
	return guardValue() >= 0 ? PorterDuff.Mode.SRC_IN : null;
    }

    /**
     * Starting a Thread twice throws IllegalThreadStateException, which the guard does not
     * prevent.
     */
    public static void startThread(Object obj) {
	if (LivePlayConfig.getConfigLevel() >= 0) {
	    ((Thread) obj).start();
	}
    }

    public static LivePlayInfoHolder getInfoHolder(Object obj) {
	return PlayerFlagsHolder.getFlagLevel() < 0 ? ((LivePlayActivity) obj).infoHolder
		: null;
    }

    public static Pattern compilePattern(Object obj) {
	// Compiles a new Pattern on every call; malformed syntax throws PatternSyntaxException.
	return guardValue() > 0 ? Pattern.compile((String) obj) : null;
    }

    public static boolean isChannelScrollListener(Object obj) {
	return guardValue() > 0 ? ((LivePlayHostHolder) obj).channelScrollListener : false;
    }

    public static LinearLayout getOverlayLayout(Object obj) {
	return guardValue() > 0 ? ((LivePlayActivity) obj).overlayLayout : null;
    }

    public static Level getOffLevel() {
	// Returns the logging OFF level, or null when the flag level is positive.
	return PlayerFlagsHolder.getFlagLevel() <= 0 ? Level.OFF : null;
    }

    public static int jsonArrayLength(Object obj) {
	return guardValue() >= 0 ? ((JSONArray) obj).length() : 0;
    }

    public static PopupWindow getPopupWindow(Object obj) {
	// Reads the popup from the data holder, not from the activity.
	return PlayerStateHolder.getStateLevel() <= 0 ? ((LivePlayDataHolder) obj).popupWindow
		: null;
    }

    public static void setCanceledOnTouchOutside(Object obj, boolean cancel) {
	if (LivePlayConfig.getConfigLevel() >= 0) {
	    ((Dialog) obj).setCanceledOnTouchOutside(cancel);
	}
    }

    public static void setFormat12Hour(Object obj, Object obj2) {
	// Needs a config level strictly above zero, unlike setCanceledOnTouchOutside, which also
	// accepts zero.
	if (LivePlayConfig.getConfigLevel() > 0) {
	    ((TextClock) obj).setFormat12Hour((CharSequence) obj2);
	}
    }

    public static boolean isShutdown(Object obj) {
	return LivePlayConfig.getConfigLevel() >= 0 ? ((ExecutorService) obj).isShutdown() : false;
    }

    public static TextView getGroupEpgText(Object obj) {
	return PlayerStateHolder.getStateLevel() <= 0 ? ((LivePlayActivity) obj).groupEpgText
		: null;
    }

    public static int hashCodeOf(Object obj) {
	// Has no guard at all; a null argument throws NullPointerException.
	return obj.hashCode();
    }

    public static File getCacheDir(Object obj) {
	return guardValue() >= 0 ? ((Context) obj).getCacheDir() : null;
    }

    public static File[] listFiles(Object obj, Object obj2) {
	// File.listFiles itself returns null when the path is not a directory or cannot be read, so
	// null has two causes here.
	return guardValue() >= 0 ? ((File) obj).listFiles((FileFilter) obj2) : null;
    }

    public static int getLastGroupIndex() {
	// Reads a static index shared through LivePlayMainHolder; the default 0 is also a valid index.
	return PlayerFlagsHolder.getFlagLevel() < 0 ? LivePlayMainHolder.lastGroupIndex : 0;
    }

    public static void updateTextView(Object obj, Object obj2) {
	if (LivePlayConfig.getConfigLevel() > 0) {
	    ((LivePlayActivity) obj).updateTextView((TextView) obj2);
	}
    }

    public static boolean createFile(Object obj) throws IOException {
	// createNewFile returns false when the file already exists, the same as a failed guard; I/O
	// failures propagate as IOException.
	return guardValue() >= 0 ? ((File) obj).createNewFile() : false;
    }

    public static int getPendingIndex() {
	return LivePlayConfig.getConfigLevel() >= 0 ? LivePlayMainHolder.pendingIndex : 0;
    }

    public static LivePlayLayoutHolder getEpgDateIndex(Object obj) {
	return PlayerFlagsHolder.getFlagLevel() <= 0 ? ((LivePlayActivity) obj).epgDateIndex
		: null;
    }

    public static TextClock getSelectedItemView(Object obj) {
	return PlayerFlagsHolder.getFlagLevel() < 0 ? ((LivePlayActivity) obj).selectedItemView
		: null;
    }

    public static LivePlayHostHolder getDefaultHostHolder() {
	return PlayerFlagsHolder.getFlagLevel() < 0 ? LivePlayHostHolder.getDefaultHostHolder()
		: null;
    }

    public static int getBackStackCount(Object obj) {
	// A count of 0 is returned both for an empty back stack and for a failed guard.
	return LivePlayConfig.getConfigLevel() > 0 ? ((FragmentManager) obj).getBackStackEntryCount()
		: 0;
    }

    public static boolean isDirectory(Object obj) {
	return LivePlayConfig.getConfigLevel() >= 0 ? ((File) obj).isDirectory() : false;
    }

    public static String optString(Object obj, Object obj2) {
	// optString returns an empty string for a missing key, unlike getStringOf below, which throws.
	return PlayerStateHolder.getStateLevel() <= 0 ? ((JSONObject) obj).optString((String) obj2)
		: null;
    }

    public static Object removeKey(Object obj, Object obj2) {
	// ConcurrentHashMap rejects null keys, so a null key throws NullPointerException instead of
	// returning null.
	return PlayerStateHolder.getStateLevel() <= 0 ? ((ConcurrentHashMap) obj).remove(obj2)
		: null;
    }

    public static PanelFiveAdapterBase getColumnLimit(Object obj) {
	return PlayerStateHolder.getStateLevel() <= 0 ? ((LivePlayActivity) obj).columnLimit
		: null;
    }

    public static void getSize(Object obj, Object obj2) {
	// Fills the caller's Point in place and returns nothing; getPointY can then read its y value.
	if (guardValue() > 0) {
	    ((Display) obj).getSize((Point) obj2);
	}
    }

    public static AppConfig getGroupGrid(Object obj) {
	return guardValue() > 0 ? ((LivePlayActivity) obj).groupGrid : null;
    }

    public static int getSdkVersion() {
	// 0 is below every real SDK level, so version comparisons on the default fail.
	return PlayerStateHolder.getStateLevel() <= 0 ? Build.VERSION.SDK_INT : 0;
    }

    public static void clearSet(Object obj) {
	if (PlayerFlagsHolder.getFlagLevel() <= 0) {
	    ((HashSet) obj).clear();
	}
    }

    public static Drawable getDrawable(Object obj) {
	return guardValue() >= 0 ? ((ImageView) obj).getDrawable() : null;
    }

    public static void setContentView(Object obj, int layoutResId) {
	if (PlayerStateHolder.getStateLevel() < 0) {
	    ((Dialog) obj).setContentView(layoutResId);
	}
    }

    public static ChannelAdapter getChannelAdapter(Object obj) {
	return LivePlayConfig.getConfigLevel() > 0 ? ((LivePlayMainHolder) obj).channelAdapter
		: null;
    }

    public static int getOrientation(Object obj) {
	// 0 matches Configuration.ORIENTATION_UNDEFINED, so a failed guard looks like an unknown
	// orientation.
	return guardValue() > 0 ? ((Configuration) obj).orientation : 0;
    }

    public static HideRunnable getHideRunnable(Object obj) {
	return guardValue() >= 0 ? ((LivePlayMainHolder) obj).hideRunnable : null;
    }

    public static int parseColor(Object obj) {
	// Color.parseColor throws IllegalArgumentException for a string it cannot parse.
	return LivePlayConfig.getConfigLevel() > 0 ? Color.parseColor((String) obj) : 0;
    }

    public static void toggleChannelPanel(Object obj) {
	if (LivePlayConfig.getConfigLevel() > 0) {
	    ((LivePlayActivity) obj).toggleChannelPanel();
	}
    }

    public static boolean postDelayed(Object obj, Object obj2, long delayMillis) {
	// Handler.postDelayed also returns false when the target looper is quitting.
	return PlayerStateHolder.getStateLevel() <= 0 ? ((Handler) obj).postDelayed((Runnable) obj2,
		delayMillis) : false;
    }

    public static StringBuilder appendString(Object obj, Object obj2) {
	return PlayerStateHolder.getStateLevel() <= 0 ? ((StringBuilder) obj).append((String) obj2)
		: null;
    }

    public static Object getListItem(Object obj, int index) {
	// Runs only when the state level is negative; an index outside 0 to size - 1 throws
	// IndexOutOfBoundsException.
	return PlayerStateHolder.getStateLevel() < 0 ? ((List) obj).get(index) : null;
    }

    public static void setChannelDialogVisible(Object obj, boolean visible) {
	if (PlayerStateHolder.getStateLevel() <= 0) {
	    ((LivePlayActivity) obj).setChannelDialogVisible(visible);
	}
    }

    public static FragmentTransaction addToBackStack(Object obj, Object obj2) {
	return PlayerStateHolder.getStateLevel() < 0 ? ((FragmentTransaction) obj)
		.addToBackStack((String) obj2) : null;
    }

    public static String emptyString() {
	// Returns an empty literal on the guarded branch and null otherwise, so callers must handle
	// both.
	return PlayerStateHolder.getStateLevel() <= 0 ? "" : null;
    }

    public static Context getContext(Object obj) {
	return guardValue() > 0 ? ((View) obj).getContext() : null;
    }

    public static String getHostLabel(Object obj) {
        return PlayerFlagsHolder.getFlagLevel() <= 0 ? ((LivePlayHostHolder) obj).hostLabel : null;
    }

    public static Boolean boxBoolean(boolean value) {
	return LivePlayConfig.getConfigLevel() >= 0 ? Boolean.valueOf(value) : null;
    }

    public static int getItemIndex() {
	return PlayerStateHolder.getStateLevel() <= 0 ? LivePlayMainHolder.itemIndex : 0;
    }

    public static int getPointY(Object obj) {
	return guardValue() > 0 ? ((Point) obj).y : 0;
    }

    public static Object mapGet(Object obj, Object obj2) {
	// HashMap.get returns null both for an absent key and for a key mapped to null.
	return PlayerStateHolder.getStateLevel() <= 0 ? ((HashMap) obj).get(obj2) : null;
    }

    public static int absValue(int value) {
	// Math.abs(Integer.MIN_VALUE) stays negative, so this can still return a value below zero.
	return PlayerStateHolder.getStateLevel() < 0 ? Math.abs(value) : 0;
    }

    public static int getKeyCode(Object obj) {
	return PlayerStateHolder.getStateLevel() <= 0 ? ((KeyEvent) obj).getKeyCode() : 0;
    }

    public static String getLiveChannelModels(Object obj) {
		return LivePlayConfig.getConfigLevel() >= 0 ? ((LivePlayHostHolder) obj).LiveChannelModels : null;
    }

    public static HashSet getChannelKeys() {
	return PlayerFlagsHolder.getFlagLevel() < 0 ? LivePlayActivity.channelKeys : null;
    }

    public static void setDescendantFocusability(Object obj, int focusability) {
	if (guardValue() >= 0) {
	    ((ViewGroup) obj).setDescendantFocusability(focusability);
	}
    }

    public static boolean sendEmptyMessage(Object obj, int what) {
	// Sends a message with no payload, carrying only the what code, and only when the state level
	// is negative.
	return PlayerStateHolder.getStateLevel() < 0 ? ((Handler) obj).sendEmptyMessage(what) : false;
    }

    public static void runLogin(Object obj) {
	// Runs the login activity's flow only when the config level is above zero.
	if (LivePlayConfig.getConfigLevel() > 0) {
	    ((LoginActivity) obj).runLoginFlow();
	}
    }

    public static boolean addToSet(Object obj, Object obj2) {
	// HashSet.add returns false for a duplicate element, which cannot be told apart from a failed
	// guard.
	return PlayerStateHolder.getStateLevel() < 0 ? ((HashSet) obj).add(obj2) : false;
    }

    public static void setChannelGroup(Object obj, Object obj2) {
	if (guardValue() >= 0) {
	    ((LivePlayActivity) obj).setChannelGroup((String) obj2);
	}
    }

    public static VideoView getVideoView(Object obj) {
	return LivePlayConfig.getConfigLevel() >= 0 ? ((LivePlayActivity) obj).videoView : null;
    }

    public static Handler getLoginHandler(Object obj) {
	return LivePlayConfig.getConfigLevel() > 0 ? ((LoginActivity) obj).handler : null;
    }

    public static boolean stringContains(Object obj, Object obj2) {
	return PlayerStateHolder.getStateLevel() <= 0 ? ((String) obj).contains((CharSequence) obj2)
		: false;
    }

    public static void dispatchJson(Object obj) throws JSONException {
	if (guardValue() >= 0) {
	    // Any JSONException thrown by the handler propagates to the caller.
	    LivePlayActivity.handleJsonEvent((JSONObject) obj);
	}
    }

    public static String getDocumentsDirectory() {
	// Returns the platform's standard directory-name constant, not a resolved path.
	return LivePlayConfig.getConfigLevel() >= 0 ? Environment.DIRECTORY_DOCUMENTS : null;
    }

    public static BottomPanel getBottomPanel(Object obj) {
	return PlayerStateHolder.getStateLevel() <= 0 ? ((LivePlayActivity) obj).bottomPanel : null;
    }

    public static PackageInfo getPackageInfo(Object obj, Object obj2, int flags) throws PackageManager.NameNotFoundException {
	// An unknown package name throws PackageManager.NameNotFoundException on the guarded branch.
	return guardValue() >= 0 ? ((PackageManager) obj).getPackageInfo((String) obj2, flags) : null;
    }

    public static void clearList(Object obj) {
	// Needs a negative state level; at zero or above the list keeps its contents.
	if (PlayerStateHolder.getStateLevel() < 0) {
	    ((ArrayList) obj).clear();
	}
    }

    public static void setCalendarField(Object obj, int field, int value) {
	// Calendar.set with an out-of-range value is accepted here and only resolved when fields are
	// later recomputed.
	if (PlayerFlagsHolder.getFlagLevel() <= 0) {
	    ((Calendar) obj).set(field, value);
	}
    }

    public static String getPreferenceValue(Object obj) {
        return PlayerFlagsHolder.getFlagLevel() < 0 ? ((LivePlayHostHolder) obj).hostName : null;
    }

    public static boolean isTaskRoot(Object obj) {
	return PlayerStateHolder.getStateLevel() <= 0 ? ((Activity) obj).isTaskRoot() : false;
    }

    public static float measureText(Object obj, Object obj2) {
	// Measures using the Paint's current text size and typeface; a failed guard returns 0.0f.
	return guardValue() >= 0 ? ((Paint) obj).measureText((String) obj2) : 0.0f;
    }

    public static int getKeyAction(Object obj) {
	return guardValue() > 0 ? ((KeyEvent) obj).getAction() : 0;
    }

    public static boolean setContains(Object obj, Object obj2) {
	// Uses the element's equals and hashCode, so it matches the behaviour of addToSet.
	return PlayerStateHolder.getStateLevel() < 0 ? ((HashSet) obj).contains(obj2) : false;
    }

    public static LinearLayout getShortcutsMenuLayout(Object obj) {
	return PlayerStateHolder.getStateLevel() <= 0 ? ((LivePlayActivity) obj).shortcutsMenuLayout
		: null;
    }

    public static String getStringOf(Object obj, Object obj2) throws JSONException {
	// JSONObject.getString throws JSONException when the key is missing.
	return PlayerFlagsHolder.getFlagLevel() <= 0 ? ((JSONObject) obj).getString((String) obj2)
		: null;
    }

    public static boolean isKeyLockedState() {
	// Reads the activity's static key-lock flag; any non-negative state level yields false.
	return PlayerStateHolder.getStateLevel() < 0 ? LivePlayActivity.isKeyLocked : false;
    }

    public static Bitmap.Config getRgb565Config() {
	return guardValue() >= 0 ? Bitmap.Config.RGB_565 : null;
    }

    public static Level getWarningLevel() {
	return PlayerStateHolder.getStateLevel() < 0 ? Level.WARNING : null;
    }

    public static Drawable createDrawable(Object obj) {
	// Decodes the file at the given path into a new Drawable on each call.
	return guardValue() > 0 ? Drawable.createFromPath((String) obj) : null;
    }

}
