/*
 * Bridges a Unity game to a native game SDK, to billing screens and to event logging. Unity calls
 * the public methods on this activity, reached through GetInstance or the static helpers, and they
 * forward to the SDK singleton or launch billing activities. Results come back through SDK
 * listeners registered in onCreate and through onActivityResult. Each result is reported to Unity
 * as a string tag sent to the AndroidCallBack method of the SdkPluginLayer object. Account state
 * (UID, token, Google binding, web account) is cached in fields before the tag is sent, so Unity
 * can read it with the getters when it reacts.
 */
package com.a.one.swt;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.facebook.appevents.AppEventsLogger;
import com.aldatia.auth.util.NPGameLog;
import com.aldatia.authclient_three.NPCallBackKeys;
import com.aldatia.authclient_three.NPPlayGameKeys;
import com.aldatia.authclient_three.NPPlayGameSDK;
import com.aldatia.niceplayevent.AldaTiaEvent;
import com.aldatia.niceplayfivestarrate.NPRateBuilder;
import com.aldatia.niceplaygb.AldaTiaGBillingV3;
import com.aldatia.thirdpay.AldaTiaThirdPay;
import com.aldatia.thirdpay.model.NPThirdPayParams;
import com.aldatia.toollist_three.tool.OnToollistVIPListener;
import com.aldatia.vip_three.NPVIPDialog;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import io.github.lib.Boostrap;

import java.lang.reflect.Field;
import java.util.Map;

public class MainActivity extends UnityPlayerActivity {
    /**
     * Set in onCreate and returned by GetInstance, so GetInstance returns null until the activity
     * has been created.
     */
    private static MainActivity instance;
    private String AdjustToken = "";
    private String trackerToken = "";
    /*---SDK DATA---*/
    private String gameUID = "";
    /**
     * Session token from the SDK, replaced on every sign-in, switch, transfer or binding callback
     * that carries one.
     */
    private String gameToken = "";
    /**
     * Cached from the same callbacks as the UID; also printed by callUnityFunc alongside every
     * message sent to Unity.
     */
    private boolean isGooglePlayBinding = false;
    /**
     * Created in onCreate; the lifecycle, purchase and gameEventRecord methods all log through it,
     * so they depend on onCreate having run.
     */
    private AldaTiaEvent aldaTiaEventLog = null;
    private String _username = "";

    /**
     * Application context rather than the activity, so the static getContext does not hold on to
     * this activity.
     */
    private static Context mContext;
    /**
     * Written by BuyItem and read back in onActivityResult to tag the purchase-success event with
     * the item that was bought.
     */
    private String curGoogleItemID = "";
    /**
     * Written by BuyItem and used for the cancel events in both payment branches of
     * onActivityResult.
     */
    private String curServerID = "";
    /**
     * Filled by the success case of GetWebAccout and handed to Unity through
     * GetWebAccountUserName.
     */
    private String webAccount = "";
    private String webPassWord = "";
    /*---SDK VAR---*/
    private static NPPlayGameSDK npPlayGameSDK = null;

    /**
     * Startup order matters here: the crash handler is installed first, and both SDK listeners are
     * registered before Unity can call any SDK method. The event logger exists before the
     * permission check runs.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrashHandler.getInstance().init(this);
        // Passes the app's private files directory path to the native library initialiser.
        Boostrap.InitNativeLibBeforeUnityPlay(getApplication().getApplicationContext().getFilesDir().getPath());
        instance = this;
        mContext = getApplicationContext();

        // Shared SDK singleton; every Unity-facing method below uses this reference or calls
        // getInstance again.
        npPlayGameSDK = NPPlayGameSDK.getInstance();
        NPGameLog.setDebugMode(true);
        onServiceListener();
        OnVipListener();
        AppEventsLogger.activateApp(getApplication());

        aldaTiaEventLog = new AldaTiaEvent(this);

        checkPermission();
    }

    /**
     * Returns true below API 23, where storage permissions are granted at install time. On API 23
     * and later it returns whether both storage permissions were already granted when checked. The
     * request it makes is asynchronous, so the user's answer is not reflected in the return value.
     */
    public Boolean checkPermission(){
        boolean result = true;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED){
                result = false;
            }
            if(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED){
                result = false;
            }
            Log.i("读写权限获取"," ： " + result);
            // If either storage permission is missing, four permissions, location included, are
            // requested together under request code 102.
            if(!result){
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
            }
        }
        return result;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Handles results from the SDK's own screens and from the two payment activities started by
     * BuyItem and ThirdPay. Each result is passed to the SDK first, and only then are the payment
     * request codes checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("aaaaaaaaaaaaaaaaaa", String.format("requestCode: %d, resultCode: %d", requestCode, resultCode));
        npPlayGameSDK.onActivityResult(requestCode, resultCode, data);
        // Google billing result. The code in the extras decides the outcome: 1 means paid, -1 is
        // logged as a cancellation, and any other value is reported only as a failure.
        if (requestCode == AldaTiaGBillingV3.GBilling_REQUEST) {
            int code = data.getExtras().getInt(AldaTiaGBillingV3.code);

            if (code == 1) {
                // On success Unity gets PaySucceed, the VIP dialog opens with orientation 1, and a
                // purchase-OK event records the item stored by BuyItem.
                callUnityFunc("SdkPluginLayer", "AndroidCallBack", "PaySucceed");
                OnShowNPVIPDIalog(this, 1);
                Bundle parameters = new Bundle();
                parameters.putString("ItemID", curGoogleItemID);
                aldaTiaEventLog.logEvent("EventPurchaseOK", parameters);
            } else {
                String message = data.getExtras().getString(AldaTiaGBillingV3.message);
                Log.d("PayFail", message);
                // The code and message are packed into one tag; for example, code 3 with message
                // "x" sends "PayGoogleFail:code=3:message=x", followed by HideUIBlock so Unity can
                // release its input blocker.
                callUnityFunc("SdkPluginLayer", "AndroidCallBack", String.format("PayGoogleFail:code=%s:message=%s", code, message));
                callUnityFunc("SdkPluginLayer", "AndroidCallBack", "HideUIBlock");
                if (code == -1) {
                    Bundle mParams = new Bundle();
                    mParams.putString("ServerID", curServerID);
                    aldaTiaEventLog.logEvent("EventPurchaseCancel", mParams);
                }
            }
        } else if (requestCode == 1112) {
            int code = data.getExtras().getInt("code");
            String message = data.getExtras().getString("message");
            callUnityFunc("SdkPluginLayer", "AndroidCallBack", String.format("PayThridFail:code=%s:message=%s", code, message));
            if (code == -1) {
                Bundle mParams = new Bundle();
                mParams.putString("ServerID", curServerID);
                aldaTiaEventLog.logEvent("EventPurchaseCancel", mParams);
            }

        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with onRestart: a stop logs a quit event, and returning from a stop logs a resume
        // event.
        aldaTiaEventLog.logEvent("EventGameQuit");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        aldaTiaEventLog.logEvent("EventGameResume");
    }

    /*---入口點介面---*/
    /////////////////INVOKE JAVA///////////////////////////////////////////////////////
    private void onServiceListener() {

        // Maps each SDK callback code to an enum and forwards a tag of the same name to Unity.
        // Codes with no case here are ignored.
        npPlayGameSDK.setPlayGameServiceListener(new NPPlayGameSDK.onNPServiceListener() {
            @Override
            public void event(String eventName, int npCallBackKeyCode, String message, Bundle mBundle) {
                switch (NPCallBackKeys.valueOf(npCallBackKeyCode)) {
                    case NetworkError:
                        //連接網路失敗
                        Log.d("網路連接失敗", "11");
                        callUnityFunc("SdkPluginLayer", "AndroidCallBack", "NetworkError");
                        break;
                    case PermissionsDenied:
                        //拒絕權限
                        Log.d("玩家拒絕權限", "22");
                        callUnityFunc("SdkPluginLayer", "AndroidCallBack", "PermissionsDenied");
                        break;
                    case SwitchAccountSuccess:
                        // Account fields are refreshed before the tag is sent, so Unity's getUId,
                        // getToken and getGoogleBinding calls made while handling the tag already
                        // see the new account.
                        gameUID = mBundle.getString(NPPlayGameKeys.NPGameUid.toString());
                        gameToken = mBundle.getString(NPPlayGameKeys.TOKEN.toString());
                        isGooglePlayBinding = mBundle.getBoolean(NPPlayGameKeys.IsGooglePlayBinding.toString());
                        Log.d("切換帳號成功::", eventName);
                        callUnityFunc("SdkPluginLayer", "AndroidCallBack", "SwitchAccountSuccess");
                        break;
                    case SwitchAccountError:
                        Log.d("切換帳號失敗", "33");
                        callUnityFunc("SdkPluginLayer", "AndroidCallBack", "SwitchAccountError");
                        break;
                    case SignOutSuccess:
                        // After sign-out the SDK login dialog is reopened, so the player is
                        // prompted to sign in again before Unity reacts to SignOutSuccess.
                        npPlayGameSDK.setLogInDialog();
                        Log.d("登出帳號成功", "44");
                        callUnityFunc("SdkPluginLayer", "AndroidCallBack", "SignOutSuccess");
                        break;
                    case AccountTransferSuccess:
                        gameUID = mBundle.getString(NPPlayGameKeys.NPGameUid.toString());
                        gameToken = mBundle.getString(NPPlayGameKeys.TOKEN.toString());
                        isGooglePlayBinding = mBundle.getBoolean(NPPlayGameKeys.IsGooglePlayBinding.toString());
                        Log.d("帳號轉移成功::", eventName);
                        callUnityFunc("SdkPluginLayer", "AndroidCallBack", "AccountTransferSuccess");
                        break;
                    case BindindSuccess:
                        gameUID = mBundle.getString(NPPlayGameKeys.NPGameUid.toString());
                        gameToken = mBundle.getString(NPPlayGameKeys.TOKEN.toString());
                        isGooglePlayBinding = mBundle.getBoolean(NPPlayGameKeys.IsGooglePlayBinding.toString());
                        Log.d("綁定成功::", eventName);
                        callUnityFunc("SdkPluginLayer", "AndroidCallBack", "BindindSuccess");
                        break;
                    case InformalLoginSuccess:
                        gameUID = mBundle.getString(NPPlayGameKeys.NPGameUid.toString());
                        gameToken = mBundle.getString(NPPlayGameKeys.TOKEN.toString());
                        isGooglePlayBinding = mBundle.getBoolean(NPPlayGameKeys.IsGooglePlayBinding.toString());
                        Log.d("綁定成功::", eventName);
                        callUnityFunc("SdkPluginLayer", "AndroidCallBack", "InformalLoginSuccess");
                        break;
                    case GooglePlaySignInSuccess:
                        // This case only logs the display name; the cached UID and token are left
                        // as they were.
                        Log.d("GooglePlay登入成功::", mBundle.getString(NPPlayGameKeys.DISPLAYNAME.toString()));
                        callUnityFunc("SdkPluginLayer", "AndroidCallBack", "GooglePlaySignInSuccess");
                        break;
                    case NPSignInSuccess:
                        gameUID = mBundle.getString(NPPlayGameKeys.NPGameUid.toString());
                        gameToken = mBundle.getString(NPPlayGameKeys.TOKEN.toString());
                        isGooglePlayBinding = mBundle.getBoolean(NPPlayGameKeys.IsGooglePlayBinding.toString());
                        Log.d("9S登入成功::", eventName);
                        callUnityFunc("SdkPluginLayer", "AndroidCallBack", "NPSignInSuccess");
                        break;
                }
            }
        });
    }
    /*VIP event*/
    private void OnVipListener() {
        // Only code 1 from the tool list's VIP listener is forwarded, as the ToollistVIPAward tag;
        // other codes are only logged.
        NPPlayGameSDK.getInstance().setToollistVIPListener(new OnToollistVIPListener() {
            @Override
            public void onEvent(int code, String message) {
                Log.d("aaaaaaaaaaaaaaaaa", String.format("OnVipListener event code: %d, message: %s", code, message));
                if (code ==1) {
                    callUnityFunc("SdkPluginLayer", "AndroidCallBack", "ToollistVIPAward");
                }
            }
        });
    }

    public void ShowToolList() {
        Log.d("aaaaaaaaaaaaaaaaa", "ShowToolList");
        NPPlayGameSDK.getInstance().showToolList();
    }

    /**
     * Gives the SDK tool list the role and server it should act for; callers set this before
     * ShowToolList.
     */
    public void setToolListInfo(String roleID, String serverID) {
        Log.d("aaaaaaaaaaaaaaaaa", String.format("setToolListInfo roleID: %s, serverID: %s", roleID, serverID));
        NPPlayGameSDK.getInstance().setToolListInfo(roleID, serverID);
    }

    public void OnShowNPVIPDIalog(Activity _act, int _screenOrientation) {
        // The dialog is built inside runOnUiThread, because Android views must be created on the
        // UI thread and Unity calls into Java from its own thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                npPlayGameSDK.showVIPDialog(_act, _screenOrientation, new NPVIPDialog.OnVIPBindingListener() {
                    @Override
                    public void onEvent(int code, String message) {
                        Log.d("aaaaaaaaaaaaaaaaa", String.format("showVIPDialog event code: %d, message: %s", code, message));
                        // Only code 1 from the VIP binding dialog produces VIPBindingAward; other
                        // codes are only logged.
                        if (code == 1) {
                            callUnityFunc("SdkPluginLayer", "AndroidCallBack", "VIPBindingAward");
                        }
                    }
                });
            }
        });
    }

    public void GetWebAccout() {
        // Asks the SDK for web login credentials. Success is reported to Unity, and failures are
        // shown to the player as short toasts without notifying Unity.
        NPPlayGameSDK.getInstance().getWebAccountLogin(this, new NPPlayGameSDK.onWebAccountLoginListener() {
            @Override
            public void event(int code, String message, Bundle mBundle) {
                switch (code) {
                    case 1:
                        // The account and password are stored before ShowWebAccountWindow is sent,
                        // so Unity can read them from the getters when it reacts.
                        webAccount = mBundle.getString("Account");
                        webPassWord = mBundle.getString("PassWord");
                        callUnityFunc("SdkPluginLayer", "AndroidCallBack", "ShowWebAccountWindow");
                        break;
                    // Code -11 means the account has no Google binding yet, and the toast asks the
                    // player to bind Google in settings.
                    case -11:
                        Toast.makeText(MainActivity.this,
                                "尚未綁定GOOGLE，請至設定綁定GOOGLE。", Toast.LENGTH_SHORT).show();
                        break;
                    case -1:
                        Toast.makeText(MainActivity.this,
                                "獲取失敗", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(MainActivity.this,
                                "Error", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }

    /////////////////INVOKE UNITY///////////////////////////////////////////////////////
    private void callUnityFunc(String _objName, String _funcStr, String _content) {
        Log.d("aaaaaaaaaaaaaaaaa", String.format("callUnityFunc _objName: %s, _funcStr: %s, _content: %s, isbindgoogle: %s",
                _objName, _funcStr, _content, isGooglePlayBinding? "True": "False"));
        // Unity delivers the string to the named method on the named GameObject in the running
        // scene. Every result in this class goes to SdkPluginLayer.AndroidCallBack and is told
        // apart only by the content string.
        UnityPlayer.UnitySendMessage(_objName, _funcStr, _content);
    }


//    region unity use Function
///////////////////////////////////////////////////////////////////////////

    public void LoginOutGoogle(boolean isCurrent) {
        Log.d("aaaaaaaaa", "LoginOutGoogle");
        // The flag is passed straight to the SDK, which decides what signing out the current
        // account means.
        npPlayGameSDK.signOutCurrentAccount(isCurrent);
    }

    public void UnLockAccomplishments(String achievementsID) {
        Log.d("aaaaaaaaa", "UnLockAccomplishments: " + achievementsID);
        npPlayGameSDK.unlockAccomplishments(achievementsID);
    }

    /**
     * Passes the step count on to the SDK for an incremental achievement.
     */
    public void Incrementlishments(String achievementsID, int incrementValue) {
        Log.d("aaaaaaaaa", "Incrementlishments: " + achievementsID + "  score: " + incrementValue);
        npPlayGameSDK.incrementAccomplishments(achievementsID, incrementValue);
    }

    public void showCustomerService(String _server_id, String _role_id, int _language) {
        // The customer-service app ID is fixed here; the server, role and language come from
        // Unity.
        String _app_id = "SWT";
        Log.d("aaaaaaaaa", String.format("appid: %s, serverid: %s, roleid: %s, slang %d", _app_id, _server_id, _role_id, _language));
        npPlayGameSDK.showCustomerService(_app_id, _server_id, _role_id, _language);
    }

    /**
     * Starts the Google billing activity with the item, server, role, level, order and the
     * signed-in UID. The result arrives later in onActivityResult under GBilling_REQUEST.
     */
    public void BuyItem(String _itemID, String _serverID, String _role_id, String _role_level, String _orderID) {
        Log.d("aaaaaaaaaa  BuyItem", String.format("BuyITEM:_itemID %s, _serverID %s, _orderID %s", _itemID, _serverID, _orderID));
        Intent npPlayGBillingV3Intent = new Intent(MainActivity.this, AldaTiaGBillingV3.class);
        Bundle pkgBillingV3Info = new Bundle();
        pkgBillingV3Info.putString(AldaTiaGBillingV3.base64EncodedPublicKey, MyApplication.Instance.base64);
        pkgBillingV3Info.putString(AldaTiaGBillingV3.ItemID, _itemID);                        //googleItemID
        // Uses the UID cached by the last sign-in callback, so a purchase started before any
        // sign-in sends an empty UID.
        pkgBillingV3Info.putString(AldaTiaGBillingV3.User_ID_9s, gameUID);                    //帳號登入後應為，9S帳號UID
        pkgBillingV3Info.putString(AldaTiaGBillingV3.Server, _serverID);                      //ServerID
        pkgBillingV3Info.putBoolean(AldaTiaGBillingV3.DebugMode, true);
        pkgBillingV3Info.putString(AldaTiaGBillingV3.APPID, MyApplication.Instance.appid);          //APPID
        pkgBillingV3Info.putString("Level", _role_level);    //角色等級
        pkgBillingV3Info.putString(AldaTiaGBillingV3.Order, _orderID);     //訂單
        pkgBillingV3Info.putString(AldaTiaGBillingV3.Role, _role_id);       //role
        npPlayGBillingV3Intent.putExtras(pkgBillingV3Info);
        startActivityForResult(npPlayGBillingV3Intent, AldaTiaGBillingV3.GBilling_REQUEST);
        Log.d("aaaaaaaaaa  BuyItem End", _itemID);
        // The item and server are stored only after the billing screen is launched; this is still
        // before its result can arrive, because results are delivered on this same thread. A
        // second BuyItem before the first result overwrites them.
        curServerID = _serverID;
        curGoogleItemID = _itemID;
        Bundle parameters = new Bundle();
        parameters.putString("ItemID", curGoogleItemID);
        aldaTiaEventLog.logEvent("EventPurchaseStart", parameters);
    }

    /**
     * Launches the third-party payment screen with a serializable parameter object under the key
     * "NPThirdPayParams". Request code 1112 routes its result to the matching branch of
     * onActivityResult.
     */
    public void ThirdPay(String _ItemPrice, String _ServerID, String _RoleID, String _OrderId) {
        Intent ITD = new Intent(MainActivity.this, AldaTiaThirdPay.class);
        NPThirdPayParams mBuilder1 = new NPThirdPayParams();
        mBuilder1.setAppId(MyApplication.Instance.appid);
        // The same application key string used as the billing public key in BuyItem is passed here
        // as the API key.
        mBuilder1.setApiKey(MyApplication.Instance.base64);
        mBuilder1.setItemPrice(_ItemPrice);
        mBuilder1.setServerId(_ServerID);
        mBuilder1.setUid(gameUID);
        mBuilder1.setOrderId(_OrderId);
        mBuilder1.setRoleId(_RoleID);
        mBuilder1.setDebugMode(true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("NPThirdPayParams", mBuilder1);
        ITD.putExtras(bundle);
        startActivityForResult(ITD, 1112);
    }

    public void showTransferCustomDialog(String _roleId, String _roleLevel) {
        Log.d("aaaaaaaaa", String.format("showTransferCustomDialog _roleId: %s, _roleLevel: %s", _roleId, _roleLevel));
        npPlayGameSDK.showTransferCustomDialog(_roleId, _roleLevel);
    }

    public void ShowSwitchAndBindDialog(boolean _isBandged) {
        npPlayGameSDK.showSwitchAndBindDialog(_isBandged);
    }

    /**
     * Values outside 0 to 4 are dropped with no call; for example, SettingLang(5) returns at once,
     * while SettingLang(2) reaches the SDK.
     */
    public void SettingLang(int _mLang) {
        if (_mLang < 0 || _mLang > 4) {
            return;
        }
        npPlayGameSDK.settingLanguage(_mLang);
    }

    /**
     * Looks up a public static field on the SDK's event-constants class by name and returns its
     * String value. An unknown name returns the four-letter string "null" instead of throwing.
     */
    public String GetFieldName(String eventName) {
        Class cls = null;
        try {
            cls = Class.forName("com.aldatia.niceplayevent.NPEventConstants");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        try {
            Field f = cls.getField(eventName);
            // Reading with f.get works for a static field because the object argument is not used.
            Log.d("GetFieldName", (String) f.get(cls));
            return (String) f.get(cls);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return "null";
    }

    /**
     * Takes a JSON object from Unity and turns it into one logged event. Key names are translated
     * through GetFieldName, so Unity sends constant names, not the logged strings.
     */
    public void gameEventRecord(String message) {
        System.out.println("gameEventRecordDebug1:  " + message);
        String eventName = "";
        // fastjson returns a JSONObject, which is a Map; the entries are then read as strings.
        Map<String, String> map = (Map) JSONObject.parseObject(message);
        boolean hasParameters = false;
        Bundle paramBundle = new Bundle();

        boolean hasValueToSum = false;
        double _valueToSum = 0;
        // Example: {"LOG_EVENT_NAME":"A","EVENT_NAME_GET_STORE_COIN_COST":"30","B":"v"} gives the
        // name held in constant A, a sum of 30.0, and a bundle mapping constant B's value to "v".
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if ("LOG_EVENT_NAME".equals(entry.getKey())) {
                eventName = GetFieldName(entry.getValue());
            } else if ("EVENT_NAME_GET_STORE_COIN_COST".equals(entry.getKey())) {
                // The coin-cost value must parse as a number; a string such as "abc" makes
                // Double.valueOf throw NumberFormatException.
                _valueToSum = Double.valueOf(entry.getValue());
                hasValueToSum = true;
            } else {
                // Any other key becomes a bundle parameter. Its key is translated through
                // GetFieldName, so an unknown key is stored under "null".
                paramBundle.putString(GetFieldName(entry.getKey()), entry.getValue());
                hasParameters = true;
            }
            System.out.println("Key: " + entry.getKey() + "  value: " + entry.getValue());
        }
        // Four cases are chosen by two flags. With a sum and parameters, all three are logged.
        // With a sum but no other parameters, only the name is logged and the sum is not passed.
        // Without a sum, the bundle is passed only if something was added to it.
        if (hasValueToSum) {
            if (hasParameters) {
                aldaTiaEventLog.logEvent(eventName, _valueToSum, paramBundle);
            } else {
                aldaTiaEventLog.logEvent(eventName);
            }
        } else {
            if (hasParameters) {
                aldaTiaEventLog.logEvent(eventName, paramBundle);
            } else {
                aldaTiaEventLog.logEvent(eventName);
            }
        }
        Log.d("aaaaaaaaa", String.format("gameEventRecordDebug  eventName: %s, _valueToSum: %s, parameters: %s",
                eventName, _valueToSum, paramBundle));
    }

    /**
     * Builds and shows the rating dialog on the UI thread, for the same reason as the VIP dialog.
     * Only code 1 from its listener sends FiveStarAward, and the star count is not forwarded.
     */
    public void ShowFiveStar(Activity _act, int _screenOrientation, String _serverid, String _roleid) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NPRateBuilder rateBuilder = new NPRateBuilder(_act, _screenOrientation, MyApplication.Instance.appid, _serverid, _roleid);
                rateBuilder.setFiveStarDialogListener(new NPRateBuilder.OnFiveStarDialogListener() {
                    @Override
                    public void onEvent(int code, int star, String message) {
                        if(code == 1){
                            callUnityFunc("SdkPluginLayer", "AndroidCallBack", "FiveStarAward");
                        }
                    }
                });
                rateBuilder.create().show();
            }
        });
    }

    /**
     * These getters return the values cached by the SDK callbacks. They stay empty until the first
     * sign-in-type callback arrives.
     */
    public String getUId() {
        return gameUID;
    }

    public String getToken() {
        return gameToken;
    }

    public boolean getGoogleBinding() {
        return isGooglePlayBinding;
    }

    public String GetWebAccountUserName() {
        return webAccount;
    }

    /**
     * Holds whatever the last successful GetWebAccout returned; it is never cleared here.
     */
    public String GetWebAccountPassword() {
        return webPassWord;
    }

    public static MainActivity GetInstance() {
        return instance;
    }

    /**
     * Returns null before the first onCreate, because the field is only set there.
     */
    public static Context getContext() {
        return mContext;
    }

    /**
     * Static, so it can be called without an instance; it sends Unity the raw message as the
     * callback content, with no tag added.
     */
    public static void CheckFunction(String message) {
        // Forward the message to the Unity plugin layer's callback
        UnityPlayer.UnitySendMessage("SdkPluginLayer", "AndroidCallBack", message);
    }

    public void FcmTokenListener() {
    }
    ///////////////////////////////////////////////////////////////////////////
//    endregion unity use Function

}
