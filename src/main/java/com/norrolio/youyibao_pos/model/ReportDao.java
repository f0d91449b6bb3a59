/*
 * Pages through the logged-in merchant's report rows, 20 per page, for a period chosen by state:
 * day, month or year. requestReport sets the period and starts at page 1, and nextPage asks for
 * the following page of the same period. Each code 0 answer clears reportList on page 1, appends
 * the rows and sets hasMore from totalPage.
 */
package com.norrolio.youyibao_pos.model;

import com.norrolio.arad.http.IDao;
import com.norrolio.arad.http.INetResult;
import com.norrolio.arad.utils.JsonUtil;
import com.norrolio.youyibao_pos.AppHolder;
import com.norrolio.youyibao_pos.bean.Report;
import com.norrolio.youyibao_pos.util.Constants;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportDao extends IDao {
    private List<Report> reportList = new ArrayList<>();
    private int currentPage=1;
    private boolean hasMore = true;
    /**
     * Kept between calls so nextPage reuses the period; it starts as day.
     */
    private String state="day";

    public ReportDao(INetResult iNetResult) {
        super(iNetResult);
    }

    private void requestReportList(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("act", "reportList");
        params.put("id", AppHolder.getInstance().user.getId());
        params.put("currentPage", page + "");
        params.put("rowCountPerPage", "20");
        params.put("state", state); // state state=day表示按天，state=month表示按月，state=year按年
        getRequestForCode(Constants.URL, params, 0);
    }


    /**
     * Resets paging; reportList is replaced when page 1 arrives, so no earlier period's rows stay.
     */
    public void requestReport(String state) {
        this.state=state;
        currentPage = 1;
        requestReportList(1);
    }


    public void nextPage(){
        // isHasMore reports false while the page is loading; the answer sets it again.
        hasMore = false;
        currentPage+=1;
        requestReportList(currentPage);
    }

    public boolean isHasMore() {
        return hasMore;
    }

    @Override
    public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {
        if (requestCode == 0) {
            List<Report> _list = JsonUtil.node2pojo(result.get("dataList"), new TypeReference<List<Report>>() {
            });
            if (currentPage == 1) {
                reportList.clear();
            }
            if (_list != null) {
                reportList.addAll(_list);
            }
            int totalPage = result.get("totalPage").asInt();
            // With totalPage 2, page 1 sets hasMore true and page 2 sets it false; an answer with
            // totalPage 0 also ends paging.
            if(currentPage>=totalPage){
                hasMore = false;
            }else {
                hasMore = true;
            }
        }
    }

    public List<Report> getReportList() {
        return reportList;
    }
}
