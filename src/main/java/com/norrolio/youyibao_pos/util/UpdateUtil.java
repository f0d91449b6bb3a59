package com.norrolio.youyibao_pos.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentManager;

import com.norrolio.arad.utils.UIUtils;

/**
 * 版本更新
 */
public class UpdateUtil {

    /**
     * Whether version name ver is newer than verApp, comparing their dot-separated numbers in
     * turn, so "1.10" is newer than "1.9". A part that is not a number throws.
     */
    public static boolean isNewer(String ver, String verApp) {
        String[] parts = ver.split("\\."), appParts = verApp.split("\\.");
        for (int i = 0; i < Math.max(parts.length, appParts.length); i++) {
            int diff = (i < parts.length ? Integer.parseInt(parts[i]) : 0)
                    - (i < appParts.length ? Integer.parseInt(appParts[i]) : 0);
            if (diff != 0) {
                return diff > 0;
            }
        }
        return false;
    }

    /**
     * Shows the new-version dialog with its intro; confirming opens apkUrl so the apk is downloaded.
     */
    public static void checkVersion(final Context context, FragmentManager fm, final String apkUrl, String intro) {
        UIUtils.showAlertDialog(fm, "发现新版本", intro, "立即更新", "以后再说",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl));
                        context.startActivity(intent);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }
}
