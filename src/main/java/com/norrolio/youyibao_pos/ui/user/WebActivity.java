/*
 * Shows one web page in a WebView, taking the page address and the toolbar title from the url and
 * title intent extras. The two view fields must be injected before onCreate configures the
 * WebView. The page loads last, after both clients are attached, so the first load already reports
 * progress and keeps link clicks inside this view.
 */
package com.norrolio.youyibao_pos.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.youyibao_pos.R;

public class WebActivity extends ToolBarActivity {

    @InjectView(R.id.setting_progressbar)
    ProgressBar mSettingProgressbar;
    @InjectView(R.id.setting_webview)
    WebView mSettingWebview;

    private String url;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity);
        ButterKnife.inject(this);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        mSettingWebview.getSettings().setJavaScriptEnabled(true);
        mSettingWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mSettingWebview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden, and setProgress still runs afterwards, so the bar's
                // value ends at 100.
                if (newProgress == 100) {
                    mSettingProgressbar.setVisibility(View.GONE);
                }
                mSettingProgressbar.setProgress(newProgress);
            }

        });
        mSettingWebview.loadUrl(url);
    }

    @Override
    public boolean setupToolBarLeftButton(ImageView leftButton) {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.this.onBackPressed();
            }
        });
        return true;
    }

    @Override
    public String setupToolBarTitle() {
        // Returns the title extra as read in onCreate; getStringExtra gives null when the caller
        // set none.
        return title;
    }
}
