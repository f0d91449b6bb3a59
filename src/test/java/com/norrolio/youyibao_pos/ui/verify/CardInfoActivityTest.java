/*
 * Tests the card screen reached by typing a code in VerifyActivity. It covers amount entry, the
 * discount worked out per card type when focus leaves the amount field, coupon choice, payment and
 * its records, refusal of bad amounts, and counting cards that hide the amounts. Payments change
 * server data, which is checked afterwards through the record lists or the card detail returned by
 * api.
 */
package com.norrolio.youyibao_pos.ui.verify;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.norrolio.youyibao_pos.AppTest;
import com.norrolio.youyibao_pos.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CardInfoActivityTest extends AppTest {

    private static CardInfoActivity card(String code) {
        login();
        VerifyActivity verify = start(VerifyActivity.class);
        ((EditText) verify.findViewById(R.id.verify_number)).setText(code);
        return open(verify, R.id.verify_submit, CardInfoActivity.class);
    }

    private static String text(CardInfoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * True when any row of the given list for merchant 1 has content containing text; it is used
     * to find a payment in validateLogs or incomeList.
     */
    private static boolean listed(String act, String text) throws Exception {
        for (JsonNode row : api("act=" + act + "&id=1").get("dataList"))
            if (row.get("content").asText().contains(text)) return true;
        return false;
    }

    @Test
    public void paymentWithCouponIsRecorded() throws Exception {
        CardInfoActivity info = card("66000001");
        ((EditText) info.findViewById(R.id.card_info_consume)).setText("100");
        // Typing 100 on card 66000001 fills both due amounts with 80 and shows the coupon list;
        // the offered coupons are the ones api returns for umoney 80 and id 41.
        waitFor(() -> info.findViewById(R.id.lay_out_yhj_list).getVisibility() == View.VISIBLE);
        assertEquals("80", text(info, R.id.card_info_umoney));
        assertEquals("80", text(info, R.id.last_zhifu_e));
        ListView coupons = (ListView) info.findViewById(R.id.yhj_list_view);
        JsonNode offered = api("act=dialogCardCoupon&partner_id=1&id=41&cardId=66000001&umoney=80").get("list");
        assertEquals(offered.size(), coupons.getAdapter().getCount());
        int i = 0;
        while (!offered.get(i).get("money").asText().equals("10")) i++;
        View row = coupons.getAdapter().getView(i, null, coupons);
        assertEquals("10元", ((TextView) row.findViewById(R.id.yhj_money)).getText().toString());
        coupons.performItemClick(row, i, i);
        // Choosing it lowers the final amount to 80 - 10 = 70.
        assertEquals("70", text(info, R.id.last_zhifu_e));

        info.findViewById(R.id.card_info_btn).performClick();
        waitFor(() -> toast() != null);
        assertEquals("消费成功", toast());
        assertTrue(info.isFinishing());
        // The payment is logged with its coupon in validateLogs, and as 100 spent with 70 received
        // in incomeList.
        assertTrue(listed("validateLogs", "（66000001） 用券10元"));
        assertTrue(listed("incomeList", "消费￥100 实收￥70"));
    }

    @Test
    public void emptyOrTooHighAmountIsRefused() throws Exception {
        CardInfoActivity info = card("66000001");
        info.findViewById(R.id.card_info_btn).performClick();
        assertEquals("消费不能为空", toast());
        ((EditText) info.findViewById(R.id.card_info_consume)).setText("100");
        ((EditText) info.findViewById(R.id.card_info_umoney)).setText("120");
        settle();
        info.findViewById(R.id.card_info_btn).performClick();
        assertEquals("实付金额大于应付金额", toast());
        settle();
        assertFalse(info.isFinishing());
    }

    private static String discounted(String code, String consume) {
        CardInfoActivity info = card(code);
        EditText amount = (EditText) info.findViewById(R.id.card_info_consume);
        // Focus moves into the amount field and then away to umoney, since the discount is worked
        // out when the amount field loses focus.
        amount.requestFocus();
        amount.setText(consume);
        info.findViewById(R.id.card_info_umoney).requestFocus();
        // Returns umoney and the final amount joined by a space, so 40.0 and 40 give "40.0 40";
        // umoney is shown as a double and the final amount as a whole number.
        return text(info, R.id.card_info_umoney) + " " + text(info, R.id.last_zhifu_e);
    }

    @Test
    public void leavingAmountComputesDiscountByCardType() {
        assertEquals("40.0 40", discounted("66000001", "50")); // 打折卡: 50 * typeValue 8 * 0.1
        assertEquals("30.0 30", discounted("66000005", "50")); // 优惠卡: (50 - 20) * zk 10 * 0.1
        assertEquals("50.0 50", discounted("66000002", "50")); // 储值卡: 50 * zk 10 * 0.1
        assertEquals(" ", discounted("66000001", "")); // nothing typed: nothing computed
    }

    @Test
    public void editingTheAmountDropsTheChosenCoupon() throws Exception {
        String offers = "act=dialogCardCoupon&partner_id=1&id=42&cardId=66000006&umoney=80";
        int offered = api(offers).get("list").size();
        CardInfoActivity info = card("66000006");
        EditText amount = (EditText) info.findViewById(R.id.card_info_consume);
        amount.setText("100");
        waitFor(() -> info.findViewById(R.id.lay_out_yhj_list).getVisibility() == View.VISIBLE);
        ListView coupons = (ListView) info.findViewById(R.id.yhj_list_view);
        // The first coupon is chosen, then the same amount is set again, which drops it; the
        // payment therefore uses no coupon.
        coupons.performItemClick(coupons.getAdapter().getView(0, null, coupons), 0, 0);
        amount.setText("100");
        settle();
        info.findViewById(R.id.card_info_btn).performClick();
        waitFor(() -> toast() != null);
        assertEquals("消费成功", toast());
        // Had the coupon been spent, the same query would list one fewer.
        assertEquals(offered, api(offers).get("list").size());
    }

    @Test
    public void countingCardHidesAmountsAndSendsZeros() throws Exception {
        // The card's typeValue is read before and after the payment, which must lower it by
        // exactly 1.
        double left = api("act=pCardDetail&id=1&code=66000003").get("card").get("typeValue").asDouble();
        CardInfoActivity info = card("66000003");
        for (int id : new int[]{R.id.card_info_consume, R.id.card_info_umoney, R.id.srmoney, R.id.last_zhifu_e})
            assertEquals(View.GONE, info.findViewById(id).getVisibility());
        // All four amount views are GONE on this card, yet the pay button still succeeds without
        // any amount.
        info.findViewById(R.id.card_info_btn).performClick();
        waitFor(() -> toast() != null);
        assertEquals("消费成功", toast());
        assertEquals(left - 1, api("act=pCardDetail&id=1&code=66000003").get("card").get("typeValue").asDouble(), 0);
        assertTrue(listed("validateLogs", "（66000003）"));
    }
}
