/*
 * Lets the user change their password. The three fields are checked locally before the new and old
 * passwords go to ChangePWDDao. Success shows a toast, closes the screen and plays the slide-out
 * animation. Failure code "777" reports a wrong old password.
 */
package com.norrolio.youyibao_pos.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.AnimUtil;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.arad.utils.StringUtils;
import com.norrolio.youyibao_pos.R;
import com.norrolio.youyibao_pos.model.ChangePWDDao;

/**
 * 修改密码
 */
public class ChangePwdActivity extends ToolBarActivity {

    /**
     * 新密码
     */
    @InjectView(R.id.change_pwd_newpwd)
    EditText mChangePwdNewpwd;
    /**
     * 重复输入新的密码
     */
    @InjectView(R.id.change_pwd_againpwd)
    EditText mChangePwdAgainpwd;
    /**
     * 旧密码
     */
    @InjectView(R.id.change_pwd_oldpwd)
    EditText mChangePwdOldpwd;
    /**
     * Created in a field initializer, so the dao receives the activity before onCreate runs.
     */
    ChangePWDDao dao = new ChangePWDDao(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_info_activity);
        // Binds the three fields and the change_pwd_btn click that runs changePwd.
        ButterKnife.inject(this);
    }

    @OnClick(R.id.change_pwd_btn)
    public void changePwd() {
        String pwd = mChangePwdNewpwd.getText().toString();
        String apwd = mChangePwdAgainpwd.getText().toString();
        String oldpwd = mChangePwdOldpwd.getText().toString();
        if (!StringUtils.isNull(oldpwd)) {
            if (!StringUtils.isNull(pwd)) {// 密码不为空
                if (pwd.equals(apwd)) {// 密码一致
                    // The new password comes first and the old one second.
                    dao.requestChangePwd(pwd, oldpwd);
                } else {
                    MessageUtils.showShortToast(this, "密码不一致");
                }
            } else {
                MessageUtils.showShortToast(this, "密码不一致");
            }
        } else {
            // 旧密码为空
            MessageUtils.showShortToast(this, "请输入旧密码");
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        MessageUtils.showShortToast(this, "密码修改成功");
        // The screen is finished before the slide-out transition is applied.
        finish();
        AnimUtil.intentSlidOut(this);
    }

    @Override
    public void onRequestFaild(String code, String errorString) {
        // code must be non-null, since equals is called on it. Any code other than "777" shows no
        // message.
        if (code.equals("777")) {
            MessageUtils.showShortToast(this, "旧密码输入错误");
        }
        // Runs for every failure, but the screen is not finished here.
        AnimUtil.intentSlidOut(this);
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
    public String setupToolBarTitle() {
        return "修改密码";
    }
}
