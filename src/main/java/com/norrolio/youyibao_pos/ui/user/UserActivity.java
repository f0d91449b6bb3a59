/*
 * Shows the user centre screen and turns each tapped row into an action. A row may open another
 * screen, load a page in WebActivity through url and title extras, share text, blank the saved
 * login and close, or ask the server whether a newer app version exists. All rows reach the single
 * onClick, which picks the branch from the view id. The version check runs over HTTP; its callback
 * either stores the download data in the shared AppHolder and hands it to UpdateUtil, or shows
 * UpdateDialog. onRequestSuccess turns request id 1 into a share of userCenterDao's text.
 */
package com.norrolio.youyibao_pos.ui.user;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.error.AradException;
import com.norrolio.arad.http.HttpConfig;
import com.norrolio.arad.utils.AnimUtil;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.arad.utils.UIUtils;
import com.norrolio.youyibao_pos.AppHolder;
import com.norrolio.youyibao_pos.R;
import com.norrolio.youyibao_pos.model.UserCenterDao;
import com.norrolio.youyibao_pos.util.Constants;
import com.norrolio.youyibao_pos.util.UpdateUtil;
import com.fasterxml.jackson.databind.JsonNode;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

public class UserActivity extends ToolBarActivity implements
        View.OnClickListener {

    Context context;
    /**
     * Created during field initialisation with this activity as its argument, before onCreate has
     * run; the user_tuijian branch calls it and onRequestSuccess reads getTuijian() from it.
     */
    UserCenterDao userCenterDao = new UserCenterDao(this);
    UpdateDialog dialog;

    /**
     * Static and created when the class is initialised, so new Handler() binds it to the looper of
     * the thread doing that initialisation; the clear-cache branch posts to it from a background
     * thread so the dialog and toast code run on that looper instead.
     */
    private static Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity);
        ButterKnife.inject(this);

        // Kept so the anonymous HTTP callback can pass the activity to UpdateUtil.checkVersion.
        this.context = this;
    }

    @Override
    public boolean setupToolBarLeftButton(ImageView leftButton) {
        // The toolbar's back arrow behaves the same as the system back key.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserActivity.this.onBackPressed();
            }
        });
        return true;
    }

    @Override
    public String setupToolBarTitle() {
        return "个人中心";
    }

    @OnClick({R.id.user_info, R.id.user_position, R.id.user_about,
            R.id.user_question, R.id.user_agreement, R.id.user_service,
            R.id.version_update, R.id.user_share, R.id.user_push_switch,
            R.id.user_clear_cache, R.id.user_tuijian, R.id.user_jiekuan,
            R.id.user_sign_out, R.id.user_yijian, R.id.user_diaocha, R.id.user_paiming})
    @Override
    public void onClick(View v) {

        // Every id in the @OnClick list has a branch below, and user_push_switch reaches a branch
        // that takes no action.
        int id = v.getId();
        if (id == R.id.version_update) {
            // 检测版本
            showProgress(true);

            // showProgress(true) is undone in both onSuccess and onFailure, so the spinner is
            // cleared whether or not the request gets a reply.
            RequestParams params = new RequestParams();
            params.put("act", "update");
            params.put("type", "1");
            params.put("state", "1");
            Arad.http.get(Constants.URL, params,
                    new TextHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              String responseString) {
                            showProgress(false);

                            JsonNode json;
                            try {
                                // If handleResult throws AradException, the outer catch ends the
                                // callback silently, after the spinner has already been hidden.
                                json = new HttpConfig().handleResult(responseString);
                                // The reply holds a version object whose version and url fields
                                // are read below; when the object or a field is absent, Jackson
                                // returns null and the resulting NullPointerException is dropped
                                // by the inner catch.
                                JsonNode version = json.get("version");
                                try {
                                    // Versions compare part by part, so "1.10" is newer than
                                    // "1.9". A version name that is not a number throws and falls
                                    // into the inner catch, so no dialog appears.
                                    if (UpdateUtil.isNewer(version.get("version").asText(),
                                            Arad.app.deviceInfo.getVersionName())) {
                                        // The URL and release notes go into the AppHolder
                                        // singleton first, and checkVersion is then called with
                                        // those same stored values.
                                        AppHolder.getInstance().apkUrl = version.get("url").asText();
                                        // findValue searches the whole reply tree and takes the
                                        // first remark field it meets, so the note does not have
                                        // to sit inside the version object.
                                        AppHolder.getInstance().apkVerIntro = json.findValue("remark").asText();
                                        UpdateUtil.checkVersion(context, getSupportFragmentManager(),
                                                AppHolder.getInstance().apkUrl, AppHolder.getInstance().apkVerIntro);
                                    } else {
                                        //已经是最新版本，不需要更新
                                        dialog = new UpdateDialog().newInstance();
                                        // The new fragment is kept in the dialog field and
                                        // registered under the tag "dialog".
                                        dialog.show(getSupportFragmentManager(), "dialog");
                                    }
                                } catch (Exception e) {
                                }
                            } catch (AradException e) {

                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              String responseString, Throwable throwable) {
                            showProgress(false);
                        }
                    });
        } else if (id == R.id.user_info) {
            // 密码修改
            Intent intent = new Intent();
            // Each branch that opens a screen follows the same order: build the intent, start the
            // activity, then call AnimUtil.intentSlidIn(UserActivity.this).
            intent.setClass(this, ChangePwdActivity.class);
            startActivity(intent);
            AnimUtil.intentSlidIn(UserActivity.this);
        } else if (id == R.id.user_position) {
            Intent intent = new Intent();
            intent.setClass(this, MapActivity.class);
            startActivity(intent);
            AnimUtil.intentSlidIn(UserActivity.this);
        } else if (id == R.id.user_about) {
            Intent intent = new Intent();
            intent.setClass(this, WebActivity.class);
            // The four pabout pages differ only in the state value, from 0 to 3, and the title;
            // WebActivity loads the url extra and shows the title extra in its toolbar.
            intent.putExtra("url", Constants.URL + "?act=pabout&state=0");
            intent.putExtra("title", "关于我们");
            startActivity(intent);
            AnimUtil.intentSlidIn(UserActivity.this);
        } else if (id == R.id.user_question) {
            Intent intent = new Intent();
            intent.setClass(this, WebActivity.class);
            intent.putExtra("url", Constants.URL + "?act=pabout&state=2");
            intent.putExtra("title", "常见问题");
            startActivity(intent);
            AnimUtil.intentSlidIn(UserActivity.this);
        } else if (id == R.id.user_agreement) {
            Intent intent = new Intent();
            intent.setClass(this, WebActivity.class);
            intent.putExtra("url", Constants.URL + "?act=pabout&state=1");
            intent.putExtra("title", "用户协议");
            startActivity(intent);
            AnimUtil.intentSlidIn(UserActivity.this);
        } else if (id == R.id.user_service) {
            Intent intent = new Intent();
            intent.setClass(this, WebActivity.class);
            intent.putExtra("url", Constants.URL + "?act=pabout&state=3");
            intent.putExtra("title", "售后服务");
            startActivity(intent);
            AnimUtil.intentSlidIn(UserActivity.this);
        } else if (id == R.id.user_clear_cache) {
            // 清理缓存
            UIUtils.showProgressDialog(getSupportFragmentManager(), "正在清理...");
            // The background thread only schedules a 2500 ms delayed post on handler, so the
            // progress dialog stays up about 2.5 seconds and is then hidden on handler's looper,
            // not on the new thread.
            Runnable clearTask = new Runnable() {
                public void run() {
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            UIUtils.hideDialog(getSupportFragmentManager());
                            MessageUtils.showShortToast(UserActivity.this, "清理完成");
                        }
                    }, 2500);
                }
            };
            new Thread(clearTask).start();
        } else if (id == R.id.user_share) {
            // 发送第三方分享
            UIUtils.showShareext(UserActivity.this, "优宜宝", "优宜宝 下载地址:http://www.abc.com");
        } else if (id == R.id.user_push_switch) {
            // 推送开关不做处理
        } else if (id == R.id.user_sign_out) {
            //清除个人密码等
            Arad.preferences.putString(Constants.P_username, "");
            Arad.preferences.putString(Constants.P_password, "");
            Arad.preferences.flush();
            // RESULT_OK goes back to an activity that started this one for a result, after both
            // credential entries are cleared and flushed; finish then closes the screen.
            setResult(RESULT_OK);
            finish();

        } else if (id == R.id.user_tuijian) {
            userCenterDao.tuijian();
        } else if (id == R.id.user_jiekuan) {
            Intent intent = new Intent();
            intent.setClass(this, JiekuanActivity.class);
            startActivity(intent);
            AnimUtil.intentSlidIn(UserActivity.this);
        } else if (id == R.id.user_yijian) {
            Intent intent = new Intent();
            intent.setClass(this, FeedbackActivity.class);
            intent.putExtra("type",0);
            startActivity(intent);
            AnimUtil.intentSlidIn(UserActivity.this);
        } else if (id == R.id.user_diaocha) {
            Intent intent = new Intent();
            intent.setClass(this, WebActivity.class);
            // The page URL appends the current user's id as uid, so AppHolder.getInstance().user
            // must be set or this line throws NullPointerException. For example, id 42 gives
            // IMAGE_URL + "vote?uid=42".
            intent.putExtra("url", Constants.IMAGE_URL + "vote" +
                    "?uid=" + AppHolder.getInstance().user.getId());
            intent.putExtra("title", "调查");
            startActivity(intent);
            AnimUtil.intentSlidIn(UserActivity.this);
        } else if (id == R.id.user_paiming) {
                Intent intent = new Intent();
                intent.setClass(this, WebActivity.class);
                // Unlike the other pages, this one is built from Constants.IMAGE_URL with a fixed
                // plist/1/ path and carries no user data.
                intent.putExtra("url", Constants.IMAGE_URL +
                        "plist/1/");
                intent.putExtra("title", "商家排名");
                startActivity(intent);
                AnimUtil.intentSlidIn(UserActivity.this);
        }
    }

    /**
     * Static, because the support FragmentManager refuses to show a non-static inner fragment.
     */
    @SuppressLint("ValidFragment")
    public static class UpdateDialog extends DialogFragment {
        /**
         * Called on an existing instance, but it returns a different, newly made fragment carrying
         * an empty argument Bundle.
         */
        public UpdateDialog newInstance() {
            UpdateDialog f = new UpdateDialog();

            Bundle args = new Bundle();

            f.setArguments(args);

            return f;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // A theme of 0 lets DialogFragment choose its default theme for STYLE_NORMAL.
            setStyle(STYLE_NORMAL, 0);
        }

        @Override
        public void onResume() {
            super.onResume();

            // Runs after DialogFragment.onStart has shown the dialog, so the size set here applies
            // to the window on screen. The integer math multiplies before it divides: a 1000 px
            // wide screen gives 8000 / 9 = 888 px.
            Window window = getDialog().getWindow();

            // 宽度为屏幕的 8/9，高度不变，居中显示
            window.setLayout(Arad.app.deviceInfo.getScreenWidth() * 8 / 9, window.getAttributes().height);
            window.setGravity(Gravity.CENTER);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // Inflated with a null parent, so the layout's root layout parameters are not applied,
            // and the width comes from onResume instead.
            View viewDialog = getActivity().getLayoutInflater().inflate(
                    R.layout.version_update_none_activity, null);
            // Only the confirm area closes the dialog; dismiss() goes through the fragment, so the
            // fragment manager removes it as well.
            LinearLayout confirmView = (LinearLayout) viewDialog.findViewById(R.id.lay_out_update_confirm);
            confirmView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            builder.setView(viewDialog);
            return builder.create();
        }
    }

    @Override
    public void onRequestSuccess(int requestId) {
        // Only request id 1 is handled, by passing userCenterDao.getTuijian() to
        // UIUtils.showShareext; any other id does nothing.
        switch (requestId) {
            case 1:
                UIUtils.showShareext(UserActivity.this, "分享", userCenterDao.getTuijian());
                break;
        }
    }
}
