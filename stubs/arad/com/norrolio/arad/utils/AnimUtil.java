// Stand-in for the Arad library (com.norrolio.arad): screen change transitions.
package com.norrolio.arad.utils;

import android.app.Activity;

public class AnimUtil {
    /** After startActivity: the new screen slides in. */
    public static void intentSlidIn(Activity activity) {
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
    }

    /** After finish: the closing screen slides out. */
    public static void intentSlidOut(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
    }
}
