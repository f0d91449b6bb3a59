// Stand-in for the Arad library (com.norrolio.arad): an activity with the shared toolbar layout.
package com.norrolio.arad.base;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolio.arad.R;
import com.norrolio.arad.http.INetResult;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.arad.utils.UIUtils;

/**
 * After onCreate (so fields set after setContentView count) the toolbar becomes the support
 * action bar and the setupToolBar* methods fill its title and buttons. A button is shown only
 * when its setup returns true.
 */
public class ToolBarActivity extends ActionBarActivity implements INetResult {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        TextView title = (TextView) findViewById(R.id.toolbar_title);
        if (title != null && setupToolBarTitle() != null) {
            title.setText(setupToolBarTitle());
        }
        ImageView leftButton = (ImageView) findViewById(R.id.toolbar_leftbtn);
        if (leftButton != null && setupToolBarLeftButton(leftButton)) {
            leftButton.setVisibility(View.VISIBLE);
        }
        ImageView rightButton = (ImageView) findViewById(R.id.toolbar_rightbtn);
        if (rightButton != null && setupToolBarRightButton(rightButton)) {
            rightButton.setVisibility(View.VISIBLE);
        }
    }

    protected String setupToolBarTitle() {
        return null;
    }

    protected boolean setupToolBarLeftButton(ImageView leftButton) {
        return false;
    }

    protected boolean setupToolBarRightButton(ImageView rightButton) {
        return false;
    }

    /** Shows or hides the progress dialog. */
    public void showProgress(boolean show) {
        if (show) {
            UIUtils.showProgressDialog(getSupportFragmentManager(), getString(R.string.progress));
        } else {
            UIUtils.hideDialog(getSupportFragmentManager());
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
    }

    @Override
    public void onRequestFaild(String code, String message) {
        MessageUtils.showShortToast(this, message);
    }

    @Override
    public void onNoConnect() {
        MessageUtils.showShortToast(this, "无网络连接");
    }
}
