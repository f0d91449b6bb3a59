/*
 * Tests the login screen through its name and password fields and its button. A valid demo login
 * opens MainActivity, sets the user id to 1 and stores both credentials in Arad.preferences. An
 * empty field gives a toast, starts no activity and leaves the user id unset. A wrong password
 * shows the server's msg, and a click on the auto-login box stores false.
 */
package com.norrolio.youyibao_pos.ui.user;

import android.widget.CheckBox;
import android.widget.EditText;

import com.norrolio.arad.Arad;
import com.norrolio.youyibao_pos.AppHolder;
import com.norrolio.youyibao_pos.AppTest;
import com.norrolio.youyibao_pos.MainActivity;
import com.norrolio.youyibao_pos.R;
import com.norrolio.youyibao_pos.util.Constants;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

    /**
     * Fills both fields, clicks login and returns at once, so callers must wait or settle for any
     * result that comes later.
     */
    private LoginActivity loginWith(String name, String password) {
        LoginActivity activity = start(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.login_name)).setText(name);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
        activity.findViewById(R.id.login_btn).performClick();
        return activity;
    }

    @Test
    public void goodLoginSavesCredentialsAndOpensMain() {
        LoginActivity activity = loginWith("demo", "123456");
        next(activity, MainActivity.class);
        assertEquals("1", AppHolder.getInstance().user.getId());
        assertEquals("demo", Arad.preferences.getString(Constants.P_username, ""));
        assertEquals("123456", Arad.preferences.getString(Constants.P_password, ""));
    }

    @Test
    public void emptyFieldToastsWithoutRequest() {
        LoginActivity activity = loginWith("demo", "");
        settle();
        assertEquals("用户名或密码不能为空", toast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(AppHolder.getInstance().user.getId());
    }

    @Test
    public void wrongPasswordShowsServersMessage() throws Exception {
        LoginActivity activity = loginWith("demo", "wrong");
        waitFor(() -> toast() != null);
        // The expected text comes from the server for the same bad credentials, so the test holds
        // for whatever msg it returns.
        assertEquals(api("act=plogin&username=demo&password=wrong").get("msg").asText(), toast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void autoLoginToggleIsSaved() {
        LoginActivity activity = start(LoginActivity.class);
        ((CheckBox) activity.findViewById(R.id.login_autologin)).performClick();
        // Because the default is true, this passes only if the click actually wrote false.
        assertFalse(Arad.preferences.getBoolean(Constants.P_autologin, true));
    }
}
