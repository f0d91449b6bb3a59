/*
 * Sends either general feedback or a reply to a comment, depending on the "type" extra. Type 0,
 * the default, is titled "意见反馈" and sends with yijian. Type 1 is titled "回复" and sends with
 * commitFeedback and the "id" extra. The toolbar's submit button checks for text, starts the
 * request and shows progress. A success with request code 2 or 3 hides the progress, shows a toast
 * and closes the screen.
 */
package com.norrolio.youyibao_pos.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.arad.utils.StringUtils;
import com.norrolio.youyibao_pos.R;
import com.norrolio.youyibao_pos.model.UserCenterDao;

public class FeedbackActivity extends ToolBarActivity {
    UserCenterDao userCenterDao = new UserCenterDao(this);
    @InjectView(R.id.feedback)
    EditText mFeedback;
    int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.inject(this);
        // WOMDetailActivity passes type 1 for replies, and a missing extra leaves 0.
        type = getIntent().getIntExtra("type", 0);

    }

    @Override
    public String setupToolBarTitle() {
        // Any non-zero type, not only 1, gets the reply title.
        return type == 0 ? "意见反馈" : "回复";
    }

    @Override
    public boolean setupToolBarLeftButton(ImageView leftButton) {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        return true;
    }

    @Override
    public boolean setupToolBarRightButton(ImageView rightButton) {
        rightButton.setImageResource(R.drawable.ic_submit);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String feedback = mFeedback.getText().toString();
                // Empty text only shows the "内容不能为空" toast and sends nothing.
                if (!StringUtils.isNull(feedback)) {
                    if (type == 0) {
                        userCenterDao.yijian(feedback);
                    } else if (type == 1) {
                        // This is read at tap time. getStringExtra returns null if "id" is absent
                        // or was not put as a String.
                        String id = getIntent().getStringExtra("id");

                        userCenterDao.commitFeedback(id, feedback);
                    }
                    // Progress is shown for any type, including types other than 0 and 1 that send
                    // no request.
                    showProgress(true);
                } else {
                    MessageUtils.showShortToast(FeedbackActivity.this, "内容不能为空");
                }
            }
        });
        return true;
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        // Other request codes leave the progress visible and the screen open.
        if (requestCode == 2 || requestCode == 3) {// 反馈成功
            showProgress(false);
            MessageUtils.showShortToast(FeedbackActivity.this, "反馈成功");
            finish();
        }

    }
}
