// Stand-in for the publisher SDK's Google Play billing page, a billing service not rebuilt: it logs
// what it was given and answers unpaid (code -1), naming the item. Only a test's own call to
// payNextPurchase() makes the next purchase answer paid (code 1).
package com.aldatia.niceplaygb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class AldaTiaGBillingV3 extends Activity {
    public static final int GBilling_REQUEST = 1111;
    public static final String code = "code";
    public static final String message = "message";
    public static final String base64EncodedPublicKey = "base64EncodedPublicKey";
    public static final String ItemID = "ItemID";
    public static final String User_ID_9s = "User_ID_9s";
    public static final String Server = "Server";
    public static final String DebugMode = "DebugMode";
    public static final String APPID = "APPID";
    public static final String Order = "Order";
    public static final String Role = "Role";

    private static boolean payNext = false;

    /** For tests only: the next purchase answers paid. */
    public static void payNextPurchase() {
        payNext = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        Log.i("AldaTiaGBillingV3", "purchase " + extras);
        String item = extras.getString(ItemID);
        Intent result = payNext
                ? new Intent().putExtra(code, 1).putExtra(message, "paid: " + item)
                : new Intent().putExtra(code, -1).putExtra(message, "not paid: " + item);
        setResult(payNext ? RESULT_OK : RESULT_CANCELED, result);
        payNext = false;
        finish();
    }
}
