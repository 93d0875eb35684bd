/*
 * Drives MainActivity's purchase and event entry points under Robolectric and checks what reaches
 * the billing pages, the event logger and Unity. Each test gets a fresh activity with storage
 * already granted. A purchase shows up as an activity started for a result; a test then inspects
 * it, runs it with UnityHostExample.runStartedActivity, or answers it by hand with receiveResult.
 * Outcomes are read back from the log: logged("AldaTiaEvent") for events, logged("NPPlayGameSDK")
 * for SDK calls and sentToUnity() for messages to Unity.
 */
package com.a.one.swt;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.a.one.swt.UnityHostExample.logged;
import static com.a.one.swt.UnityHostExample.runStartedActivity;
import static com.a.one.swt.UnityHostExample.sentToUnity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.aldatia.niceplaygb.AldaTiaGBillingV3;
import com.aldatia.thirdpay.AldaTiaThirdPay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PaymentsAndEventsTest {
    /**
     * Kept so that the lifecycle test can pause, stop and restart the same activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // Storage granted, so that the only activities started for a result are the payments.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void buyItemStartsGoogleBillingWithItsExtras() {
        // The arguments go in as item, server, role, level, order, and the asserts below show each
        // one landing in its own extra.
        activity.BuyItem("gem_100", "s1", "r1", "10", "o1");

        // Peek leaves the request queued and does not run it, so no result comes back in this
        // test.
        IntentForResult started = shadowOf(activity).peekNextStartedActivityForResult();
        assertEquals(AldaTiaGBillingV3.GBilling_REQUEST, started.requestCode);
        assertEquals(AldaTiaGBillingV3.class.getName(), started.intent.getComponent().getClassName());
        Bundle extras = started.intent.getExtras();
        assertEquals(MyApplication.Instance.base64, extras.getString(AldaTiaGBillingV3.base64EncodedPublicKey));
        assertEquals(MyApplication.Instance.appid, extras.getString(AldaTiaGBillingV3.APPID));
        assertEquals("gem_100", extras.getString(AldaTiaGBillingV3.ItemID));
        // No sign-in event has come in, so the user id is expected to be empty.
        assertEquals("", extras.getString(AldaTiaGBillingV3.User_ID_9s));
        assertEquals("s1", extras.getString(AldaTiaGBillingV3.Server));
        // "Level" is matched as a literal key, since AldaTiaGBillingV3 declares no constant for
        // it.
        assertEquals("10", extras.getString("Level"));
        assertEquals("o1", extras.getString(AldaTiaGBillingV3.Order));
        assertEquals("r1", extras.getString(AldaTiaGBillingV3.Role));
        assertTrue(extras.getBoolean(AldaTiaGBillingV3.DebugMode));
        // Only one event is expected: the start event, carrying the item id and no server id.
        assertEquals(List.of("logEvent EventPurchaseStart Bundle[{ItemID=gem_100}]"), logged("AldaTiaEvent"));
        assertTrue(logged("aaaaaaaaaa  BuyItem").get(0).endsWith("_orderID o1"));
    }

    @Test
    public void googlePurchaseResultsReachUnity() throws Exception {
        activity.BuyItem("gem_100", "s1", "r1", "10", "o1");
        // The billing page answers unpaid by default (RESULT_CANCELED, code -1), so Unity is
        // expected to get the failure with that code and message, followed by HideUIBlock.
        runStartedActivity(activity);
        assertEquals(List.of("PayGoogleFail:code=-1:message=not paid: gem_100", "HideUIBlock"), sentToUnity());
        // A -1 result also logs a cancel event, keyed by the purchase's server, s1.
        assertTrue(logged("AldaTiaEvent").contains("logEvent EventPurchaseCancel Bundle[{ServerID=s1}]"));

        activity.BuyItem("gem_200", "s2", "r1", "10", "o2");
        // Get, not peek, takes the request off the queue, so the manual answer below is the only
        // result it receives.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED,
                new Intent().putExtra(AldaTiaGBillingV3.code, 3).putExtra(AldaTiaGBillingV3.message, "pending"));
        // Messages from the first purchase sit at indexes 0 and 1; this one's code 3 and text
        // reach Unity as given.
        assertEquals(List.of("PayGoogleFail:code=3:message=pending", "HideUIBlock"), sentToUnity().subList(2, 4));
        // A code-3 answer logs no cancel event, unlike the -1 answer above.
        assertTrue(logged("AldaTiaEvent").stream().noneMatch(event -> event.contains("ServerID=s2")));

        // The flag covers one purchase and is cleared when the billing page is created, so it has
        // to be set before gem_300 is bought.
        AldaTiaGBillingV3.payNextPurchase();
        activity.BuyItem("gem_300", "s3", "r1", "10", "o3");
        runStartedActivity(activity);
        // Success sends only PaySucceed, with no HideUIBlock after it.
        assertEquals(List.of("PaySucceed"), sentToUnity().subList(4, sentToUnity().size()));
        // A paid purchase is also expected to open the VIP dialog, with orientation 1.
        assertTrue(logged("NPPlayGameSDK").contains("showVIPDialog[MainActivity, 1]"));
        assertTrue(logged("AldaTiaEvent").contains("logEvent EventPurchaseOK Bundle[{ItemID=gem_300}]"));
    }

    @Test
    public void thirdPayStartsWithItsParamsAndItsResultReachesUnity() throws Exception {
        activity.ThirdPay("9.99", "s1", "r1", "o2");

        IntentForResult started = shadowOf(activity).peekNextStartedActivityForResult();
        // The third-party request code is checked as the literal 1112.
        assertEquals(1112, started.requestCode);
        assertEquals(AldaTiaThirdPay.class.getName(), started.intent.getComponent().getClassName());
        // The params carry the app id and billing key from MyApplication, an empty uid and debug
        // mode on.
        assertEquals(String.format("NPThirdPayParams{appId=%s, apiKey=%s, itemPrice=9.99, serverId=s1, uid=, orderId=o2, "
                        + "roleId=r1, debugMode=true}", MyApplication.Instance.appid, MyApplication.Instance.base64),
                started.intent.getSerializableExtra("NPThirdPayParams").toString());
        runStartedActivity(activity);
        // A third-party failure is followed by no HideUIBlock, unlike a Google failure.
        assertEquals(List.of("PayThridFail:code=-1:message=not paid: order o2"), sentToUnity());
        // The first event is the cancel, so ThirdPay is expected to log no start event beforehand.
        assertTrue(logged("AldaTiaEvent").get(0).startsWith("logEvent EventPurchaseCancel"));
    }

    @Test
    public void gameEventRecordMapsNamesAndKeysAndPicksTheLogForm() {
        activity.gameEventRecord("{\"LOG_EVENT_NAME\":\"EVENT_GAME_QUIT\",\"PARAM_ITEM_ID\":\"gem\"}");
        activity.gameEventRecord("{\"LOG_EVENT_NAME\":\"EVENT_PURCHASE_OK\",\"EVENT_NAME_GET_STORE_COIN_COST\":\"2.5\","
                + "\"PARAM_SERVER_ID\":\"s1\"}");
        activity.gameEventRecord("{\"LOG_EVENT_NAME\":\"EVENT_PURCHASE_START\",\"EVENT_NAME_GET_STORE_COIN_COST\":\"2.5\"}");
        activity.gameEventRecord("{\"LOG_EVENT_NAME\":\"EVENT_GAME_RESUME\"}");
        activity.gameEventRecord("{\"LOG_EVENT_NAME\":\"NO_SUCH_EVENT\",\"NO_SUCH_KEY\":\"v\"}");

        // LOG_EVENT_NAME values and parameter keys are mapped to the SDK's names, and unknown ones
        // become null. The cost becomes valueToSum only when another parameter comes with it:
        // PURCHASE_OK with cost 2.5 and server s1 uses the valued form, while PURCHASE_START with
        // cost alone logs just its name.
        assertEquals(List.of("logEvent EventGameQuit Bundle[{ItemID=gem}]",
                "logEvent EventPurchaseOK valueToSum=2.5 Bundle[{ServerID=s1}]",
                "logEvent EventPurchaseStart",
                "logEvent EventGameResume",
                "logEvent null Bundle[{null=v}]"), logged("AldaTiaEvent"));
    }

    @Test
    public void stopAndRestartAreLoggedAndEveryResultReachesTheSdk() {
        // Pausing and stopping logs EventGameQuit, and restarting logs EventGameResume.
        controller.pause().stop();
        controller.restart();
        // Request code 7 belongs to no purchase of the app; the result, with RESULT_OK (-1) and
        // null data, should still be forwarded to the SDK and send nothing to Unity.
        activity.onActivityResult(7, Activity.RESULT_OK, null);

        assertEquals(List.of("logEvent EventGameQuit", "logEvent EventGameResume"), logged("AldaTiaEvent"));
        assertTrue(logged("NPPlayGameSDK").contains("onActivityResult[7, -1]"));
        assertTrue(sentToUnity().isEmpty());
    }
}
