/*
 * Tests the card-opening screen. The pager holds one page per card type from pCardTypes. Moving
 * focus off the phone field looks up a known customer and fills name, sex and birthday. Choices
 * are made through AlertDialogs. A submit must be refused until name, sex and birthday are all
 * set, and results are checked through getUser for the customer and grantCardHistory for the
 * grant.
 */
package com.norrolio.youyibao_pos.ui.opencard;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.norrolio.youyibao_pos.AppTest;
import com.norrolio.youyibao_pos.MainActivity;
import com.norrolio.youyibao_pos.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OpenActivityTest extends AppTest {

    private static TextView field(OpenActivity a, int id) {
        return (TextView) a.findViewById(id);
    }

    /**
     * Opens the field's choice dialog, picks the item at that index, confirms, and runs the looper
     * so the choice reaches the field.
     */
    private static void choose(OpenActivity a, int id, int item) {
        a.findViewById(id).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(item);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void submit(OpenActivity a) {
        a.findViewById(R.id.open_card_btn).performClick();
        settle();
    }

    private static JsonNode customer(String mobile) throws Exception {
        return api("act=getUser&username=" + mobile).get("user");
    }

    /**
     * Searches shop 1's grant history for a row whose content contains the text.
     */
    private static boolean granted(String text) throws Exception {
        for (JsonNode row : api("act=grantCardHistory&id=1").get("dataList"))
            if (row.get("content").asText().contains(text)) return true;
        return false;
    }

    @Test
    public void knownCustomerGetsTheChosenCard() throws Exception {
        login();
        MainActivity main = start(MainActivity.class);
        OpenActivity open = open(main, R.id.main_btn4, OpenActivity.class);
        ViewPager pager = (ViewPager) open.findViewById(R.id.open_card_viewpager);
        JsonNode cards = api("act=pCardTypes&id=1").get("dataList");
        assertEquals(cards.size(), pager.getAdapter().getCount());
        pager.setCurrentItem(1);

        TextView phone = field(open, R.id.open_card_phone);
        // The phone is typed while it has focus, and focus then moves to the name field; that
        // focus change starts the customer lookup.
        phone.requestFocus();
        phone.setText("13800000001");
        field(open, R.id.open_card_info).requestFocus();
        // The lookup is asynchronous, so the test waits for the name field to be filled.
        waitFor(() -> field(open, R.id.open_card_info).length() > 0);
        assertEquals("张三", field(open, R.id.open_card_info).getText().toString());
        assertEquals("男", field(open, R.id.open_card_sex).getText().toString());
        assertEquals("1980-1-3", field(open, R.id.open_card_birthday).getText().toString());
        choose(open, R.id.open_card_edu, 3);

        submit(open);
        waitFor(() -> "开卡成功".equals(toast()));
        // After a successful open, all five fields are cleared.
        for (int id : new int[]{R.id.open_card_phone, R.id.open_card_info, R.id.open_card_sex, R.id.open_card_birthday, R.id.open_card_edu})
            assertEquals("", field(open, id).getText().toString());
        assertEquals("硕士", customer("13800000001").get("edu").asText());
        // The history row names the customer and the card title from pager page 1, the card chosen
        // above.
        assertTrue(granted("张三 领取 " + cards.get(1).get("title").asText() + "（661"));
    }

    @Test
    public void nameSexAndBirthdayAreRequiredAndSexIsSentAsCode() throws Exception {
        login();
        OpenActivity open = start(OpenActivity.class);
        field(open, R.id.open_card_phone).setText("13900000001");
        field(open, R.id.open_card_info).setText("测试");
        // The month counts from 0, so (1990, 2, 5) is stored as 1990-3-5.
        pickDate(open, R.id.open_card_birthday, 1990, 2, 5);
        submit(open);
        // No sex has been chosen yet, so the submit is refused.
        assertEquals("信息不全", toast());
        choose(open, R.id.open_card_sex, 1);
        // Blanking the birthday must be refused even though sex is now set.
        field(open, R.id.open_card_birthday).setText("");
        submit(open);
        assertEquals("信息不全", toast());
        pickDate(open, R.id.open_card_birthday, 1990, 2, 5);
        field(open, R.id.open_card_info).setText("");
        submit(open);
        assertEquals("信息不全", toast());
        field(open, R.id.open_card_info).setText("测试");
        submit(open);
        waitFor(() -> "开卡成功".equals(toast()));
        // Sex item 1 is sent as the code "F", and item 0 below as "M", not as the shown labels.
        assertEquals("F", customer("13900000001").get("sex").asText());
        assertEquals("1990-3-5", customer("13900000001").get("birth").asText());

        field(open, R.id.open_card_phone).setText("13900000002");
        field(open, R.id.open_card_info).setText("测试二");
        choose(open, R.id.open_card_sex, 0);
        pickDate(open, R.id.open_card_birthday, 1991, 0, 1);
        submit(open);
        // The success toast has the same text as the first submit's, so the wait is on the phone
        // field being cleared instead.
        waitFor(() -> field(open, R.id.open_card_phone).length() == 0);
        assertEquals("M", customer("13900000002").get("sex").asText());
    }

    @Test
    public void noCardToOpenIsIncompleteInfo() throws Exception {
        // Deleting the shop's card leaves it with no card to open.
        api("act=deleteCard&id=37"); // shop3's only card
        login("shop3");
        OpenActivity open = start(OpenActivity.class);
        field(open, R.id.open_card_info).setText("测试");
        choose(open, R.id.open_card_sex, 0);
        pickDate(open, R.id.open_card_birthday, 1990, 2, 5);
        submit(open);
        // Name, sex and birthday are filled, yet the submit is refused with the incomplete-info
        // toast.
        assertEquals("信息不全", toast());
    }
}
