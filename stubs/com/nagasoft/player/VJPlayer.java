/*
 * Stand-in for the VJPlayer class of the native P2P player library, which no registry serves.
 * The app only names it as a type (LivePlayActivity.player), so it has no members.
 */
package com.nagasoft.player;

public class VJPlayer {
}
