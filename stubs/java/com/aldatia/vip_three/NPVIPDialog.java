// Stand-in for the publisher SDK's VIP dialog: only its listener type is used here.
package com.aldatia.vip_three;

public class NPVIPDialog {
    public interface OnVIPBindingListener {
        void onEvent(int code, String message);
    }
}
