package com.baidu.mapapi;

// Stand-in for the Baidu map SDK's SDKInitializer (the SDK is not served by any registry).
// It keeps the application context, from which BitmapDescriptorFactory loads resources.

import android.content.Context;

public class SDKInitializer {

    private static Context context;

    public static void initialize(Context c) {
        context = c.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
