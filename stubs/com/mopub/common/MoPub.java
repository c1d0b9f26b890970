// Stand-in for the MoPub SDK (not served): no ad loads.
package com.mopub.common;

import android.app.Activity;

/**
 * These lifecycle hooks do nothing here.
 */
public class MoPub {
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }
}
