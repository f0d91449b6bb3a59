/*
 * Drives the main screen under Robolectric and checks it against the server's own answers, fetched
 * through api with the same query the screen uses. The unread badge and the sales curve come from
 * one curve response, and the curve is checked by recording what the chart draws on a canvas. Two
 * MainDao requests in a row must leave one point per day. Each tile must start its screen with the
 * expected extras.
 */
package com.norrolio.youyibao_pos;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.norrolio.youyibao_pos.model.MainDao;
import com.norrolio.youyibao_pos.ui.opencard.OpenActivity;
import com.norrolio.youyibao_pos.ui.other.ReportActivity;
import com.norrolio.youyibao_pos.ui.other.WOMActivity;
import com.norrolio.youyibao_pos.ui.record.RecordActivity;
import com.norrolio.youyibao_pos.ui.user.UserActivity;
import com.norrolio.youyibao_pos.ui.verify.CardCaptureActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowCanvas;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    /**
     * A device lays the chart out before the answer comes; here the answer may come first, so it
     * is handed in again with the chart laid out. The curve's draw-in animation then finishes and
     * the chart is drawn.
     */
    private static ShadowCanvas drawCurve(MainActivity main) {
        // The chart's measured size is used both for the bitmap and for the bounds each dot is
        // checked against.
        View line = main.mainLine;
        // Bitmap.createBitmap rejects a zero width or height, so the chart must already be laid
        // out.
        assertTrue(line.getHeight() > 0);
        main.onRequestSuccess(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // ShadowCanvas records every text and circle drawn on this canvas in order, and the
        // assertions read that record.
        Canvas canvas = new Canvas(Bitmap.createBitmap(line.getWidth(), line.getHeight(), Bitmap.Config.ARGB_8888));
        line.draw(canvas);
        return shadowOf(canvas);
    }

    /**
     * Both bounds are inclusive, so a dot centred exactly on the chart's edge still passes.
     */
    private static void assertInChart(View line, ShadowCanvas.CirclePaintHistoryEvent dot) {
        assertTrue(dot.centerX >= 0 && dot.centerX <= line.getWidth());
        assertTrue(dot.centerY >= 0 && dot.centerY <= line.getHeight());
    }

    @Test
    public void showsUnreadCountAndSalesCurve() throws Exception {
        login();
        MainActivity main = start(MainActivity.class);
        JsonNode curve = api("act=curve&id=1");
        TextView badge = main.mActionbarNoticeNum;
        assertEquals(curve.get("info").asText(), badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());

        // drawn: y labels, day labels, one dot a day
        ShadowCanvas drawn = drawCurve(main);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            texts.add(drawn.getDrawnTextEvent(i).text);
        }
        List<String> expected = new ArrayList<>();
        // The four y labels step by an integer third of the range. For example, min 10 and max 100
        // give step 30 and labels 10, 40, 70, 100. Min 0 and max 100 give step 33, so the top
        // label is 99, not 100.
        int min = curve.get("min").get("data").asInt(), max = curve.get("max").get("data").asInt(), step = (max - min) / 3;
        for (int i = 0; i < 4; i++) {
            expected.add(String.valueOf(min + step * i));
        }
        for (JsonNode day : curve.get("dataList")) {
            expected.add(day.get("day").asText());
        }
        // Order matters: the four y labels must be drawn before the day labels, and no other text
        // may be drawn.
        assertEquals(expected, texts);
        assertEquals(curve.get("dataList").size(), drawn.getCirclePaintHistoryCount());

        // every dot inside the chart, the best day's the topmost and the worst day's the bottommost
        float top = Float.MAX_VALUE, bottom = -Float.MAX_VALUE, best = 0, worst = 0;
        for (int i = 0; i < drawn.getCirclePaintHistoryCount(); i++) {
            ShadowCanvas.CirclePaintHistoryEvent dot = drawn.getDrawnCircle(i);
            assertInChart(main.mainLine, dot);
            top = Math.min(top, dot.centerY);
            bottom = Math.max(bottom, dot.centerY);
            // The i-th circle is paired with the i-th day, so dots must be drawn in the server's
            // dataList order. If several days tie for max or min, the last of them sets best or
            // worst.
            int data = curve.get("dataList").get(i).get("data").asInt();
            if (data == max) {
                best = dot.centerY;
            }
            if (data == min) {
                worst = dot.centerY;
            }
        }
        assertEquals(top, best, 0);
        assertEquals(bottom, worst, 0);

        // asked again, the points are replaced, not added to
        MainDao again = new MainDao(main);
        again.requestData();
        settle();
        again.requestData();
        settle();
        assertEquals(curve.get("dataList").size(), again.getSalesList().size());
    }

    @Test
    public void twoDaysOneApartStayInTheChart() throws Exception {
        // shop3's one earlier day took 57
        api("act=useCard&id=68000001&pid=3&money=58&umoney=58");
        login("shop3");
        MainActivity main = start(MainActivity.class);
        ShadowCanvas drawn = drawCurve(main);
        // Two circles: the earlier day and today.
        assertEquals(2, drawn.getCirclePaintHistoryCount());
        for (int i = 0; i < 2; i++) {
            assertInChart(main.mainLine, drawn.getDrawnCircle(i));
        }
    }

    /**
     * Checks that the click starts the given screen and returns its intent so callers can check
     * extras.
     */
    private static Intent click(MainActivity main, int id, Class<?> screen) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's clicks are debounced until the looper runs
        // getNextStartedActivity takes the intent off Robolectric's queue, so each click is
        // checked against its own start only.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void tilesOpenTheirScreens() throws Exception {
        login();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.main_btn1, CardCaptureActivity.class);
        // Three tiles open RecordActivity, told apart only by the "type" extra: btn2 gives 1, btn7
        // gives 0 and btn8 gives 2.
        assertEquals(1, click(main, R.id.main_btn2, RecordActivity.class).getIntExtra("type", -1));
        // WOMActivity gets the curve response's isMessage value passed on unchanged.
        assertEquals(api("act=curve&id=1").get("isMessage").asText(),
                click(main, R.id.main_btn3, WOMActivity.class).getStringExtra("isMessage"));
        click(main, R.id.main_btn4, OpenActivity.class);
        click(main, R.id.main_btn5, UserActivity.class);
        // The two ReportActivity tiles differ only in "state": "day" here and "month" for btn9.
        assertEquals("day", click(main, R.id.main_btn6, ReportActivity.class).getStringExtra("state"));
        assertEquals(0, click(main, R.id.main_btn7, RecordActivity.class).getIntExtra("type", -1));
        assertEquals(2, click(main, R.id.main_btn8, RecordActivity.class).getIntExtra("type", -1));
        assertEquals("month", click(main, R.id.main_btn9, ReportActivity.class).getStringExtra("state"));
        click(main, R.id.toolbar_notice, NoticeListActivity.class);
    }
}
