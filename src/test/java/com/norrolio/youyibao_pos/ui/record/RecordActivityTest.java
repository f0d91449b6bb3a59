/*
 * Robolectric tests for the record screen. Each of three main-screen tiles opens RecordActivity
 * with its own title, and the list it fills is checked row by row against the api response for the
 * matching act, including paging and the time headers. A second test calls recordDao.requestRecord
 * directly and checks that the dao's list holds the validateLogs rows.
 */
package com.norrolio.youyibao_pos.ui.record;

import android.view.View;
import android.widget.ListView;

import com.fasterxml.jackson.databind.JsonNode;
import com.norrolio.youyibao_pos.AppTest;
import com.norrolio.youyibao_pos.MainActivity;
import com.norrolio.youyibao_pos.R;

import org.junit.Test;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RecordActivityTest extends AppTest {

    @Test
    public void tilesListServersRecordsAndLoadTheLastPageAtTheEnd() throws Exception {
        login();
        MainActivity main = start(MainActivity.class);
        // The three arrays are parallel: index type pairs a tile with its act and its toolbar
        // title, so a new record kind needs an entry in each.
        int[] tiles = {R.id.main_btn7, R.id.main_btn2, R.id.main_btn8};
        String[] acts = {"grantCardHistory", "validateLogs", "incomeList"};
        String[] titles = {"发放记录", "验证流水", "进账"};
        for (int type = 0; type < 3; type++) {
            main.findViewById(tiles[type]).performClick();
            RecordActivity records = next(main, RecordActivity.class);
            assertEquals(titles[type], text(records.getWindow().getDecorView(), R.id.toolbar_title));
            // rowCountPerPage=40 fetches pages 1 and 2 of 20 rows in one response, which gives the
            // full list the screen reaches only after it loads page 2.
            JsonNode all = api("act=" + acts[type] + "&id=1&rowCountPerPage=40").get("dataList");
            ListView list = (ListView) records.findViewById(R.id.record_listView);
            waitFor(() -> list.getAdapter().getItem(0) != null);
            assertEquals(20 + 1, list.getCount()); // page 1 and the loading footer
            // Selecting row 19, the last data row, scrolls to the end and starts the page 2 load,
            // and idling the main looper for 100 ms lets that load begin.
            list.setSelection(19); // the footer row can't be selected
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            // page 2 is the last: the footer goes
            waitFor(() -> list.getCount() == all.size());
            for (int i = 0; i < all.size(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                JsonNode r = all.get(i);
                assertEquals(r.get("content").asText(), text(row, R.id.record_item_content));
                assertEquals(r.get("time").asText() + "           " + r.get("subtotal").asText(),
                        text(row, R.id.record_item_time));
                // A row shows its time only when the time differs from the previous row's, so
                // times A, A, B give VISIBLE, GONE, VISIBLE.
                boolean header = i == 0 || !r.get("time").equals(all.get(i - 1).get("time"));
                assertEquals(header ? View.VISIBLE : View.GONE, row.findViewById(R.id.record_item_time).getVisibility());
            }
        }
    }

    @Test
    public void anotherTypeReplacesTheRecords() throws Exception {
        login();
        RecordActivity records = start(RecordActivity.class);
        JsonNode logs = api("act=validateLogs&id=1&currentPage=1&rowCountPerPage=20").get("dataList");
        // Type 1 is compared with validateLogs, which is index 1 in the acts order of the tile
        // test.
        records.recordDao.requestRecord(1);
        waitFor(() -> records.recordDao.getRecordList().get(0).getContent().equals(logs.get(0).get("content").asText()));
        // The size check shows that the list holds only this validateLogs page, with no earlier
        // rows kept and none appended.
        assertEquals(logs.size(), records.recordDao.getRecordList().size());
    }
}
