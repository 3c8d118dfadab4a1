/*
 * Wraps single Android, JDK and org.json calls plus reads of fields on the app's live-play, login
 * and player classes as static helpers that take plain Object arguments and cast them to the real
 * type. Most helpers first ask one of four level sources (GuardedCasts, PlayerStateHolder,
 * PlayerFlagsHolder, LivePlayConfig) and compare it with zero. When the check fails they skip the
 * call and return null, false or 0, or do nothing. xorDecode, hashCodeOf, decodeString and
 * computeMask run without any check. No state is shared between helpers, so they can be called in
 * any order.
 */
package com.github.tvbox.osc.ui.activity;

import panel.LoginHolder;
import panel.LivePlayPanelHolder;
import panel.LivePlayInfoHolder;

import state.LivePlayStateHolder;

import live.LivePlayMainHolder;
import live.LivePlayDataHolder;
import live.LivePlayConfig;

import player.LivePlayHostHolder;
import player.PlayerFlagsHolder;
import player.PlayerStateHolder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.media3.ui.SubtitleView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static members, so callers use it without an instance; every argument arrives as
 * Object and is cast inside the helper that uses it.
 */
public class AndroidCompat {
    public static int magicValue = 262;

    /**
     * Builds a string of length chars from the slice data[offset..offset+length), XOR-ing each
     * short with key and keeping the low 16 bits as a char; for example key 1 turns 66 into 67,
     * which is 'C'. offset+length past the array end throws ArrayIndexOutOfBoundsException, and a
     * negative length throws NegativeArraySizeException.
     */
    public static String xorDecode(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Has no level check, so a null value throws NullPointerException at once.
     */
    public static int hashCodeOf(Object value) { return value.hashCode(); }

    /**
     * Returns the handler that setDefaultHandler installs, but the two use different level sources
     * and comparisons, so one can run while the other is skipped.
     */
    public static Thread.UncaughtExceptionHandler defaultUncaughtHandler() { return  GuardedCasts.guardLevel() >= 0 ? Thread.getDefaultUncaughtExceptionHandler() : null; }

    public static int dimensionPixelSize(Object res, int id) { return  PlayerStateHolder.stateLevel() <= 0 ? ((Resources) res).getDimensionPixelSize(id) : 0; }

    /**
     * The one-argument URLEncoder.encode encodes with the platform default charset.
     */
    public static String urlEncode(Object value) { return  LivePlayConfig.flagLevel() >= 0 ? URLEncoder.encode((String) value) : null; }

    public static void setChannelSelection(Object listView, int groupIndex, int channelIndex, int position) { if (PlayerFlagsHolder.flagLevel() <= 0) { ((LivePlayMainHolder) listView).setChannelSelection(groupIndex, channelIndex, position); } }

    /**
     * A skipped check gives false, the same answer as for non-empty text, so callers cannot tell
     * the two apart.
     */
    public static boolean isEmptyText(Object value) { return  PlayerStateHolder.stateLevel() <= 0 ? TextUtils.isEmpty((CharSequence) value) : false; }

    public static void showPanel(Object fragment) {
       if (LivePlayConfig.flagLevel() > 0) { ((LivePlayMainHolder) fragment).showPanel(); }
    }

    /**
     * Reads a static field, so no instance is needed; a skipped check yields 0.
     */
    public static int getEpgDateIndex() { return PlayerFlagsHolder.flagLevel() <= 0 ? LivePlayMainHolder.epgDateIndex : 0; }

    /**
     * Uses the same source as startActivityIntent but accepts a level of 0 where that method does
     * not; with stateLevel() returning 0 this one runs and the next is skipped.
     */
    public static void resetState(Object activity) { if (PlayerStateHolder.stateLevel() <= 0) { ((LivePlayActivity) activity).clearPendingState(); } }

    public static void startActivityIntent(Object context, Object intentObj) { if (PlayerStateHolder.stateLevel() < 0) { ((Context) context).startActivity((Intent) intentObj); } }

    public static String builderToString(Object sb) { return  PlayerFlagsHolder.flagLevel() <= 0 ? ((StringBuilder) sb).toString() : null; }

    /**
     * On the skipped path it returns null instead of the transaction, so chaining
     * commitTransaction on the result then sees a null cast and never commits.
     */
    public static FragmentTransaction replaceFragment(Object transaction, int containerId, Object fragment) { return  PlayerStateHolder.stateLevel() < 0 ? ((FragmentTransaction) transaction).replace(containerId, (Fragment) fragment) : null; }

    public static Context appContext(Object context) { return  LivePlayConfig.flagLevel() >= 0 ? ((Context) context).getApplicationContext() : null; }

    /**
     * Works on a raw ArrayList; an index outside 0..size-1 throws IndexOutOfBoundsException when
     * the check passes.
     */
    public static Object listGet(Object list, int index)    { return  PlayerStateHolder.stateLevel() < 0 ? ((ArrayList) list).get(index) : null; }

    public static LivePlayStateHolder getChannelState(Object liveplaydataholder) { return  GuardedCasts.guardLevel() >= 0 ? ((LivePlayDataHolder) liveplaydataholder).channelState : null; }

    public static void printTrace(Object throwable) { if (PlayerFlagsHolder.flagLevel() <= 0) { ((Throwable) throwable).printStackTrace(); } }

    /**
     * StringBuilder.append(Object) writes the object's toString(), or "null" for null.
     */
    public static StringBuilder appendTo(Object sb, Object appendable)  { return  PlayerStateHolder.stateLevel() < 0 ? ((StringBuilder) sb).append(appendable) : null; }

    public static void unbind(Object context, Object connection) { if (LivePlayConfig.flagLevel() >= 0) { ((Context) context).unbindService((ServiceConnection) connection); } }

    public static void setVisible(Object view, int visibility) { if (LivePlayConfig.flagLevel() >= 0) { ((ImageView) view).setVisibility(visibility); } }

    public static boolean getSavedRow(Object panelView) { return  PlayerFlagsHolder.flagLevel() < 0 ? ((LivePlayHostHolder) panelView).savedRow : false; }

    /**
     * Reads the messageView field straight from the login activity with no getter in between.
     */
    public static TextView getMessageView(Object loginActivity) { return  PlayerStateHolder.stateLevel() < 0 ? ((LoginActivity) loginActivity).messageView : null; }

    public static String decodeString(String encodedStr) {
        // The key string is built from decimal numbers of i XOR a random digit 0..9, so its
        // content and length can change from call to call.
        String key = "";
        String hexMap = "";
        for (int i = 0; i < 15; i++) {
            // Appends the lowercase hex digit of i, so hexMap ends up holding the fifteen digits
            // for 0 through 14 in order.
            hexMap = new StringBuffer(String.valueOf(hexMap)).append(Integer.toHexString(i)).toString();
            key = new StringBuffer(String.valueOf(key)).append(i ^ ((int) (Math.random() * 10.0d))).toString();
        }
        // hexMap is never empty here, so this loop does not end
        while (hexMap.length() > 0) {
        }
        // Sized at half the input length because each pair of characters becomes one byte.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(encodedStr.length() / 2);
        for (int i2 = 0; i2 < encodedStr.length(); i2 += 2) {
            // The position of the first character in hexMap is the high nibble and the second is
            // the low one; "1a" gives (1 << 4) | 10 = 26. An odd-length input throws
            // StringIndexOutOfBoundsException on the last pair.
            baos.write((hexMap.indexOf(encodedStr.charAt(i2)) << 4) | hexMap.indexOf(encodedStr.charAt(i2 + 1)));
        }
        byte[] plainBytes = baos.toByteArray();
        int len = plainBytes.length;
        int keyLen = key.length();
        for (int i3 = 0; i3 < len; i3++) {
            // Cycles through the key with i3 % keyLen, so byte 20 with a 15-char key is XOR-ed
            // with key char 5.
            plainBytes[i3] = (byte) (plainBytes[i3] ^ key.charAt(i3 % keyLen));
        }
        // Turns the bytes into a String with the platform default charset.
        return new String(plainBytes);
    }

    /**
     * Matcher.group throws IllegalStateException unless a match was attempted and succeeded first.
     */
    public static String matcherGroup(Object matcher, int group)    { return  LivePlayConfig.flagLevel() > 0 ? ((Matcher) matcher).group(group) : null; }

    /**
     * Calendar.compareTo compares the millisecond instants and returns a negative value, 0 or a
     * positive value.
     */
    public static int compareCalendars(Object cal1, Object cal2) { return  LivePlayConfig.flagLevel() > 0 ? ((Calendar) cal1).compareTo((Calendar) cal2) : 0; }

    /**
     * Only a strictly negative stateLevel() lets it fetch the window's decor view.
     */
    public static View getDecorView(Object window) { return  PlayerStateHolder.stateLevel() < 0 ? ((Window) window).getDecorView() : null;  }

    public static Locale chineseLocale() { return  GuardedCasts.guardLevel() > 0 ? Locale.CHINESE : null; }

    public static LoginHolder getPresenter(Object o) {  return  LivePlayConfig.flagLevel() >= 0 ? ((LoginActivity) o).presenter : null; }

    public static Drawable getDrawableRes(Object context, int resId) { return  PlayerStateHolder.stateLevel() <= 0 ? ((Context) context).getDrawable(resId) : null; }

    public static void setColorFilter(Object drawable, int colorValue, Object mode) { if (PlayerFlagsHolder.flagLevel() <= 0) { ((Drawable) drawable).setColorFilter(colorValue, (PorterDuff.Mode) mode); } }

    /**
     * String.replace changes every non-overlapping occurrence of target, scanning from the left.
     */
    public static String replaceText(Object str, Object target, Object replacement) { return  GuardedCasts.guardLevel() >= 0 ? ((String) str).replace((CharSequence) target, (CharSequence) replacement) : null; }

    public static void refreshLayout(Object activity) { if (GuardedCasts.guardLevel() >= 0) { ((LivePlayActivity) activity).refreshLayoutState(); } }

    public static boolean isActiveSide(Object panelView) { return  LivePlayConfig.flagLevel() > 0 ? ((LivePlayHostHolder) panelView).isActiveSide() : false; }

    public static int getSideCount(Object panelView) { return  LivePlayConfig.flagLevel() > 0 ? ((LivePlayHostHolder) panelView).getSideCount() : 0; }

    public static int getColorRes(Object resources, int resId) { return  PlayerStateHolder.stateLevel() <= 0 ? ((Resources) resources).getColor(resId) : 0; }

    public static LivePlayInfoHolder getGroupRecycler(Object liveplayactivity) { return  LivePlayConfig.flagLevel() >= 0 ? ((LivePlayActivity) liveplayactivity).channelScrollListener : null; }

    public static PackageManager getPackageManagerOf(Object context) { return  GuardedCasts.guardLevel() >= 0 ? ((Context) context).getPackageManager() : null; }

    public static LivePlayPanelHolder getLastChannel(Object livePlayActivity) { return  LivePlayConfig.flagLevel() > 0 ? ((LivePlayActivity) livePlayActivity).pendingChannel : null; }

    /**
     * Enum valueOf needs the exact constant name, such as "TOP_BOTTOM"; any other string throws
     * IllegalArgumentException.
     */
    public static GradientDrawable.Orientation orientationOf(Object value) { return  GuardedCasts.guardLevel() > 0 ? GradientDrawable.Orientation.valueOf((String) value) : null; }

    public static  int getPaddingX(Object panelView) { return  LivePlayConfig.flagLevel() > 0 ? ((LivePlayHostHolder) panelView).paddingX : 0; }

    public static void setText(Object textView, Object charSequence) { if (PlayerFlagsHolder.flagLevel() <= 0) { ((TextView) textView).setText((CharSequence) charSequence); } }

    public static String absolutePath(Object file) { return  GuardedCasts.guardLevel() > 0 ? ((File) file).getAbsolutePath() : null; }

    /**
     * On the skipped path the runnable never runs and the caller gets no sign of it.
     */
    public static void execute(Object executor, Object runnable) { if (GuardedCasts.guardLevel() > 0) { ((Executor) executor).execute((Runnable) runnable); } }

    public static Drawable getDrawableCompat(Object context, int resId) { return  GuardedCasts.guardLevel() >= 0 ? ContextCompat.getDrawable((Context) context, resId) : null; }

    public static TextView getTitleView(Object liveplayactivity) { return  GuardedCasts.guardLevel() >= 0 ? ((LivePlayActivity) liveplayactivity).titleView : null; }

    public static StringBuilder appendInt(Object sb, int value) { return  PlayerFlagsHolder.flagLevel() <= 0 ? ((StringBuilder) sb).append(value) : null; }

    public static void setCancelable(Object dialog, boolean cancelable) { if (LivePlayConfig.flagLevel() > 0) { ((Dialog) dialog).setCancelable(cancelable); } }

    /**
     * Handler.sendMessage returns false when the looper is exiting, so false can mean either that
     * the check failed or that delivery was refused.
     */
    public static boolean sendMessage(Object handler, Object message) { return  GuardedCasts.guardLevel() > 0 ? ((Handler) handler).sendMessage((Message) message) : false; }

    public static Class getClassOf(Object obj) { return GuardedCasts.guardLevel() >= 0 ? obj.getClass() : null; }

    public static  TextView getStaticTitleView() { return  LivePlayConfig.flagLevel() > 0 ? LivePlayActivity.staticTitleView : null; }

    /**
     * Reads the String field epgDateIndex of a host holder, which is not the static int that
     * getEpgDateIndex returns.
     */
    public static  String getEpgDateIndexOf(Object o) { return  GuardedCasts.guardLevel() > 0 ? ((LivePlayHostHolder) o).epgDateIndex : null; }

    public static  Configuration getConfiguration(Object resources) { return  GuardedCasts.guardLevel() > 0 ? ((Resources) resources).getConfiguration() : null; }

    /**
     * Returns 0 on the skipped path, which is never the process id of a running app.
     */
    public static int getPid() { return LivePlayConfig.flagLevel() > 0 ? android.os.Process.myPid() : 0; }

    public static  boolean fileExists(Object file) { return  GuardedCasts.guardLevel() >= 0 ? ((File) file).exists() : false; }

    /**
     * JSONObject.optLong returns 0 for a missing or non-numeric key, the same value as the skipped
     * path.
     */
    public static long optLong(Object jsonObject, Object key) { return  PlayerStateHolder.stateLevel() < 0 ? ((JSONObject) jsonObject).optLong((String) key) : 0L; }

    public static int getLastLargeGroupIndex(Object liveplayhostholder) { return PlayerFlagsHolder.flagLevel() < 0 ? ((LivePlayHostHolder) liveplayhostholder).lastLargeGroupIndex : 0; }

    /**
     * When the check passes a null value throws NullPointerException; when it fails the result is
     * null whatever was passed in.
     */
    public static Object requireNonNull(Object value) { return  LivePlayConfig.flagLevel() > 0 ? Objects.requireNonNull(value) : null; }

    public static void setTimeZone(Object dateFormat, Object timeZone) { if (LivePlayConfig.flagLevel() >= 0) { ((DateFormat) dateFormat).setTimeZone((TimeZone) timeZone); } }

    public static  boolean isInitialized(Object liveplayhostholder) { return  GuardedCasts.guardLevel() >= 0 ? ((LivePlayHostHolder) liveplayhostholder).isInitialized() : false; }

    /**
     * Queues the runnable at the back of the handler's message queue instead of running it at
     * once.
     */
    public static boolean postRunnable(Object handler, Object runnable)  { return  LivePlayConfig.flagLevel() >= 0 ? ((Handler) handler).post((Runnable) runnable) : false; }

    public static  LivePlayMainHolder getStaticMainHolder() { return  PlayerStateHolder.stateLevel() < 0 ? LivePlayActivity.staticMainHolder : null; }

    public static File filesDir(Object context) { return PlayerStateHolder.stateLevel() < 0 ? ((Context) context).getFilesDir() : null; }

    public static Integer boxInt(int value) { return  LivePlayConfig.flagLevel() > 0 ? Integer.valueOf(value) : null; }

    /**
     * Has no level check; XOR-ing the result with 0xfffffc30 again gives maskValue back, since XOR
     * with the same constant cancels.
     */
    public static int computeMask() {
        return 0xfffffc30 ^ PlayerFlagsHolder.maskValue;
    }

    /**
     * The delay is measured from uptime, and a message with the same what value can be removed
     * before it fires.
     */
    public static boolean sendEmptyDelayed(Object handler, int what, long delayMs) { return  PlayerStateHolder.stateLevel() <= 0 ? ((Handler) handler).sendEmptyMessageDelayed(what, delayMs) : false; }

    public static String getTagValue(Object activity) { return  PlayerStateHolder.stateLevel() <= 0 ? ((LivePlayActivity) activity).tagValue : null; }

    public static PopupWindow getPopupWindow(Object mainHolder) { return  PlayerStateHolder.stateLevel() < 0 ? ((LivePlayMainHolder) mainHolder).popupWindow : null; }

    public static int getSelectedIndex(Object livePlayActivity) { return LivePlayConfig.flagLevel() > 0 ? ((LivePlayActivity) livePlayActivity).selectedIndex : 0; }

    /**
     * Takes a Message from the handler's shared pool with its target already set, ready for
     * sendMessage.
     */
    public static Message obtainMsg(Object handler, int what, int arg1, int arg2, Object obj) { return  PlayerStateHolder.stateLevel() <= 0 ? ((Handler) handler).obtainMessage(what, arg1, arg2, obj) : null; }

    public static  TextView getTitleView2(Object livePlayActivity) { return  LivePlayConfig.flagLevel() > 0 ? ((LivePlayActivity) livePlayActivity).titleView2 : null; }

    /**
     * Delegates to a static lookup on the main holder keyed by index and groupId, with no instance
     * involved.
     */
    public static  boolean isChannelValid(int index, int groupId) { return  LivePlayConfig.flagLevel() > 0 ? LivePlayMainHolder.isVisibleAt(index, groupId) : false; }

    public static  ArrayList     getChannelsFor(int index,int groupId    ) { return  GuardedCasts.guardLevel() >= 0 ? LivePlayMainHolder.getItemsAt(index, groupId) : null; }

    public static  String getChannelName(Object liveplayhostholder) { return  LivePlayConfig.flagLevel() > 0 ? ((LivePlayHostHolder) liveplayhostholder).channelName : null; }

    /**
     * ArrayList.add always returns true, so false here only ever means the check failed.
     */
    public static boolean addItem(Object listO, Object item) { return  GuardedCasts.guardLevel() >= 0 ? ((ArrayList) listO).add(item) : false; }

    public static  LivePlayInfoHolder    getCurrentHolder(Object liveplayactivity) { return  GuardedCasts.guardLevel() >= 0 ? ((LivePlayActivity) liveplayactivity).lastLargeGroupIndexHolder : null; }

    /**
     * Replaces the process-wide handler for uncaught exceptions on every thread that has none of
     * its own.
     */
    public static void setDefaultHandler(Object handler) { if (PlayerStateHolder.stateLevel() <= 0) { Thread.setDefaultUncaughtExceptionHandler((Thread.UncaughtExceptionHandler) handler); } }

    public static void setTextSizeOf(Object view, int unit, float size) { if (PlayerFlagsHolder.flagLevel() < 0) { ((TextView) view).setTextSize(unit, size); } }

    /**
     * FragmentTransaction.commit returns a back-stack id or a negative value; 0 here only means
     * the check failed.
     */
    public static int commitTransaction(Object transaction) { return PlayerFlagsHolder.flagLevel() < 0 ? ((FragmentTransaction) transaction).commit() : 0; }

    public static boolean startsWithPrefix(Object str, Object prefix) { return  LivePlayConfig.flagLevel() > 0 ? ((String) str).startsWith((String) prefix) : false; }

    /**
     * Unlike resetState, it targets a host holder instead of the activity, though both call a
     * method named clearPendingState.
     */
    public static void clearPendingState(Object panelView) { if (PlayerStateHolder.stateLevel() <= 0) { ((LivePlayHostHolder) panelView).clearPendingState(); } }

    public static  String getStaticTagName() { return  GuardedCasts.guardLevel() > 0 ? LivePlayActivity.staticTagName : null; }

    /**
     * HashMap.remove returns null both for a missing key and for a key mapped to null, just like
     * the skipped path.
     */
    public static Object removeKey(Object map, Object key) { return  PlayerStateHolder.stateLevel() < 0 ? ((HashMap) map).remove(key) : null; }

    public static  int getDisplayMode(Object liveplayhostholder) { return  GuardedCasts.guardLevel() > 0 ? ((LivePlayHostHolder) liveplayhostholder).getDisplayMode() : 0; }

    /**
     * JSONArray.put appends the item and returns the same array, so calls can be chained.
     */
    public static JSONArray putJsonItem(Object array, Object item) { return  PlayerStateHolder.stateLevel() <= 0 ? ((JSONArray) array).put(item) : null; }

    public static  long getTimeMillis(Object date) { return  PlayerStateHolder.stateLevel() < 0 ? ((Date) date).getTime() : 0L; }

    /**
     * Matcher.matches needs the whole input to match, not just a prefix, and it sets the groups
     * that matcherGroup reads.
     */
    public static  boolean matches(Object matcher)                 { return  PlayerFlagsHolder.flagLevel() < 0 ? ((Matcher) matcher).matches() : false; }

    public static  SubtitleView getSubtitleView() { return  GuardedCasts.guardLevel() >= 0 ? LivePlayActivity.subtitleView : null; }

    /**
     * Returns the activity's static map as a raw HashMap, so callers must cast its keys and
     * values.
     */
    public static  HashMap       getStaticMap()    { return  GuardedCasts.guardLevel() > 0 ? LivePlayActivity.staticMap : null; }

    public static  DisplayMetrics getDisplayMetrics(Object liveplayactivity) { return  LivePlayConfig.flagLevel() >= 0 ? ((LivePlayActivity) liveplayactivity).displayMetrics : null; }

    /**
     * Uses the same check as setText and printTrace, so a PlayerFlagsHolder level of 0 or below
     * lets all three run together.
     */
    public static void clearDisplay(Object livePlayActivity) { if (PlayerFlagsHolder.flagLevel() <= 0) { ((LivePlayActivity) livePlayActivity).clearDisplayState(); } }
}
