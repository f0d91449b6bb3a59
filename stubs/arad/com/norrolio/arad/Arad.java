// Stand-in for the Arad library (com.norrolio.arad): the shared objects an AradApplication sets up.
package com.norrolio.arad;

import com.loopj.android.http.AsyncHttpClient;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

public class Arad {
    public static AradApplication app;
    public static AsyncHttpClient http;
    public static Preferences preferences;
    public static EventBus bus;
    public static Picasso imageLoader;
}
