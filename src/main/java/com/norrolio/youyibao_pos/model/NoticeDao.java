/*
 * Pages through the logged-in user's notices, 20 at a time, and loads one notice's detail, which
 * the request also marks as read. List requests use code 1 and build noticeList across pages,
 * clearing it when page 1 arrives. Detail requests use code 0 and store the single notice.
 * requestList starts over at page 1, and requestNextList advances currentPage before asking.
 */
package com.norrolio.youyibao_pos.model;

import com.norrolio.arad.http.IDao;
import com.norrolio.arad.http.INetResult;
import com.norrolio.arad.utils.JsonUtil;
import com.norrolio.youyibao_pos.AppHolder;
import com.norrolio.youyibao_pos.bean.Notice;
import com.norrolio.youyibao_pos.util.Constants;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 消息中心
 */

public class NoticeDao extends IDao {
    /**
     * Read in onRequestSuccess to decide whether to clear the list and whether the last page was
     * reached, so it must match the page of the answer being handled.
     */
    private int currentPage = 1;
    /**
     * Set to false once a page at or past totalPage arrives; nothing in this class sets it back to
     * true.
     */
    private boolean hasMore = true;
    private Notice notice;

    public NoticeDao(INetResult iNetResult) {
        super(iNetResult);
    }
    List<Notice> noticeList = new ArrayList<>();

    /**
     * 根据消息id获取详细的消息数据
     *
     * @param id
     */
    public void requestDetail(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("act", "notice");
        params.put("id", id);
        params.put("state", "1"); // state=1：阅读消息。含自己的fromflag字段会自动转为已阅读
        params.put("uid", AppHolder.getInstance().user.getId()); // 记录阅读消息的id fromflag=1
        getRequestForCode(Constants.URL, params, 0);
    }


    /**
     * Requests any page without changing currentPage, so onRequestSuccess still judges the answer
     * by currentPage and not by the page passed in.
     */
    public void _requestList(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("act", "notice");
        params.put("uid", AppHolder.getInstance().user.getId());
        params.put("currentPage", page + "");
        params.put("rowCountPerPage", "20");
        getRequestForCode(Constants.URL, params, 1);
    }

    public void requestList() {
        // Resets only the page. noticeList is replaced when page 1 arrives; hasMore keeps its value.
        currentPage = 1;
        _requestList(currentPage);
    }

    public void requestNextList() {
        // Incremented before the answer arrives; for example, from page 2 it asks for page 3, and
        // that answer is appended rather than cleared.
        currentPage += 1;
        _requestList(currentPage);
    }


    @Override
    public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {
        if (requestCode == 0) {
            // Replaced on each detail answer, so getNotice returns only the last notice opened.
            notice = JsonUtil.node2pojo(result.get("notice"), Notice.class);
        } else if (requestCode == 1) {
            List<Notice> _list = JsonUtil.node2pojo(result.get("dataList"), new TypeReference<List<Notice>>() {
            });
            if (currentPage == 1) {
                noticeList.clear();
            }
            if (_list != null) {
                noticeList.addAll(_list);
            }
            // For example, with totalPage 3, the answer for page 3 sets hasMore to false, while
            // pages 1 and 2 leave it unchanged.
            int totalPage = result.get("totalPage").asInt();
            if (currentPage >= totalPage) {
                hasMore = false;
            }
        }
    }

    public List<Notice> getNoticeList() {
        return noticeList;
    }

    public Notice getNotice() {
        return notice;
    }
}
