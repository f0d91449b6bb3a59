// Stand-in for the Arad library (com.norrolio.arad): the application that fills in Arad.
package com.norrolio.arad;

import android.app.Application;

import com.loopj.android.http.AsyncHttpClient;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

public abstract class AradApplication extends Application {
    public AradApplicationConfig config;
    public DeviceInfo deviceInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        config = appConfig();
        deviceInfo = new DeviceInfo(this);
        Arad.app = this;
        Arad.http = new AsyncHttpClient();
        Arad.preferences = new Preferences(getSharedPreferences(getPackageName(), MODE_PRIVATE));
        Arad.bus = EventBus.getDefault();
        Arad.imageLoader = Picasso.with(this);
    }

    protected abstract AradApplicationConfig appConfig();
}
