// Stand-in for the publisher SDK's log switch: it logs the call.
package com.aldatia.auth.util;

import android.util.Log;

public class NPGameLog {
    public static void setDebugMode(boolean debugMode) {
        Log.i("NPGameLog", "setDebugMode " + debugMode);
    }
}
