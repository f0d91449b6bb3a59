/*
 * Checks the day and month report lists against reportList and a row's detail against
 * reportDetail. The day list loads 20 rows per page, with a footer row while more remain.
 * Scrolling to the last row loads the final page and drops the footer. The month list fits one
 * page and has no footer. A reused ReportDao must replace its rows on a new period, and a row with
 * an empty image must clear a picture left in a recycled view.
 */
package com.norrolio.youyibao_pos.ui.other;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.fasterxml.jackson.databind.JsonNode;
import com.norrolio.youyibao_pos.AppTest;
import com.norrolio.youyibao_pos.MainActivity;
import com.norrolio.youyibao_pos.R;

import org.junit.Test;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ReportActivityTest extends AppTest {

    /**
     * Each row is built fresh with a null convertView, so rows that are off screen are checked
     * too. Price, sales and count carry fixed prefixes around the server values.
     */
    private static void assertRows(JsonNode reports, ListView list) {
        for (int i = 0; i < reports.size(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            JsonNode r = reports.get(i);
            assertEquals(r.get("title").asText(), text(row, R.id.report_title));
            assertEquals("￥" + r.get("money").asText(), text(row, R.id.report_price));
            assertEquals(r.get("createtime").asText(), text(row, R.id.report_date));
            assertEquals("已消费" + r.get("sales").asText(), text(row, R.id.report_sales));
            assertEquals("已售" + r.get("count").asText(), text(row, R.id.report_num));
        }
    }

    @Test
    public void dayAndMonthReportsArePagedAndARowOpensItsDetail() throws Exception {
        login();
        MainActivity main = start(MainActivity.class);
        ReportActivity days = open(main, R.id.main_btn6, ReportActivity.class);
        assertEquals("日报", text(days.getWindow().getDecorView(), R.id.toolbar_title));
        // Asking for 40 rows per page fetches both of the app's 20-row pages in one request, for
        // comparison.
        JsonNode all = api("act=reportList&state=day&id=1&rowCountPerPage=40").get("dataList");
        ListView list = (ListView) days.findViewById(R.id.report_listview);
        waitFor(() -> list.getAdapter().getItem(0) != null);
        assertEquals(20 + 1, list.getCount()); // page 1 and the loading footer
        list.setSelection(19); // the footer row can't be selected
        // Advancing the main looper 100 ms lets work posted by the scroll run before waiting.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor(() -> list.getCount() == all.size()); // page 2 is the last: the footer goes
        assertRows(all, list);

        ReportActivity months = open(main, R.id.main_btn9, ReportActivity.class);
        assertEquals("月报", text(months.getWindow().getDecorView(), R.id.toolbar_title));
        JsonNode monthly = api("act=reportList&state=month&id=1").get("dataList");
        ListView monthList = (ListView) months.findViewById(R.id.report_listview);
        waitFor(() -> monthList.getAdapter().getItem(0) != null);
        assertEquals(monthly.size(), monthList.getCount()); // one page: no footer
        assertRows(monthly, monthList);

        monthList.performItemClick(monthList.getChildAt(0), 0, 0);
        ReportDetailActivity detail = next(months, ReportDetailActivity.class);
        // The detail loads asynchronously; the title filling in marks its arrival.
        waitFor(() -> detail.mReportTitle.length() > 0);
        JsonNode server = api("act=reportDetail&id=" + monthly.get(0).get("id").asText());
        assertEquals(server.get("info").get("title").asText(), detail.mReportTitle.getText().toString());
        assertEquals("总销量:" + server.get("info").get("count").asText(), detail.mReportSales.getText().toString());
        // Detail items are direct children of a ViewGroup, one per dataList entry, not adapter
        // rows.
        ViewGroup items = detail.mReportListview;
        assertEquals(server.get("dataList").size(), items.getChildCount());
        for (int i = 0; i < items.getChildCount(); i++) {
            assertEquals(server.get("dataList").get(i).get("time").asText(), text(items.getChildAt(i), R.id.report_item_num));
            assertEquals(server.get("dataList").get(i).get("content").asText(), text(items.getChildAt(i), R.id.report_item_title));
        }
    }

    @Test
    public void anotherPeriodReplacesTheRowsAndARowWithoutImageShowsNone() throws Exception {
        login();
        // The screen starts on the day period, and the same dao is then asked for month.
        ReportActivity reports = start(ReportActivity.class, new Intent().putExtra("state", "day"));
        JsonNode monthly = api("act=reportList&state=month&id=1").get("dataList");
        reports.reportDao.requestReport("month");
        // The wait ends once the first row's title matches the month list.
        waitFor(() -> reports.reportDao.getReportList().get(0).getTitle().equals(monthly.get(0).get("title").asText()));
        // The size must equal the month list alone, so day rows were not kept.
        assertEquals(monthly.size(), reports.reportDao.getReportList().size());

        ListView list = (ListView) reports.findViewById(R.id.report_listview);
        View row = list.getAdapter().getView(0, null, list);
        ImageView image = (ImageView) row.findViewById(R.id.report_img);
        image.setImageResource(R.drawable.ic_email); // a picture left from an earlier report
        // The bean is given an empty image, and the old row is passed back as convertView; the
        // stale picture must be cleared to no drawable at all.
        reports.reportDao.getReportList().get(0).setImage("");
        list.getAdapter().getView(0, row, list);
        assertNull(image.getDrawable());
    }
}
