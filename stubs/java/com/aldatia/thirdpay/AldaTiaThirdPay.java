// Stand-in for the publisher SDK's third-party payment page, a billing service not rebuilt: it
// logs what it was given and always answers unpaid (code -1), naming the order.
package com.aldatia.thirdpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.aldatia.thirdpay.model.NPThirdPayParams;

public class AldaTiaThirdPay extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NPThirdPayParams params = (NPThirdPayParams) getIntent().getSerializableExtra("NPThirdPayParams");
        Log.i("AldaTiaThirdPay", "pay " + params);
        setResult(RESULT_CANCELED, new Intent()
                .putExtra("code", -1)
                .putExtra("message", "not paid: order " + params.getOrderId()));
        finish();
    }
}
