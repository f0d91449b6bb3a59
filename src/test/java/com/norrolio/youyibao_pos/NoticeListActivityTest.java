/*
 * Tests the notice list screen against the server's first page of notices (page 1, 20 rows).
 * Titles must appear in server order. Opening a row shows its detail with HTML tags stripped,
 * flips its flag on the server and updates the main screen's badge. Trashing a row removes only
 * that row on both sides. Reloading the list must not duplicate entries, and a null flag must fall
 * back to the open-mail icon.
 */
package com.norrolio.youyibao_pos;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.norrolio.youyibao_pos.bean.Notice;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NoticeListActivityTest extends AppTest {

    private static JsonNode serverNotices() throws Exception {
        return api("act=notice&uid=1&currentPage=1&rowCountPerPage=20").get("dataList");
    }

    private static List<String> serverTitles() throws Exception {
        List<String> titles = new ArrayList<>();
        for (JsonNode n : serverNotices()) {
            titles.add(n.get("title").asText());
        }
        return titles;
    }

    /**
     * Reads only the rows the ListView has laid out as children, not the adapter's full data.
     */
    private static List<String> shownTitles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.notice_title)).getText().toString());
        }
        return titles;
    }

    /**
     * Trimmed because the views may carry surrounding whitespace the server text lacks.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString().trim();
    }

    @Test
    public void readsOpensAndDeletesNotices() throws Exception {
        login();
        MainActivity main = start(MainActivity.class);
        NoticeListActivity notices = open(main, R.id.toolbar_notice, NoticeListActivity.class);
        ListView list = notices.mFavorListView;
        assertEquals(serverTitles(), shownTitles(list));

        JsonNode first = serverNotices().get(0);
        // The first notice starts unread ("0"), so the later "1" shows that opening it marked it
        // read.
        assertEquals("0", first.get("flag").asText());
        list.performItemClick(list.getChildAt(0), 0, 0);
        NoticeDetailActivity detail = next(notices, NoticeDetailActivity.class);
        assertEquals(first.get("title").asText(), text(detail, R.id.notice_title));
        // The detail view shows the content with every tag removed, e.g. "<p>Hi</p>" becomes "Hi".
        assertEquals(first.get("content").asText().replaceAll("<[^>]+>", ""), text(detail, R.id.notice_info));
        assertEquals("1", serverNotices().get(0).get("flag").asText());
        // After reading, the main screen's badge must match the server's fresh unread count.
        assertEquals(api("act=curve&id=1").get("info").asText(), text(main, R.id.actionbar_notice_num));

        // trash on the second row: only that row goes, on the server and on screen
        List<String> titles = shownTitles(list);
        list.getChildAt(1).findViewById(R.id.trash).performClick();
        settle();
        // Removing index 1 from the copy of the shown titles gives the expected list after the
        // delete.
        titles.remove(1);
        assertEquals(titles, serverTitles());
        assertEquals(titles, shownTitles(list));
    }

    @Test
    public void reloadShowsEachNoticeOnceAndNoFlagShowsTheOpenIcon() throws Exception {
        login();
        NoticeListActivity notices = start(NoticeListActivity.class);
        // The list was already loaded by start; requesting it again must replace it, so the titles
        // still match the server one for one.
        notices.noticeDao.requestList();
        settle();
        List<String> titles = new ArrayList<>();
        for (Notice notice : notices.noticeDao.getNoticeList()) {
            titles.add(notice.getTitle());
        }
        assertEquals(serverTitles(), titles);

        // Changes the bean in place. The row is then built fresh, with a null convertView, so the
        // icon comes only from the null flag.
        notices.noticeDao.getNoticeList().get(0).setFlag(null);
        View row = notices.mFavorListView.getAdapter().getView(0, null, notices.mFavorListView);
        ImageView icon = (ImageView) row.findViewById(R.id.notice_img);
        assertEquals(R.drawable.ic_email_open, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
