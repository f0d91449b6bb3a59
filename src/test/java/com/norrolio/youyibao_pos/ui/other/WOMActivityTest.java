/*
 * Tests the review screen's two tabs against the server. Tab A lists reviews from cpList and opens
 * paged comments from commentList, where a merchant reply is appended to its comment. Tab B lists
 * board messages from myMessage with a status icon each, and opens a thread that a reply reloads.
 * Arad.http is replaced by AsyncHttpClient subclasses whose get hook records each outgoing request
 * or forces a layout of the thread first. A shop with no messages must show an empty board and no
 * toast.
 */
package com.norrolio.youyibao_pos.ui.other;

import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TabHost;

import com.fasterxml.jackson.databind.JsonNode;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.norrolio.arad.Arad;
import com.norrolio.youyibao_pos.AppHolder;
import com.norrolio.youyibao_pos.AppTest;
import com.norrolio.youyibao_pos.MainActivity;
import com.norrolio.youyibao_pos.R;
import com.norrolio.youyibao_pos.ui.message.MessageDetailActivity;
import com.norrolio.youyibao_pos.ui.user.FeedbackActivity;
import com.norrolio.youyibao_pos.ui.user.LoginActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class WOMActivityTest extends AppTest {

    /**
     * Holds each GET request's parameter string in the order sent; JUnit makes a new instance per
     * test, so the list starts empty for each.
     */
    private final List<String> requests = new ArrayList<>();

    /** Records the app's requests as they go out to the server. */
    private void recordRequests() {
        // Installed after login, so only requests from the screens opened later are recorded. Only
        // get is overridden, so requests made through other methods are not counted.
        Arad.http = new AsyncHttpClient() {
            @Override
            public RequestHandle get(String url, RequestParams params, ResponseHandlerInterface handler) {
                requests.add(params.toString());
                return super.get(url, params, handler);
            }
        };
    }

    /**
     * Counts by substring, so any act whose name begins with the given one would also count.
     */
    private long sent(String act) {
        return requests.stream().filter(s -> s.contains("act=" + act)).count();
    }

    /**
     * The tab's fragment is found under the same tag as the tab, after settling so it is attached.
     */
    private static ListView tab(WOMActivity wom, String tag) {
        ((TabHost) wom.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
        settle();
        return ((ListFragment) wom.getSupportFragmentManager().findFragmentByTag(tag)).getListView();
    }

    private static ListView comments(WOMDetailActivity detail) {
        // The comment list is the ListFragment placed in the detail's container.
        return ((ListFragment) detail.getSupportFragmentManager().findFragmentById(R.id.container)).getListView();
    }

    @Test
    public void reviewsAndPagedCommentsComeFromServerAndAReplyShowsOnItsComment() throws Exception {
        login();
        recordRequests();
        MainActivity main = start(MainActivity.class);
        WOMActivity wom = open(main, R.id.main_btn3, WOMActivity.class);
        ListView reviews = tab(wom, "A");
        waitFor(() -> reviews.getCount() > 0);
        JsonNode cps = api("act=cpList&id=1").get("dataList");
        assertEquals(cps.size(), reviews.getCount());
        for (int i = 0; i < cps.size(); i++) {
            View row = reviews.getAdapter().getView(i, null, reviews);
            // The star count is shown as a float, so 4 appears as "4.0".
            assertEquals((float) cps.get(i).get("star").asInt() + "", text(row, R.id.wom_pj));
            assertEquals(cps.get(i).get("title").asText(), text(row, R.id.wom_title));
            assertEquals(cps.get(i).get("createtime").asText(), text(row, R.id.wom_date));
            assertEquals(cps.get(i).get("num").asInt() + "条评论", text(row, R.id.wom_sales));
        }
        assertEquals(1, sent("cpList")); // one page (totalPage 1): no more requests

        reviews.performItemClick(reviews.getChildAt(0), 0, 0);
        WOMDetailActivity detail = next(wom, WOMDetailActivity.class);
        ListView list = comments(detail);
        waitFor(() -> list.getCount() > 0);
        // The first page holds 20 comments.
        assertEquals(20, list.getCount());
        // Selecting the twentieth row reaches the end of page 1, and that triggers the page 2
        // request.
        list.setSelection(19);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        JsonNode all = api("act=commentList&id=1&rowCountPerPage=40").get("dataList");
        waitFor(() -> list.getCount() == all.size());
        // Settling and idling again gives any extra page request time to go out before the count
        // below is checked.
        settle();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(2, sent("commentList")); // page 2 is the last
        for (int i = 0; i < all.size(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            JsonNode c = all.get(i);
            assertEquals(c.get("username").asText(), text(row, R.id.commit_name));
            // The rating bar must show exactly the server's star count.
            assertEquals(c.get("star").asInt(), ((RatingBar) row.findViewById(R.id.commit_rate)).getRating(), 0);
            assertEquals(c.get("time").asText(), text(row, R.id.commit_time));
            assertEquals(c.get("content").asText(), text(row, R.id.commit_content));
        }

        // The reply button on the first comment opens FeedbackActivity.
        list.getAdapter().getView(0, null, list).findViewById(R.id.commit_btn).performClick();
        FeedbackActivity reply = next(detail, FeedbackActivity.class);
        ((EditText) reply.findViewById(R.id.feedback)).setText("谢谢光临");
        reply.findViewById(R.id.toolbar_rightbtn).performClick();
        waitFor(reply::isFinishing);
        assertEquals("反馈成功", toast());
        // The reply is stored appended to the comment's content after a newline and a fixed
        // prefix.
        String content = all.get(0).get("content").asText() + "\n商家回复：谢谢光临";
        assertEquals(content, api("act=commentList&id=1").get("dataList").get(0).get("content").asText());
        // A freshly started detail screen must show the reply from the server.
        ListView again = comments(start(WOMDetailActivity.class));
        waitFor(() -> again.getCount() > 0);
        assertEquals(content, text(again.getAdapter().getView(0, null, again), R.id.commit_content));
    }

    @Test
    public void messageBoardRepliesReloadTheThread() throws Exception {
        login();
        WOMActivity wom = start(WOMActivity.class);
        ListView board = tab(wom, "B");
        waitFor(() -> board.getCount() > 0);
        JsonNode messages = api("act=myMessage&partnerid=1").get("list");
        assertEquals(messages.size(), board.getCount());
        for (int i = 0; i < messages.size(); i++) {
            View row = board.getAdapter().getView(i, null, board);
            JsonNode m = messages.get(i);
            assertEquals(m.get("realname").asText(), text(row, R.id.realname));
            assertEquals(m.get("createtime").asText(), text(row, R.id.message_time));
            assertEquals(m.get("content").asText(), text(row, R.id.message_info));
            // Status "0" expects the to_reslove icon; any other status expects reslove_is.
            int icon = "0".equals(m.get("status").asText()) ? R.drawable.to_reslove : R.drawable.reslove_is;
            ImageView status = (ImageView) row.findViewById(R.id.message_reslove_img);
            assertEquals(icon, shadowOf(status.getDrawable()).getCreatedFromResId());
        }

        int last = messages.size() - 1;
        // Clicking the name on the last row opens that message's thread.
        board.getAdapter().getView(last, null, board).findViewById(R.id.realname).performClick();
        MessageDetailActivity detail = next(wom, MessageDetailActivity.class);
        String id = messages.get(last).get("mId").asText();
        assertEquals(messages.get(last).get("content").asText(), text(detail.getWindow().getDecorView(), R.id.message_info));
        ListView thread = (ListView) detail.findViewById(R.id.message_detail_list);
        // the thread is laid out anew as each request goes out, before its answer comes
        Arad.http = new AsyncHttpClient() {
            @Override
            public RequestHandle get(String url, RequestParams params, ResponseHandlerInterface handler) {
                // Each call makes the list one pixel taller than before, so its bounds always
                // change before the request is sent.
                thread.layout(0, 0, thread.getWidth(), thread.getHeight() + 1);
                return super.get(url, params, handler);
            }
        };

        detail.findViewById(R.id.message_btn_add_detail).performClick();
        // An empty reply is refused with a toast.
        assertEquals("请输入内容！", toast());

        ((EditText) detail.findViewById(R.id.message_detail_add_text)).setText("欢迎再来");
        detail.findViewById(R.id.message_btn_add_detail).performClick();
        waitFor(() -> "留言成功！".equals(toast()));
        JsonNode replies = api("act=myMessageDetailAnd&id=" + id).get("list");
        assertEquals("欢迎再来", replies.get(replies.size() - 1).get("content").asText());
        // The thread's count must come to the number of replies on the server.
        waitFor(() -> thread.getCount() == replies.size());
        // The first row's poiLayout holds one child per reply, in server order.
        ViewGroup shown = (ViewGroup) thread.getAdapter().getView(0, null, thread).findViewById(R.id.poiLayout);
        assertEquals(replies.size(), shown.getChildCount());
        for (int i = 0; i < replies.size(); i++) {
            assertEquals(replies.get(i).get("content").asText(), text(shown.getChildAt(i), R.id.message_info));
        }
        // The input is cleared after a successful reply.
        assertEquals("", ((EditText) detail.findViewById(R.id.message_detail_add_text)).getText().toString());
    }

    @Test
    public void emptyMessageBoardShowsNoRowsAndNoToast() {
        // Logs in through the login screen as shop3 and waits until the shared user carries id 3.
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_name)).setText("shop3");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        waitFor(() -> "3".equals(AppHolder.getInstance().user.getId()));
        ListView board = tab(start(WOMActivity.class), "B");
        settle();
        // The empty board must show no rows and no toast at all.
        assertEquals(0, board.getCount());
        assertNull(toast());
    }
}
