package com.a.one.swt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays Unity's part, and no more: Robolectric creates MainActivity as Android does, then each call
 * of -Dunity.calls="Method arg arg; Method arg" is made on MainActivity.GetInstance() by name, as
 * Unity's C# does. An Activity parameter gets the activity and takes no argument from the text.
 * Kept out of the normal test run: mvn -B test -Dtest=UnityHostExample -Dunity.calls="..."
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = MainActivity.GetInstance();
        for (String call : System.getProperty("unity.calls", "").split(";")) {
            if (call.isBlank()) {
                continue;
            }
            String[] words = call.trim().split("\\s+");
            Method method = find(words[0], words.length - 1);
            Class<?>[] types = method.getParameterTypes();
            Object[] args = new Object[types.length];
            int next = 1;
            for (int i = 0; i < types.length; i++) {
                if (types[i] == Activity.class) {
                    args[i] = activity;
                } else if (types[i] == int.class) {
                    args[i] = Integer.parseInt(words[next++]);
                } else if (types[i] == boolean.class) {
                    args[i] = Boolean.parseBoolean(words[next++]);
                } else {
                    args[i] = words[next++];
                }
            }
            System.out.println("Unity calls " + call.trim());
            Object result = method.invoke(activity, args);
            if (method.getReturnType() != void.class) {
                System.out.println(words[0] + " returned " + result);
            }
            runStartedActivity(activity);
        }
    }

    private static Method find(String name, int textArguments) {
        for (Method method : MainActivity.class.getMethods()) {
            int wanted = 0;
            for (Class<?> type : method.getParameterTypes()) {
                wanted += type == Activity.class ? 0 : 1;
            }
            if (method.getName().equals(name) && wanted == textArguments) {
                return method;
            }
        }
        throw new IllegalArgumentException("MainActivity has no public " + name + " taking " + textArguments + " arguments");
    }

    /** Runs each activity that the host started for a result and hands its result back, as Android would. */
    static void runStartedActivity(Activity host) throws ClassNotFoundException {
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(host).getNextStartedActivityForResult()) != null) {
            // The permission request is started for a result too; it names no activity of the app.
            if (started.intent.getComponent() == null) {
                continue;
            }
            Class<? extends Activity> target = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
            ShadowActivity finished = shadowOf(Robolectric.buildActivity(target, started.intent).setup().get());
            shadowOf(host).receiveResult(started.intent, finished.getResultCode(), finished.getResultIntent());
        }
    }

    /** What was logged under the tag, in order: for a stand-in, the calls that reached it. */
    static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The texts that reached Unity's SdkPluginLayer.AndroidCallBack, in order; another target shows whole. */
    static List<String> sentToUnity() {
        String callback = "SdkPluginLayer.AndroidCallBack: ";
        List<String> texts = new ArrayList<>();
        for (String message : logged("UnityPlayer")) {
            texts.add(message.startsWith(callback) ? message.substring(callback.length()) : message);
        }
        return texts;
    }
}
