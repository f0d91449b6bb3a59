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
