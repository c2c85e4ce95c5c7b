/*
 * Stand-in for the Unity engine's player activity, the screen the game runs in. The engine itself
 * is not part of this project; this plain Activity only gives the SDK a game activity to start.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
