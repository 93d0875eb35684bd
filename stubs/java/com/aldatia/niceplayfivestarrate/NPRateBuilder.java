// Stand-in for the publisher SDK's rating dialog: a plain list of star counts, 1 to 5; confirming
// calls the listener with code 1 and the count chosen. Nothing is sent anywhere.
package com.aldatia.niceplayfivestarrate;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

public class NPRateBuilder {
    private static final String[] STARS = {"1", "2", "3", "4", "5"};
    private final Activity activity;
    private OnFiveStarDialogListener listener;
    private int chosen = STARS.length - 1;

    public interface OnFiveStarDialogListener {
        void onEvent(int code, int star, String message);
    }

    public NPRateBuilder(Activity activity, int screenOrientation, String appId, String serverId, String roleId) {
        Log.i("NPRateBuilder", String.format("NPRateBuilder orientation=%d appId=%s serverId=%s roleId=%s",
                screenOrientation, appId, serverId, roleId));
        this.activity = activity;
    }

    public void setFiveStarDialogListener(OnFiveStarDialogListener listener) {
        this.listener = listener;
    }

    public AlertDialog create() {
        return new AlertDialog.Builder(activity)
                .setTitle("Rate")
                .setSingleChoiceItems(STARS, chosen, (dialog, which) -> chosen = which)
                .setPositiveButton("OK", (dialog, which) -> {
                    Log.i("NPRateBuilder", "rated " + (chosen + 1));
                    if (listener != null) {
                        listener.onEvent(1, chosen + 1, "rated");
                    }
                })
                .create();
    }
}
