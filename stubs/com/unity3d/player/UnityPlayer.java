// Stand-in for Unity's player, which is not on this machine: only the current activity that Unity
// sets and the plug-ins read.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
