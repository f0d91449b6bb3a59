/*
 * Pages through one of three record lists for the logged-in merchant, 20 rows per page, selected
 * by type: 0 sends act grantCardHistory, 1 validateLogs, 2 incomeList. All three use code 0, so
 * onRequestSuccess handles them alike: it clears recordList on page 1, appends the rows, then sets
 * hasMore from totalPage. requestRecord picks the type and starts at page 1; nextPage repeats the
 * same type with the next page.
 */
package com.norrolio.youyibao_pos.model;

import com.norrolio.arad.http.IDao;
import com.norrolio.arad.http.INetResult;
import com.norrolio.arad.utils.JsonUtil;
import com.norrolio.youyibao_pos.AppHolder;
import com.norrolio.youyibao_pos.bean.Record;
import com.norrolio.youyibao_pos.util.Constants;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 发放记录 核销记录 收入记录业务
 */

public class RecordDao extends IDao {
    private List<Record> recordList = new ArrayList<>();
    private int currentPage=1;
    private boolean hasMore = true;
    /**
     * Remembered so nextPage asks for the same list; a value other than 0, 1 or 2 makes both
     * methods send no request at all.
     */
    private int type=0;

    public RecordDao(INetResult iNetResult) {
        super(iNetResult);
    }

    private void requestGrantHistory(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("act", "grantCardHistory");
        params.put("id", AppHolder.getInstance().user.getId());
        params.put("currentPage", page + "");
        params.put("rowCountPerPage", "20");
        params.put("type", "1");
        // All three helpers use code 0 and send type 1, differing only in act.
        getRequestForCode(Constants.URL, params, 0);
    }
    private void requestValidateLogs(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("act", "validateLogs");
        params.put("id", AppHolder.getInstance().user.getId());
        params.put("currentPage", page + "");
        params.put("rowCountPerPage", "20");
        params.put("type", "1");
        getRequestForCode(Constants.URL, params, 0);
    }
    private void requestIncomeList(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("act", "incomeList");
        params.put("id", AppHolder.getInstance().user.getId());
        params.put("currentPage", page + "");
        params.put("rowCountPerPage", "20");
        params.put("type", "1");
        getRequestForCode(Constants.URL, params, 0);
    }

    /**
     * recordList is replaced when page 1 arrives, so switching type shows only the new records.
     */
    public void requestRecord(int type) {
        currentPage = 1;
        // Stored before the request is sent, so a later nextPage follows this type even if the
        // answer has not arrived yet.
        this.type=type;
        if(type==0){
            requestGrantHistory(1);
        }else if(type==1){
            requestValidateLogs(1);
        }else if(type==2){
            requestIncomeList(1);
        }
    }


    public void nextPage(){
        // Cleared before asking, so isHasMore reports false while the page loads; the answer sets
        // it again from totalPage.
        hasMore = false;
        currentPage+=1;
        if(type==0){
            requestGrantHistory(currentPage);
        }else if(type==1){
            requestValidateLogs(currentPage);
        }else if(type==2){
            requestIncomeList(currentPage);
        }
    }

    public boolean isHasMore() {
        return hasMore;
    }

    @Override
    public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {
        if (requestCode == 0) {
            List<Record> _list = JsonUtil.node2pojo(result.get("dataList"), new TypeReference<List<Record>>() {
            });
            // Page 1 clears the list, so switching type or reloading drops the old rows, while
            // later pages add to them.
            if (currentPage == 1) {
                recordList.clear();
            }
            if (_list != null) {
                recordList.addAll(_list);
            }
            int totalPage = result.get("totalPage").asInt();
            // For example, with totalPage 4, page 3 leaves hasMore true and page 4 sets it false;
            // an answer with totalPage 0 also ends paging.
            if(currentPage>=totalPage){
                hasMore = false;
            }else {
                hasMore = true;
            }
        }
    }

    public List<Record> getRecordList() {
        return recordList;
    }
}
