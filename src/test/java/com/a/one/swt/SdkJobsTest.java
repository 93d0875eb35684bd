/*
 * Runs the jobs Unity asks MainActivity for, with the test answering in the SDK's place by calling
 * the listeners that NPPlayGameSDK keeps in its public fields. The SDK object is one shared
 * instance, so each field holds the listener from the most recent setup or call. Results are
 * checked three ways: through sentToUnity(), through MainActivity's getters and through the SDK's
 * call log.
 */
package com.a.one.swt;

import static com.a.one.swt.UnityHostExample.logged;
import static com.a.one.swt.UnityHostExample.sentToUnity;
import static com.aldatia.authclient_three.NPCallBackKeys.AccountTransferSuccess;
import static com.aldatia.authclient_three.NPCallBackKeys.BindindSuccess;
import static com.aldatia.authclient_three.NPCallBackKeys.InformalLoginSuccess;
import static com.aldatia.authclient_three.NPCallBackKeys.NPSignInSuccess;
import static com.aldatia.authclient_three.NPCallBackKeys.SwitchAccountSuccess;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;

import com.aldatia.authclient_three.NPCallBackKeys;
import com.aldatia.authclient_three.NPPlayGameKeys;
import com.aldatia.authclient_three.NPPlayGameSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/** Unity's SDK jobs, with the test playing the SDK's part through the listeners MainActivity handed it. */
@RunWith(RobolectricTestRunner.class)
public class SdkJobsTest {
    /**
     * The same shared instance MainActivity registers with. Its service and tool-list listeners
     * are replaced by every setup, so after start() they belong to this test's activity.
     */
    private final NPPlayGameSDK sdk = NPPlayGameSDK.getInstance();
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * For account("uid-3") this gives token "token-uid-3", display name "name-uid-3" and Google
     * binding true, so every field shows which event stored it.
     */
    private static Bundle account(String uid) {
        Bundle bundle = new Bundle();
        bundle.putString(NPPlayGameKeys.NPGameUid.toString(), uid);
        bundle.putString(NPPlayGameKeys.TOKEN.toString(), "token-" + uid);
        bundle.putBoolean(NPPlayGameKeys.IsGooglePlayBinding.toString(), true);
        bundle.putString(NPPlayGameKeys.DISPLAYNAME.toString(), "name-" + uid);
        return bundle;
    }

    @Test
    public void eachAccountEventReachesUnityAndOnlySuccessesStoreTheAccount() {
        // The five events that are expected to store the account carried by their bundle.
        Set<NPCallBackKeys> storing = EnumSet.of(SwitchAccountSuccess, AccountTransferSuccess, BindindSuccess,
                InformalLoginSuccess, NPSignInSuccess);
        // The uid last stored. It starts empty, and the first two events, codes 1 and 2, leave it
        // that way.
        String uid = "";
        for (NPCallBackKeys key : NPCallBackKeys.values()) {
            // Each event brings a distinct uid, so an event that stored when it shouldn't would
            // change getUId and fail the check.
            sdk.serviceListener.event(key.name(), key.code, "", account("uid-" + key.code));
            if (storing.contains(key)) {
                uid = "uid-" + key.code;
            }
            List<String> sent = sentToUnity();
            assertEquals(key.name(), sent.get(sent.size() - 1));
            // The key name as the assertion message shows which event broke the rule.
            assertEquals(key.name(), uid, activity.getUId());
            assertEquals(key.name(), uid.isEmpty() ? "" : "token-" + uid, activity.getToken());
            assertEquals(key.name(), !uid.isEmpty(), activity.getGoogleBinding());
        }
        // One Unity message per event, and no more.
        assertEquals(NPCallBackKeys.values().length, sentToUnity().size());
        assertTrue(logged("NPPlayGameSDK").contains("setLogInDialog[]"));
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // The leading space lets " uid-" match a bare uid at the start or after a space, while
            // "name-uid-3" does not match. Display names may be logged; uids and tokens may not.
            assertFalse(item.toString(), (" " + item.msg).contains(" uid-") || item.msg.contains("token-"));
        }
    }

    @Test
    public void toolListAndVipDialogReachTheSdkAndOnlyCodeOneIsAwarded() {
        activity.ShowToolList();
        activity.setToolListInfo("r1", "s1");
        // Passes orientation 0, and the SDK keeps the binding listener handed with the call.
        activity.OnShowNPVIPDIalog(activity, 0);
        sdk.toollistVIPListener.onEvent(2, "not yet");
        sdk.vipBindingListener.onEvent(0, "not yet");
        sdk.toollistVIPListener.onEvent(1, "award");
        sdk.vipBindingListener.onEvent(1, "award");

        // Codes 2 and 0 send nothing; each code-1 call sends its own award, in call order.
        assertEquals(List.of("ToollistVIPAward", "VIPBindingAward"), sentToUnity());
        assertTrue(logged("NPPlayGameSDK").containsAll(
                List.of("showToolList[]", "setToolListInfo[r1, s1]", "showVIPDialog[MainActivity, 0]")));
    }

    @Test
    public void webAccountIsStoredOnCodeOneAndOtherCodesToast() {
        activity.GetWebAccout();
        Bundle login = new Bundle();
        login.putString("Account", "player1");
        login.putString("PassWord", "secret1");
        // Code 1, with the Account and PassWord keys, stores both values and opens the web account
        // window in Unity.
        sdk.webAccountLoginListener.event(1, "", login);

        assertEquals("player1", activity.GetWebAccountUserName());
        assertEquals("secret1", activity.GetWebAccountPassword());
        assertEquals(List.of("ShowWebAccountWindow"), sentToUnity());
        // Codes -11 and -1 each have their own toast text; any other code, 7 here, shows "Error".
        String[][] toasts = {{"-11", "尚未綁定GOOGLE，請至設定綁定GOOGLE。"}, {"-1", "獲取失敗"}, {"7", "Error"}};
        for (String[] toast : toasts) {
            sdk.webAccountLoginListener.event(Integer.parseInt(toast[0]), "", new Bundle());
            assertEquals(toast[1], ShadowToast.getTextOfLatestToast());
        }
        // Failures send nothing to Unity, so the one message from the success is all there is.
        assertEquals(1, sentToUnity().size());
    }

    @Test
    public void sdkCallsPassTheirArgumentsAndOnlyLanguagesZeroToFour() {
        activity.LoginOutGoogle(true);
        activity.UnLockAccomplishments("ach1");
        activity.Incrementlishments("ach2", 3);
        activity.showCustomerService("s1", "r1", 2);
        activity.showTransferCustomDialog("r1", "30");
        activity.ShowSwitchAndBindDialog(false);
        for (int language : new int[] {-1, 0, 4, 5}) {
            activity.SettingLang(language);
        }

        List<String> calls = logged("NPPlayGameSDK");
        // The first two entries are the listener registrations from setup. The customer service
        // call gets "SWT" ahead of server, role and language. Of the languages -1, 0, 4 and 5,
        // only 0 and 4 reach the SDK.
        assertEquals(List.of("signOutCurrentAccount[true]", "unlockAccomplishments[ach1]", "incrementAccomplishments[ach2, 3]",
                "showCustomerService[SWT, s1, r1, 2]", "showTransferCustomDialog[r1, 30]", "showSwitchAndBindDialog[false]",
                "settingLanguage[0]", "settingLanguage[4]"), calls.subList(2, calls.size()));
    }

    @Test
    public void fiveStarRatingIsAwardedWhenConfirmed() {
        activity.ShowFiveStar(activity, 1, "s1", "r1");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The rating dialog is expected to be built with the app id MyApplication read, plus the
        // server and role given.
        assertTrue(logged("NPRateBuilder").get(0).contains("appId=" + MyApplication.Instance.appid + " serverId=s1 roleId=r1"));

        // Picks position 2, the third choice, 3 stars.
        dialog.getListView().performItemClick(null, 2, 2);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Android delivers AlertDialog button clicks as a message on the main looper, so the
        // listener runs only once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        // A rating of 3 stars is enough for the award.
        assertEquals(List.of("FiveStarAward"), sentToUnity());
    }

    @Test
    public void checkFunctionSendsItsMessageToUnity() {
        MainActivity.CheckFunction("ping");
        assertEquals(List.of("ping"), sentToUnity());
    }
}
