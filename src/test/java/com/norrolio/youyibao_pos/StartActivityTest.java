package com.norrolio.youyibao_pos;

import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.error.AradException;
import com.norrolio.arad.http.HttpConfig;
import com.norrolio.arad.http.INetResult;
import com.norrolio.youyibao_pos.model.NoticeDao;
import com.norrolio.youyibao_pos.ui.user.LoginActivity;
import com.norrolio.youyibao_pos.util.Constants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Scanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class StartActivityTest extends AppTest {

    private static void saveLogin(String name, String password, boolean autoLogin) {
        Arad.preferences.putString(Constants.P_username, name);
        Arad.preferences.putString(Constants.P_password, password);
        Arad.preferences.putBoolean(Constants.P_autologin, autoLogin);
        Arad.preferences.flush();
    }

    @Test
    public void opensLoginWithoutUsableSavedLogin() {
        next(start(StartActivity.class), LoginActivity.class);
        saveLogin("demo", "123456", false);
        next(start(StartActivity.class), LoginActivity.class);
        saveLogin("demo", "wrong", true);
        next(start(StartActivity.class), LoginActivity.class);
        assertNull(AppHolder.getInstance().user.getId());
    }

    @Test
    public void savedLoginOpensMainWithUpdateDialogWhenServerIsNewer() throws Exception {
        saveLogin("demo", "123456", true);
        MainActivity main = next(start(StartActivity.class), MainActivity.class);
        assertEquals("1", AppHolder.getInstance().user.getId());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("arad_alert"));

        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(pkg).versionName = "0.9";
        main = next(start(StartActivity.class), MainActivity.class);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("arad_alert");
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(api("act=update").get("version").get("remark").asText(),
                ((TextView) dialog.getDialog().findViewById(android.R.id.message)).getText().toString());
    }

    private static String fetch(String query) throws Exception {
        try (InputStream in = new URL(Constants.URL + "?" + query).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void onlyStatus200PassesBothHttpConfigs() throws Exception {
        String ok = fetch("act=update"), bad = fetch("act=plogin&username=demo&password=x");
        for (HttpConfig config : new HttpConfig[]{Arad.app.config.httpConfig, new HttpConfig()}) {
            assertEquals("200", config.handleResult(ok).get("status").asText());
            try {
                config.handleResult(bad);
                fail();
            } catch (AradException e) {
                assertEquals("300", e.getStatus());
                assertEquals(api("act=plogin&username=demo&password=x").get("msg").asText(), e.getMessage());
            }
        }
    }

    @Test
    public void daoReportsServerErrorsAndNoConnection() throws Exception {
        String[] got = new String[2];
        INetResult result = new INetResult() {
            public void onRequestSuccess(int requestCode) {
                got[0] = "success";
            }

            public void onRequestFaild(String code, String message) {
                got[0] = code;
                got[1] = message;
            }

            public void onNoConnect() {
                got[0] = "no connection";
            }
        };
        new NoticeDao(result).requestDetail("999");
        waitFor(() -> got[0] != null);
        assertArrayEquals(new String[]{"201", api("act=notice&state=1&id=999").get("msg").asText()}, got);
        got[0] = null;
        new NoticeDao(result).getRequestForCode(Constants.IMAGE_URL + "missing", Collections.emptyMap(), 0);
        waitFor(() -> got[0] != null);
        assertEquals("404", got[0]);
        got[0] = null;
        new NoticeDao(result).getRequestForCode("http://127.0.0.1:1/api", Collections.emptyMap(), 0);
        waitFor(() -> got[0] != null);
        assertEquals("no connection", got[0]);
    }
}
