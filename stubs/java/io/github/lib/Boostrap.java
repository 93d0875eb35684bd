// Stand-in for the native bootstrap that runs before Unity plays: no native library here; it logs the call.
package io.github.lib;

import android.util.Log;

public class Boostrap {
    public static void InitNativeLibBeforeUnityPlay(String filesDirPath) {
        Log.i("Boostrap", "InitNativeLibBeforeUnityPlay " + filesDirPath);
    }
}
