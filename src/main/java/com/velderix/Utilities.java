/*
 * writes a debug message to logcat under the given tag.
 */
package com.velderix;

import android.util.Log;

public class Utilities {
    public static void LogValues(String tag, String message) {
        Log.d(tag, message);
    }
}
