/*
 * Checks what MainActivity's start-up leaves behind. That covers the ids MyApplication read, the
 * static instance and context, the crash handler, the calls made to the native library, the SDK
 * and the event logger, and the permission request, which depends on whether storage is already
 * granted. It also checks that the crash handler logs an exception and hands it on to the handler
 * before it, and that each tool-list command has its own code.
 */
package com.a.one.swt;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.a.one.swt.UnityHostExample.logged;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.aldatia.toollist_three.tool.ToolListCommandType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startSetsUpTheAppAndAsksForStorage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The values of R.string.appid and R.string.base64, read in MyApplication.onCreate.
        assertEquals("REPLACE_WITH_APP_ID", MyApplication.Instance.appid);
        assertEquals("REPLACE_WITH_BILLING_BASE64_KEY", MyApplication.Instance.base64);
        assertSame(activity, MainActivity.GetInstance());
        assertSame(activity.getApplicationContext(), MainActivity.getContext());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        // The native library is set up with the activity's files directory, under the tag as
        // spelt.
        assertEquals(List.of("InitNativeLibBeforeUnityPlay " + activity.getFilesDir().getPath()), logged("Boostrap"));
        assertEquals(List.of("setDebugMode true"), logged("NPGameLog"));
        // Setup makes exactly these two SDK calls, both registering listeners.
        assertEquals(List.of("setPlayGameServiceListener[]", "setToollistVIPListener[]"), logged("NPPlayGameSDK"));
        assertEquals(List.of("activateApp com.a.one.swt"), logged("AppEventsLogger"));
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(102, request.requestCode);
        // Without storage granted, one request with code 102 asks for location and storage
        // together, in this order.
        assertArrayEquals(new String[] {ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION, READ_EXTERNAL_STORAGE,
                WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // Reports false while storage is not granted.
        assertFalse(activity.checkPermission());
    }

    @Test
    public void startWithStorageGrantedAsksForNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // With both storage permissions granted, no request is made at all, even though location
        // was never granted.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(activity.checkPermission());
    }

    @Test
    public void crashHandlerLogsAnUncaughtExceptionAndHandsItOn() {
        List<Throwable> handedOn = new ArrayList<>();
        // Becomes the handler that CrashHandler finds already in place and hands exceptions on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn.add(ex));
        Robolectric.buildActivity(MainActivity.class).setup();
        // A second activity must not hand the exception to the crash handler itself.
        Robolectric.buildActivity(MainActivity.class).setup();
        RuntimeException crash = new RuntimeException("boom");

        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

        // Handed on exactly once, as the same object.
        assertEquals(List.of(crash), handedOn);
        assertSame(crash, ShadowLog.getLogsForTag("CrashHandler").get(0).throwable);
    }

    @Test
    public void eachToolListCommandHasItsOwnCode() {
        Set<Integer> codes = new HashSet<>();
        for (ToolListCommandType type : ToolListCommandType.values()) {
            codes.add(type.getIntValue());
        }
        // The set keeps one entry per distinct code, so its size matches the number of constants
        // only if no two share a code.
        assertEquals(ToolListCommandType.values().length, codes.size());
    }
}
