/*
 * Tests card-type management against the shop's pCardTypes list. A row is swiped open, deleted
 * after a confirm dialog, and the list then shrinks and shifts up. Cards added through
 * AddCardActivity's form must be stored with the expected title, content, image, price and dates.
 * Each type radio must produce its type name in the stored content. The type and every required
 * field must be filled before the form finishes.
 */
package com.norrolio.youyibao_pos.ui.managercard;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.norrolio.youyibao_pos.AppTest;
import com.norrolio.youyibao_pos.R;
import com.norrolio.youyibao_pos.ui.opencard.OpenActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ManagerCardActivityTest extends AppTest {

    private static JsonNode cards() throws Exception {
        return api("act=pCardTypes&id=1").get("dataList");
    }

    /**
     * Builds an event whose down time and event time are both now, with no meta state, and
     * dispatches it to the list so the list's own touch handling runs.
     */
    private static void touch(ListView list, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void cardIsDeletedAfterConfirming() throws Exception {
        login();
        OpenActivity open = start(OpenActivity.class);
        ManagerCardActivity manager = open(open, R.id.toolbar_rightbtn, ManagerCardActivity.class);
        ListView list = (ListView) manager.findViewById(R.id.manager_card_list);
        JsonNode before = cards();
        assertEquals(before.size(), list.getAdapter().getCount());
        View row = list.getChildAt(0);
        assertEquals(before.get(0).get("title").asText(), text(row, R.id.card_name));

        // Thirty pixels below the row's top keeps every event inside the first row. The moves from
        // x 250 to 100 make a 150-pixel leftward swipe.
        int y = row.getTop() + 30;
        touch(list, MotionEvent.ACTION_DOWN, 250, y);
        touch(list, MotionEvent.ACTION_MOVE, 200, y);
        touch(list, MotionEvent.ACTION_MOVE, 100, y);
        touch(list, MotionEvent.ACTION_UP, 100, y);
        // The row's front layer has moved sideways, so the remove button behind it can be reached.
        assertNotEquals(0f, row.findViewById(R.id.front).getTranslationX(), 0);
        row.findViewById(R.id.remove).performClick();
        // Running the looper lets the confirm dialog fragment commit before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) manager.getSupportFragmentManager().findFragmentByTag("arad_alert");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getCount() == before.size() - 1);

        String deleted = before.get(0).get("id").asText();
        // No card left on the server may carry the deleted id.
        for (JsonNode card : cards()) assertNotEquals(deleted, card.get("id").asText());
        // Once the looper runs, the list re-lays out and the old second card becomes the first
        // child.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before.get(1).get("title").asText(), text(list.getChildAt(0), R.id.card_name));
    }

    @Test
    public void addedCardIsStoredAndListReloads() throws Exception {
        login();
        ManagerCardActivity manager = start(ManagerCardActivity.class);
        ListView list = (ListView) manager.findViewById(R.id.manager_card_list);
        // The count is taken before adding, so the new card is expected at index count, at the
        // end.
        int count = list.getAdapter().getCount();
        AddCardActivity add = open(manager, R.id.manager_card_add, AddCardActivity.class);
        add.findViewById(R.id.add_card_radio_2).performClick();
        ((ViewPager) add.findViewById(R.id.add_card_viewpager)).setCurrentItem(2);
        type(add, R.id.add_card_txt1, "88");
        type(add, R.id.add_card_txt2, "7");
        // pickDate's month counts from 0, so (2025, 0, 1) and (2026, 11, 31) are stored unpadded
        // as 2025-1-1 and 2026-12-31.
        pickDate(add, R.id.add_card_time1, 2025, 0, 1);
        pickDate(add, R.id.add_card_time2, 2026, 11, 31);
        type(add, R.id.add_card_name, "测试卡");
        add.findViewById(R.id.add_card_btn).performClick();
        waitFor(add::isFinishing);
        assertEquals("添加成功", toast());

        JsonNode card = cards().get(count);
        assertEquals("测试卡", card.get("title").asText());
        // The stored content joins the radio's type name with the second field's value.
        assertEquals("打折卡 7折", card.get("content").asText());
        assertEquals("face_red.png", card.get("image").asText());
        assertEquals("88", card.get("price").asText());
        assertEquals("2025-1-1至2026-12-31", card.get("exp").asText());
        // The add screen's result is handed to the manager by hand, and that result must make the
        // list reload with one more row.
        shadowOf(manager).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), null);
        waitFor(() -> list.getAdapter().getCount() == count + 1);
    }

    @Test
    public void typeRadiosPickTheServersCardTypes() throws Exception {
        login();
        int[] radios = {R.id.add_card_radio_1, R.id.add_card_radio_2, R.id.add_card_radio_3, R.id.add_card_radio_4};
        String[] names = {"积分卡", "打折卡", "储值卡", "计次卡"};
        for (int i = 0; i < 4; i++) {
            AddCardActivity add = start(AddCardActivity.class);
            add.findViewById(radios[i]).performClick();
            // Only the first radio hides the second field; the other three show it.
            assertEquals(i > 0, add.findViewById(R.id.add_card_txt2).getVisibility() == View.VISIBLE);
            type(add, R.id.add_card_txt1, "10");
            type(add, R.id.add_card_txt2, "5");
            // The dates are typed as text here rather than picked, and the form accepts them.
            type(add, R.id.add_card_time1, "2025-1-1");
            type(add, R.id.add_card_time2, "2025-12-31");
            add.findViewById(R.id.add_card_btn).performClick();
            waitFor(add::isFinishing);
            JsonNode list = cards();
            // Each pass opens a fresh AddCardActivity, so the newest server card is the one just
            // added, and its content starts with the type name and a space.
            assertTrue(list.get(list.size() - 1).get("content").asText().startsWith(names[i] + " "));
        }
    }

    /**
     * A refused submit shows the empty-field toast and leaves the screen open.
     */
    private static void refused(AddCardActivity add) {
        add.findViewById(R.id.add_card_btn).performClick();
        settle();
        assertEquals("信息不能为空", toast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void priceTypeAndDatesAreRequired() throws Exception {
        login();
        int count = cards().size();
        AddCardActivity add = start(AddCardActivity.class);
        type(add, R.id.add_card_txt1, "10");
        type(add, R.id.add_card_time1, "2025-1-1");
        type(add, R.id.add_card_time2, "2025-12-31");
        // Price and both dates are filled, but no type radio is chosen, so the submit is refused.
        refused(add);
        add.findViewById(R.id.add_card_radio_1).performClick();
        // Each required field is blanked in turn, must be refused, and is then restored, so only
        // one field is ever missing.
        for (int id : new int[]{R.id.add_card_txt1, R.id.add_card_time1, R.id.add_card_time2}) {
            String value = ((TextView) add.findViewById(id)).getText().toString();
            type(add, id, "");
            refused(add);
            type(add, id, value);
        }
        add.findViewById(R.id.add_card_btn).performClick();
        waitFor(add::isFinishing);
        JsonNode list = cards();
        assertEquals(count + 1, list.size());
        // No name was typed, yet the card is stored with a title built from the shop and the
        // chosen type.
        assertEquals("优宜宝示范店积分卡", list.get(count).get("title").asText());
    }
}
