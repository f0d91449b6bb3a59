package com.norrolio.youyibao_pos;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.norrolio.arad.http.INetResult;
import com.norrolio.youyibao_pos.bean.User;
import com.norrolio.youyibao_pos.model.UserDao;
import com.norrolio.youyibao_pos.util.Constants;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh stand-in server for each test class, nobody logged in before
 * each test, and the waits that let the server's answers reach the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void logOut() {
        AppHolder.getInstance().user = new User();
        AppHolder.getInstance().apkUrl = null;
        AppHolder.getInstance().apkVerIntro = null;
    }

    /** Runs the main looper until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /** Lets every request under way finish. */
    protected static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the demo merchant in through the app's own UserDao. */
    protected static void login() {
        login("demo");
    }

    /**
     * Logs a merchant of the stand-in's data in; each has the password 123456. Waits for the
     * answer, as requests that overlap share async-http's one HttpContext and may fail.
     */
    protected static void login(String username) {
        boolean[] answered = new boolean[1];
        new UserDao(new INetResult() {
            public void onRequestSuccess(int requestCode) {
                answered[0] = true;
            }

            public void onRequestFaild(String code, String message) {
                fail(message);
            }

            public void onNoConnect() {
                fail("no connection");
            }
        }).login(username, "123456");
        waitFor(() -> answered[0]);
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Waits for the activity to start the given screen, and starts it. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return start(type, started[0]);
    }

    /** Clicks the view and starts the screen that the click opens. */
    protected static <T extends Activity> T open(Activity from, int viewId, Class<T> type) {
        from.findViewById(viewId).performClick();
        return next(from, type);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view that opens a date picker, and sets that date. */
    protected static void pickDate(Activity activity, int id, int year, int month, int day) {
        activity.findViewById(id).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Asks the stand-in server directly, the query sent as a POST body as the app sends passwords. */
    protected static JsonNode api(String query) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(Constants.URL).openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(query.getBytes(StandardCharsets.UTF_8));
        JsonNode node = new ObjectMapper().readTree(post.getInputStream());
        assertNotNull(node);
        return node;
    }
}
