/*
 * Splash screen that runs two network steps at once: an update check and an optional auto-login
 * with saved credentials. Each step sets its own flag, bupdate or blogin, and then calls gotoMain,
 * which acts only once both are true, so whichever step finishes second decides where to go.
 * Results go into the AppHolder singleton. A newer apk's URL and notes are later read by
 * MainActivity, and the parsed user decides between login and home. Failed responses and parse
 * errors still set the flag, so navigation goes ahead.
 */
package com.norrolio.youyibao_pos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.norrolio.arad.Arad;
import com.norrolio.arad.error.AradException;
import com.norrolio.arad.http.HttpConfig;
import com.norrolio.arad.utils.AnimUtil;
import com.norrolio.arad.utils.JsonUtil;
import com.norrolio.arad.utils.Log;
import com.norrolio.arad.utils.StringUtils;
import com.norrolio.youyibao_pos.bean.User;
import com.norrolio.youyibao_pos.ui.user.LoginActivity;
import com.norrolio.youyibao_pos.util.Constants;
import com.norrolio.youyibao_pos.util.UpdateUtil;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonNode;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.IOException;

import org.apache.http.Header;

public class StartActivity extends Activity {

	/**
	 * Both start false. Each is set in exactly one place per path and only ever to true.
	 */
	private boolean bupdate, blogin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.start_activity);

		// 检测更新
		RequestParams params = new RequestParams();
		params.put("act", "update");
		params.put("type", "1");
		params.put("state", "1");
		Arad.http.get(Constants.URL, params, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseBody) {
				try {// 检测数据正确性
					// handleResult throws AradException on a rejected response, which skips the
					// update info but still reaches the navigation below.
					JsonNode node = new HttpConfig().handleResult(responseBody);
					JsonNode version = node.get("version");
					try {
						// Update info is stored only when the server version is newer than the
						// installed versionName. Any missing field throws, and the empty catch
						// treats that as no update.
						if (UpdateUtil.isNewer(version.get("version").asText(),
								Arad.app.deviceInfo.getVersionName())) {
							AppHolder.getInstance().apkUrl = version
									.get("url").asText();
							AppHolder.getInstance().apkVerIntro = node
									.findValue("remark").asText();
						}
					} catch (Exception e) {
					}
				} catch (AradException e) {
				}
				// Placed after both catches so that any outcome of the update check counts as
				// finished.
				bupdate = true;
				gotoMain();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseBody, Throwable error) {
				bupdate = true;
				gotoMain();
			}
		});

		// Defaults to true, so auto-login is attempted unless the preference was saved as false.
		boolean autologin = Arad.preferences.getBoolean(Constants.P_autologin,
				true);
		if (autologin) {
			autoLogin();
		} else {
			blogin = true;
			gotoMain();
		}
	}

	private void gotoMain() {
		if (bupdate && blogin) {
			// A null id means no login succeeded, either from auto-login or from an earlier
			// session held in AppHolder.
			if (AppHolder.getInstance().user.getId() == null) {
				Intent intent = new Intent(StartActivity.this,
						LoginActivity.class);
				// The extra "from" = "start" tells LoginActivity that it was opened from the
				// splash screen.
				intent.putExtra("from", "start");
				startActivity(intent);
				AnimUtil.intentSlidIn(this);
				finish();
			} else {
				// 到主页
				Intent intent = new Intent(StartActivity.this,
						MainActivity.class);
				startActivity(intent);
				AnimUtil.intentSlidIn(this);
				finish();
			}
		}
	}

	private void autoLogin() {
		// 登录中
		String name = Arad.preferences.getString(Constants.P_username, "");
		String password = Arad.preferences.getString(Constants.P_password, "");
		// Without both saved values no request is sent, and the login step is marked finished at
		// once.
		if (StringUtils.isNull(name) || StringUtils.isNull(password)) {
			blogin = true;
			gotoMain();
			return;
		}
		RequestParams params = new RequestParams();
		params.put("act", "plogin");
		params.put("username", name);
		params.put("password", password);
		Arad.http.post(Constants.URL, params, new TextHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				// 登录失败
				blogin = true;
				gotoMain();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseString) {
				try {
					Log.d(responseString);
					JsonNode node = new HttpConfig()
							.handleResult(responseString);
					// The user is replaced only if parsing succeeds. On any caught exception the
					// previous AppHolder user stays as it was.
					AppHolder.getInstance().user = JsonUtil.node2pojo(node,
							User.class);
				} catch (AradException e) {
				} catch (JsonParseException e) {
				} catch (IOException e) {
				}
				blogin = true;
				gotoMain();
			}
		});
	}
}
