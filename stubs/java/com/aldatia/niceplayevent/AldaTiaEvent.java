// Stand-in for the publisher SDK's event logger: it sends nothing and logs each event with its
// name, value and parameters.
package com.aldatia.niceplayevent;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AldaTiaEvent {
    private static final String TAG = "AldaTiaEvent";

    public AldaTiaEvent(Context context) {
    }

    public void logEvent(String eventName) {
        Log.i(TAG, "logEvent " + eventName);
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.i(TAG, "logEvent " + eventName + " " + parameters);
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        Log.i(TAG, "logEvent " + eventName + " valueToSum=" + valueToSum + " " + parameters);
    }
}
