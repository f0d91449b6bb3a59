package com.google.zxing;

// Stand-in for the InactivityTimer of zxing's capture screen: finishes the activity after five
// minutes without onActivity().

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class InactivityTimer {

    private static final long DELAY_MS = 5 * 60 * 1000L;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finisher;

    public InactivityTimer(final Activity activity) {
        finisher = new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        };
    }

    public void onActivity() {
        cancel();
        handler.postDelayed(finisher, DELAY_MS);
    }

    public void cancel() {
        handler.removeCallbacks(finisher);
    }
}
