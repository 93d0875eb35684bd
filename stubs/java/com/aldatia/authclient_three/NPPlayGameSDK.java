// Stand-in for the publisher's sign-in SDK, which is not rebuilt: it logs each call with its
// arguments and keeps each listener it is handed, so that whoever plays the SDK's part can answer.
package com.aldatia.authclient_three;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.aldatia.toollist_three.tool.OnToollistVIPListener;
import com.aldatia.vip_three.NPVIPDialog;

import java.util.Arrays;

public class NPPlayGameSDK {
    private static final NPPlayGameSDK INSTANCE = new NPPlayGameSDK();

    public onNPServiceListener serviceListener;
    public OnToollistVIPListener toollistVIPListener;
    public NPVIPDialog.OnVIPBindingListener vipBindingListener;
    public onWebAccountLoginListener webAccountLoginListener;

    public interface onNPServiceListener {
        void event(String eventName, int npCallBackKeyCode, String message, Bundle mBundle);
    }

    public interface onWebAccountLoginListener {
        void event(int code, String message, Bundle mBundle);
    }

    public static NPPlayGameSDK getInstance() {
        return INSTANCE;
    }

    private static void log(String call, Object... args) {
        Log.i("NPPlayGameSDK", call + Arrays.toString(args));
    }

    public void setPlayGameServiceListener(onNPServiceListener listener) {
        log("setPlayGameServiceListener");
        serviceListener = listener;
    }

    public void setToollistVIPListener(OnToollistVIPListener listener) {
        log("setToollistVIPListener");
        toollistVIPListener = listener;
    }

    public void showVIPDialog(Activity activity, int screenOrientation, NPVIPDialog.OnVIPBindingListener listener) {
        log("showVIPDialog", activity.getLocalClassName(), screenOrientation);
        vipBindingListener = listener;
    }

    public void getWebAccountLogin(Activity activity, onWebAccountLoginListener listener) {
        log("getWebAccountLogin", activity.getLocalClassName());
        webAccountLoginListener = listener;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("onActivityResult", requestCode, resultCode);
    }

    public void setLogInDialog() {
        log("setLogInDialog");
    }

    public void showToolList() {
        log("showToolList");
    }

    public void setToolListInfo(String roleID, String serverID) {
        log("setToolListInfo", roleID, serverID);
    }

    public void signOutCurrentAccount(boolean isCurrent) {
        log("signOutCurrentAccount", isCurrent);
    }

    public void unlockAccomplishments(String achievementsID) {
        log("unlockAccomplishments", achievementsID);
    }

    public void incrementAccomplishments(String achievementsID, int incrementValue) {
        log("incrementAccomplishments", achievementsID, incrementValue);
    }

    public void showCustomerService(String appId, String serverId, String roleId, int language) {
        log("showCustomerService", appId, serverId, roleId, language);
    }

    public void showTransferCustomDialog(String roleId, String roleLevel) {
        log("showTransferCustomDialog", roleId, roleLevel);
    }

    public void showSwitchAndBindDialog(boolean isBinded) {
        log("showSwitchAndBindDialog", isBinded);
    }

    public void settingLanguage(int language) {
        log("settingLanguage", language);
    }
}
