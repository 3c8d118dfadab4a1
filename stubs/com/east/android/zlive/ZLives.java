/*
 * Stand-in for the ZLives class of the ZLive stream library, which no registry serves.
 * The app only names it as a type (LivePlayActivity.savedRow), so it has no members.
 */
package com.east.android.zlive;

public class ZLives {
}
