/*
 * Runs the home screen. On creation it offers an update if an apk URL is already stored, asks
 * MainDao for the home data and registers on the Arad bus. When request 0 succeeds,
 * onRequestSuccess sets the unread-notice badge and turns the sales list into axis labels and
 * pixel coordinates for the LineView chart. Each button opens another screen, some with extras.
 * The user screen is started for a result so that a RESULT_OK return sends the app back to login,
 * and NoticeEvent posts keep the badge current until onDestroy unregisters.
 */
package com.norrolio.youyibao_pos;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.AnimUtil;
import com.norrolio.arad.widget.LineView;
import com.norrolio.youyibao_pos.event.NoticeEvent;
import com.norrolio.youyibao_pos.model.MainDao;
import com.norrolio.youyibao_pos.ui.opencard.OpenActivity;
import com.norrolio.youyibao_pos.ui.other.ReportActivity;
import com.norrolio.youyibao_pos.ui.other.WOMActivity;
import com.norrolio.youyibao_pos.ui.record.RecordActivity;
import com.norrolio.youyibao_pos.ui.user.LoginActivity;
import com.norrolio.youyibao_pos.ui.user.UserActivity;
import com.norrolio.youyibao_pos.ui.verify.CardCaptureActivity;
import com.norrolio.youyibao_pos.util.UpdateUtil;

public class MainActivity extends ToolBarActivity implements View.OnClickListener {

    @InjectView(R.id.actionbar_notice_icon)
    ImageView mActionbarNoticeIcon;
    @InjectView(R.id.actionbar_notice_num)
    TextView mActionbarNoticeNum;
    @InjectView(R.id.toolbar_notice)
    RelativeLayout mToolbarNotice;
    @InjectView(R.id.main_line)
    LineView mainLine;

    /**
     * Built with the activity itself; its notice count, sales list and message flag are read only
     * after request code 0 reports success.
     */
    private MainDao mainDao = new MainDao(this);
    /**
     * Taken from the home data and passed unchanged to WOMActivity as the "isMessage" extra, so it
     * stays null if button 3 is tapped before request 0 succeeds.
     */
    private String isMessage;
    /**
     * Full display width in pixels; the chart spreads its points across this width, less a margin
     * on each side.
     */
    private int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        ButterKnife.inject(this);
        mToolbarNotice.setVisibility(View.VISIBLE);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

        // StartActivity sets apkUrl only when the server reports a version newer than the
        // installed one, so a non-null value means an update is on offer.
        if (AppHolder.getInstance().apkUrl != null) {
            UpdateUtil.checkVersion(this, getSupportFragmentManager(),
                    AppHolder.getInstance().apkUrl, AppHolder.getInstance().apkVerIntro);
        }
        // 请求主页数据
        mainDao.requestData();
        // Registering lets onEvent(NoticeEvent) update the badge; the matching unregister is in
        // onDestroy.
        Arad.bus.register(this);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        if (requestCode == 0) {
            // A zero count hides only the number. The icon's visibility is left as it was.
            if (mainDao.getNotice() > 0) {
                mActionbarNoticeNum.setText(mainDao.getNotice() + "");
                mActionbarNoticeNum.setVisibility(View.VISIBLE);
                mActionbarNoticeIcon.setVisibility(View.VISIBLE);
            } else {
                mActionbarNoticeNum.setVisibility(View.GONE);
            }

            int size = mainDao.getSalesList().size();
            isMessage = mainDao.getIsMessage();

            if (size > 0) {
                // 设置数据
                int maxSales = mainDao.getMaxSales().getData();
                int minSales = mainDao.getMinSales().getData();
                // Integer division gives four labels starting at min. Example: min 10 and max 100
                // give step 30 and the labels 10, 40, 70, 100. With max 101 the step is still 30,
                // so the top label stays at 100, just below max.
                int stepSales = (maxSales - minSales) / 3;

                String[] labelY = new String[4];
                for (int i = 0; i < 4; i++) {
                    labelY[i] = String.valueOf(minSales + stepSales * i);
                }

                String[] labelX = new String[size];
                for (int i = 0; i < size; i++) {
                    labelX[i] = mainDao.getSalesList().get(i).getDay() + "";
                }
                mainLine.setXlabel(labelX);
                mainLine.setYlabel(labelY);

                float margin = 40;
                // Horizontal gap between points. Math.max keeps a single point from dividing by
                // zero. Example: width 1080 and 7 days give (1080 - 80) / 6 ≈ 166.7 px.
                float lineWidth = (screenWidth - margin * 2) / Math.max(size - 1, 1);

                float[] dataX = new float[size];
                for (int i = 0; i < size; i++) {
                    dataX[i] = margin + lineWidth * i;
                }

                float height = mainLine.getHeight();
                // Pixels per sales unit across the drawable height. Math.max keeps equal min and
                // max from dividing by zero.
                float perY = (height - margin * 2) / Math.max(maxSales - minSales, 1);
                float[] dataY = new float[size];
                for (int i = 0; i < size; i++) {
                    // Screen y grows downward, so values are subtracted from a baseline of height
                    // - 50. Example: height 400, min 10, max 100 gives perY = 320 / 90 ≈ 3.56, so
                    // a sale of 55 lands at 350 - 45 × 3.56 ≈ 190.
                    dataY[i] = height - margin - margin / 4
                            - (mainDao.getSalesList().get(i).getData() - minSales) * perY;
                }

                mainLine.setDataX(dataX);
                mainLine.setDataY(dataY);
                mainLine.startAnimation();
            }
        }
    }

    @OnClick({R.id.main_btn1, R.id.main_btn2, R.id.main_btn3, R.id.main_btn4,
            R.id.main_btn5, R.id.main_btn6, R.id.main_btn7, R.id.main_btn8,
            R.id.main_btn9, R.id.toolbar_notice})
    @Override
    public void onClick(View view) {
        // One Intent serves every case. Only its target and extras differ per button.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.main_btn1:
                intent.setClass(this, CardCaptureActivity.class);
                startActivity(intent);
                break;
            case R.id.main_btn2:
                intent.setClass(this, RecordActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.main_btn3:
                intent.setClass(this, WOMActivity.class);
                intent.putExtra("isMessage", isMessage);
                startActivity(intent);
                break;
            case R.id.main_btn4:
                intent.setClass(this, OpenActivity.class);
                startActivity(intent);
                break;
            case R.id.main_btn5:
                intent.setClass(this, UserActivity.class);
                // Request code 0 is the one onActivityResult checks to decide on logout.
                startActivityForResult(intent, 0);
                break;
            case R.id.main_btn6:
                intent.setClass(this, ReportActivity.class);
                intent.putExtra("state", "day");
                startActivity(intent);
                break;
            case R.id.main_btn7:
                intent.setClass(this, RecordActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.main_btn8:
                intent.setClass(this, RecordActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.main_btn9:
                intent.setClass(this, ReportActivity.class);
                intent.putExtra("state", "month");
                startActivity(intent);
                break;
            case R.id.toolbar_notice:
                intent.setClass(this, NoticeListActivity.class);
                startActivity(intent);
                break;
        }
        // Runs after every click, once the new screen has been started, so the slide transition
        // applies to it.
        AnimUtil.intentSlidIn(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 0) {// 用户页返回 RESULT_OK 时回到登录页
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            // Finishing removes the home screen so that back from login cannot return to it.
            finish();
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "优宜宝";
    }

    /**
     * Receives the unread count that NoticeDetailActivity posts after a detail loads. Unlike
     * onRequestSuccess, it never changes the icon's visibility.
     */
    public void onEvent(NoticeEvent event) {
        if (event.getNoticeUnRead() > 0) {
            mActionbarNoticeNum.setText(event.getNoticeUnRead() + "");
            mActionbarNoticeNum.setVisibility(View.VISIBLE);
        } else {
            mActionbarNoticeNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Arad.bus.unregister(this);
    }

}
