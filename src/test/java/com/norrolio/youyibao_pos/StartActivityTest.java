/*
 * Seeds the saved login preferences and checks where the start screen sends the user. With no
 * saved login, autologin off, or a wrong password, it goes to the login screen and no user id is
 * set. A saved login with autologin on leads to the main screen with the user's id. The main
 * screen then shows the update dialog only when the installed versionName is below the server's.
 */
package com.norrolio.youyibao_pos;

import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.norrolio.youyibao_pos.ui.user.LoginActivity;
import com.norrolio.youyibao_pos.util.Constants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartActivityTest extends AppTest {

    /**
     * The values are flushed before any StartActivity is started in these tests.
     */
    private static void saveLogin(String name, String password, boolean autoLogin) {
        Arad.preferences.putString(Constants.P_username, name);
        Arad.preferences.putString(Constants.P_password, password);
        Arad.preferences.putBoolean(Constants.P_autologin, autoLogin);
        Arad.preferences.flush();
    }

    @Test
    public void opensLoginWithoutUsableSavedLogin() {
        // The first start runs with nothing saved at all.
        next(start(StartActivity.class), LoginActivity.class);
        saveLogin("demo", "123456", false);
        next(start(StartActivity.class), LoginActivity.class);
        saveLogin("demo", "wrong", true);
        next(start(StartActivity.class), LoginActivity.class);
        // A failed autologin must leave the shared user without an id.
        assertNull(AppHolder.getInstance().user.getId());
    }

    @Test
    public void savedLoginOpensMainWithUpdateDialogWhenServerIsNewer() throws Exception {
        saveLogin("demo", "123456", true);
        MainActivity main = next(start(StartActivity.class), MainActivity.class);
        assertEquals("1", AppHolder.getInstance().user.getId());
        // With the package's own version, no dialog tagged "arad_alert" is added.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("arad_alert"));

        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Robolectric's package info is edited in place, so the next start reads "0.9" as the
        // installed version.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(pkg).versionName = "0.9";
        main = next(start(StartActivity.class), MainActivity.class);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("arad_alert");
        assertTrue(dialog.getDialog().isShowing());
        // The dialog's message is the remark from the server's update response.
        assertEquals(api("act=update").get("version").get("remark").asText(),
                ((TextView) dialog.getDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
