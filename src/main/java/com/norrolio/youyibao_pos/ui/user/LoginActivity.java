/*
 * Login screen where the button checks that the name and password are both non-empty and hands
 * them to UserDao. The dao's callback then either opens MainActivity or shows the error message.
 * The auto-login checkbox is loaded from Arad.preferences and written straight back to it, and on
 * success the entered name and password are saved there too. A progress dialog covers the wait
 * between the request and either callback, and both callbacks close it.
 */
package com.norrolio.youyibao_pos.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.AnimUtil;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.arad.utils.StringUtils;
import com.norrolio.arad.utils.UIUtils;
import com.norrolio.youyibao_pos.MainActivity;
import com.norrolio.youyibao_pos.R;
import com.norrolio.youyibao_pos.model.UserDao;
import com.norrolio.youyibao_pos.util.Constants;

public class LoginActivity extends ToolBarActivity implements View.OnClickListener {


    private ImageView loginLogo;
    private LinearLayout loginLl;
    private EditText loginName;
    private EditText loginPassword;
    private Button loginBtn;
    private TextView loginFindPassword;
    private CheckBox loginAutologin;

    /**
     * Needs the layout from setContentView to be in place already, since every lookup here goes
     * through findViewById.
     */
    private void assignViews() {
        loginLogo = (ImageView) findViewById(R.id.login_logo);
        loginLl = (LinearLayout) findViewById(R.id.login_ll);
        loginName = (EditText) findViewById(R.id.login_name);
        loginPassword = (EditText) findViewById(R.id.login_password);
        loginBtn = (Button) findViewById(R.id.login_btn);
        loginFindPassword = (TextView) findViewById(R.id.login_find_password);
        loginAutologin = (CheckBox) findViewById(R.id.login_autologin);

        loginBtn.setOnClickListener(this);
        loginFindPassword.setOnClickListener(this);

        //init checkbox status
        boolean autologin = Arad.preferences.getBoolean(Constants.P_autologin, true);
        // An unset preference counts as checked, so a first launch starts with auto-login on.
        loginAutologin.setChecked(autologin);
        loginAutologin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is saved and flushed at once, whether or not a login follows.
                Arad.preferences.putBoolean(Constants.P_autologin, isChecked);
                Arad.preferences.flush();
            }
        });
    }

    private UserDao dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);

        assignViews();
        dao = new UserDao(this);
    }

    @Override
    public void onClick(View v) {
        if (v == loginBtn) {
            String name = loginName.getText().toString();
            String password = loginPassword.getText().toString();
            // Both fields are checked before any request, so an empty entry shows a toast and no
            // dialog or network call happens.
            if (StringUtils.isNull(name) || StringUtils.isNull(password)) {
                MessageUtils.showShortToast(this, "用户名或密码不能为空");
                return;
            }

            // The dialog opened here is closed by onRequestSuccess or onRequestFaild.
            UIUtils.showProgressDialog(getSupportFragmentManager(), "正在登陆");
            dao.login(name, password);
        } else if (v == loginFindPassword) {
            Intent intent = new Intent();
            intent.setClass(LoginActivity.this, FindPW_1_Activity.class);
            startActivity(intent);
            AnimUtil.intentSlidIn(this);
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "登录";
    }


    @Override
    public void onRequestSuccess(int requestCode) {
        // requestCode is not checked, so any success reported by the dao leads to the main screen.
        UIUtils.hideDialog(getSupportFragmentManager());
        // The values are read from the fields as they are now, not as they were when the request
        // was sent.
        Arad.preferences.putString(Constants.P_username, loginName.getText().toString());
        Arad.preferences.putString(Constants.P_password, loginPassword.getText().toString());
        Arad.preferences.flush();

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        AnimUtil.intentSlidIn(this);
        // finish removes the login screen, so pressing Back from MainActivity does not return
        // here.
        finish();
    }

    @Override
    public void onRequestFaild(String errorCode, String errorMessage) {
        UIUtils.hideDialog(getSupportFragmentManager());
        MessageUtils.showShortToast(this, errorMessage);
    }

}
