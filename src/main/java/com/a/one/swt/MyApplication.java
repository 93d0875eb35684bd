package com.a.one.swt;

import android.app.Application;

/**
 * The application named in the manifest. Holds the app id and the billing key (base64), both read
 * from strings.xml, for MainActivity's payments and rating dialog.
 */
public class MyApplication extends Application {
    public static MyApplication Instance;
    public String appid;
    public String base64;

    @Override
    public void onCreate() {
        super.onCreate();
        Instance = this;
        appid = getString(R.string.appid);
        base64 = getString(R.string.base64);
    }
}
