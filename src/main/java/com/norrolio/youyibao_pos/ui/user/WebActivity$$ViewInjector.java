/*
 * Fills WebActivity's progress bar and web view fields from the layout in inject, failing if
 * either id is missing. reset sets both back to null so the activity no longer holds the views.
 */
package com.norrolio.youyibao_pos.ui.user;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.norrolio.youyibao_pos.R;

public class WebActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WebActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.setting_progressbar, "field 'mSettingProgressbar'");
    target.mSettingProgressbar = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.setting_webview, "field 'mSettingWebview'");
    target.mSettingWebview = (WebView) view;
  }

  public static void reset(WebActivity target) {
    target.mSettingProgressbar = null;
    target.mSettingWebview = null;
  }
}
