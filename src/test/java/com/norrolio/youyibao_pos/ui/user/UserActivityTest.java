/*
 * Robolectric tests for the user screen and the screens it opens: password change, map relocation,
 * web pages, version check, share and recommend, cache clearing, settlements, feedback and
 * sign-out. Each test logs in, starts UserActivity through user(), drives its views and checks the
 * UI against the server, queried through api for the demo merchant with id 1. The password and map
 * tests change server data, and the password test restores its change at the end.
 */
package com.norrolio.youyibao_pos.ui.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.norrolio.arad.Arad;
import com.norrolio.youyibao_pos.AppHolder;
import com.norrolio.youyibao_pos.AppTest;
import com.norrolio.youyibao_pos.MainActivity;
import com.norrolio.youyibao_pos.R;
import com.norrolio.youyibao_pos.util.Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserActivityTest extends AppTest {

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static UserActivity user() {
        login();
        return start(UserActivity.class);
    }

    /**
     * Logging in again as demo/123456 returns the merchant record, which is used to read its id
     * and its map coordinates after a change.
     */
    private static JsonNode merchant() throws Exception {
        return api("act=plogin&username=demo&password=123456");
    }

    @Test
    public void changePasswordChecksFieldsThenStoresTheNewPassword() throws Exception {
        UserActivity user = user();
        ChangePwdActivity change = open(user, R.id.user_info, ChangePwdActivity.class);
        // Each row holds the old, new and repeated password, followed by the toast expected; an
        // empty new password with an empty repeat gives 密码不一致, not a message of its own.
        String[][] cases = {{"", "654321", "654321", "请输入旧密码"}, {"123456", "", "", "密码不一致"},
                {"123456", "654321", "654322", "密码不一致"}, {"wrong", "654321", "654321", "旧密码输入错误"}};
        for (String[] c : cases) {
            type(change, R.id.change_pwd_oldpwd, c[0]);
            type(change, R.id.change_pwd_newpwd, c[1]);
            type(change, R.id.change_pwd_againpwd, c[2]);
            change.findViewById(R.id.change_pwd_btn).performClick();
            waitFor(() -> c[3].equals(toast()));
            // Cases 2 and 3 expect the same text, so without this reset the wait for case 3 would
            // pass on the toast left by case 2.
            ShadowToast.reset();
        }
        // None of the refused cases changed the password, since demo/123456 still logs in.
        assertEquals("1", merchant().get("id").asText());

        // Only the old field is retyped, because new and repeat still hold 654321 from the last
        // case.
        type(change, R.id.change_pwd_oldpwd, "123456");
        change.findViewById(R.id.change_pwd_btn).performClick();
        waitFor(change::isFinishing);
        assertEquals("密码修改成功", toast());
        assertEquals("1", api("act=plogin&username=demo&password=654321").get("id").asText());
        // Sets the password back to 123456, which merchant() and the login tests depend on.
        api("act=updatePwd&id=1&oldpwd=654321&npwd=123456");
    }

    @Test
    public void longPressOnTheMapMovesTheMerchant() throws Exception {
        UserActivity user = user();
        MapActivity map = open(user, R.id.user_position, MapActivity.class);
        View view = map.findViewById(R.id.bmapView);
        // The press point is 32 px right of the view's centre and 16 px above it.
        float x = view.getWidth() / 2f + 32, y = view.getHeight() / 2f - 16;
        // The down and up events, one looper second apart and stamped 0 and 1000 ms, make a long
        // press at one point.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> "位置更改成功".equals(toast()));
        // the map is centred on the merchant's marker, 0.02 degrees across
        double step = 0.02 / view.getWidth(), mapx = merchant().get("mapx").asDouble();
        // Screen y grows downward, so the 16 px upward offset adds 16 steps to mapx and the 32 px
        // rightward offset adds 32 steps to mapy; on a 400 px wide view a step would be 0.00005,
        // giving 39.915 + 0.0008.
        assertEquals(39.915 + 16 * step, mapx, 1e-9);
        assertEquals(116.404 + 32 * step, merchant().get("mapy").asDouble(), 1e-9);
        // The app's cached user must hold exactly the mapx the server stored.
        assertEquals(mapx, AppHolder.getInstance().user.getMapx(), 0);
    }

    @Test
    public void pageRowsLoadTheServersPages() throws Exception {
        UserActivity user = user();
        int[] rows = {R.id.user_about, R.id.user_question, R.id.user_agreement, R.id.user_service,
                R.id.user_diaocha, R.id.user_paiming};
        String[] titles = {"关于我们", "常见问题", "用户协议", "售后服务", "调查", "商家排名"};
        // The four info pages share one server URL and differ only in state, which does not follow
        // row order: about 0, question 2, agreement 1, service 3.
        String page = Constants.URL + "?act=pabout&state=";
        String[] urls = {page + 0, page + 2, page + 1, page + 3, Constants.IMAGE_URL + "vote?uid=1", Constants.IMAGE_URL + "plist/1/"};
        for (int i = 0; i < rows.length; i++) {
            user.findViewById(rows[i]).performClick();
            WebActivity web = next(user, WebActivity.class);
            assertEquals(urls[i], web.getIntent().getStringExtra("url"));
            assertEquals(urls[i], shadowOf(web.mSettingWebview).getLastLoadedUrl());
            assertEquals(titles[i], text(web.findViewById(R.id.toolbar_title)));
            // Each URL is also fetched over the network and must answer 200.
            assertEquals(200, ((HttpURLConnection) new URL(urls[i]).openConnection()).getResponseCode());
        }
    }

    @Test
    public void versionCheckShowsNewestOrUpdateDialog() throws Exception {
        UserActivity user = user();
        user.findViewById(R.id.version_update).performClick();
        // The first click runs with the real version name and yields an UpdateDialog fragment
        // under the tag dialog.
        waitFor(() -> user.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        assertTrue(user.getSupportFragmentManager().findFragmentByTag("dialog") instanceof UserActivity.UpdateDialog);

        // Lowering the package's versionName to 0.9 makes the second click show an AlertDialog
        // titled 发现新版本, with the server's remark, and store the server's url in AppHolder.apkUrl.
        shadowOf(user.getPackageManager()).getInternalMutablePackageInfo(user.getPackageName()).versionName = "0.9";
        user.findViewById(R.id.version_update).performClick();
        AlertDialog[] update = new AlertDialog[1];
        // The one-element array lets the lambda pass the dialog out, since a lambda can capture
        // only effectively final locals.
        waitFor(() -> (update[0] = ShadowAlertDialog.getLatestAlertDialog()) != null
                && "发现新版本".equals(String.valueOf(shadowOf(update[0]).getTitle())));
        JsonNode version = api("act=update").get("version");
        assertEquals(version.get("remark").asText(), shadowOf(update[0]).getMessage().toString());
        assertEquals(version.get("url").asText(), AppHolder.getInstance().apkUrl);
    }

    @Test
    public void shareRecommendAndClearCache() throws Exception {
        UserActivity user = user();
        user.findViewById(R.id.user_share).performClick();
        Intent share = shadowOf(user).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("优宜宝 下载地址:http://www.abc.com", share.getStringExtra(Intent.EXTRA_TEXT));
        settle(); // ButterKnife drops clicks until the next main-loop turn

        user.findViewById(R.id.user_tuijian).performClick();
        Intent[] chooser = new Intent[1];
        // Recommend is waited for, unlike share, and its text must equal the server's recom
        // content.
        waitFor(() -> (chooser[0] = shadowOf(user).getNextStartedActivity()) != null);
        Intent recommend = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, recommend.getAction());
        assertEquals(api("act=recom&id=1").get("content").asText(), recommend.getStringExtra(Intent.EXTRA_TEXT));

        user.findViewById(R.id.user_clear_cache).performClick();
        // Each poll advances the main looper by 500 ms, so a toast posted after a delay can still
        // appear.
        waitFor(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            return "清理完成".equals(toast());
        });
    }

    @Test
    public void settlementsListAndFeedbackIsSent() throws Exception {
        UserActivity user = user();
        JiekuanActivity settlements = open(user, R.id.user_jiekuan, JiekuanActivity.class);
        JsonNode server = api("act=settles&id=1");
        ViewGroup list = (ViewGroup) settlements.findViewById(R.id.jiekuan_listview);
        // Rows appear once the settles response arrives, and the list is read as a plain ViewGroup
        // with one child per dataList entry.
        waitFor(() -> list.getChildCount() > 0);
        // The total is ￥ followed by the double's Java text, so a money value of 100 shows as
        // ￥100.0.
        assertEquals("￥" + server.get("money").asDouble(), text(settlements.findViewById(R.id.jiekuan_price)));
        assertEquals(server.get("dataList").size(), list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            JsonNode s = server.get("dataList").get(i);
            View row = list.getChildAt(i);
            assertEquals(s.get("createtime").asText(), text(row.findViewById(R.id.item_jk_date)));
            assertEquals(s.get("state").asText(), text(row.findViewById(R.id.item_jk_status)));
            assertEquals(s.get("money").asText() + "元", text(row.findViewById(R.id.item_jk_price)));
        }

        FeedbackActivity feedback = open(user, R.id.user_yijian, FeedbackActivity.class);
        assertEquals("意见反馈", text(feedback.findViewById(R.id.toolbar_title)));
        // The toolbar's right button submits, and with nothing typed it toasts 内容不能为空 at once,
        // without a wait.
        feedback.findViewById(R.id.toolbar_rightbtn).performClick();
        assertEquals("内容不能为空", toast());
        type(feedback, R.id.feedback, "希望增加导出功能");
        feedback.findViewById(R.id.toolbar_rightbtn).performClick();
        waitFor(feedback::isFinishing);
        assertEquals("反馈成功", toast());
    }

    @Test
    public void signOutClearsSavedLoginAndReturnsToLogin() {
        login();
        Arad.preferences.putString(Constants.P_username, "demo");
        Arad.preferences.putString(Constants.P_password, "123456");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.main_btn5).performClick();
        // The request is peeked rather than taken, so next can still open UserActivity, and it is
        // kept to hand the result back against the same request.
        Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
        UserActivity user = next(main, UserActivity.class);
        user.findViewById(R.id.user_sign_out).performClick();
        assertTrue(user.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(user).getResultCode());
        // The default x tells an empty stored string apart from a missing key, so both credentials
        // must be stored as empty strings.
        assertEquals("", Arad.preferences.getString(Constants.P_username, "x"));
        assertEquals("", Arad.preferences.getString(Constants.P_password, "x"));
        // Handing RESULT_OK back to MainActivity makes it open LoginActivity and finish.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        next(main, LoginActivity.class);
        assertTrue(main.isFinishing());
    }
}
