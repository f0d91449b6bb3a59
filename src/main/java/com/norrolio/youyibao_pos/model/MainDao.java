/*
 * Loads the home-screen figures for the logged-in merchant with one request under code 0. Its
 * answer fills a list of sales points, the highest and lowest sales, a message flag and a notice
 * count. Callers issue requestData, wait for the answer, then read the getters. Before that, the
 * list is empty, notice is 0 and the max and min getters return blank Sales.
 */
package com.norrolio.youyibao_pos.model;

import com.norrolio.arad.http.IDao;
import com.norrolio.arad.http.INetResult;
import com.norrolio.arad.utils.JsonUtil;
import com.norrolio.youyibao_pos.AppHolder;
import com.norrolio.youyibao_pos.bean.Sales;
import com.norrolio.youyibao_pos.util.Constants;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 作用：首页数据业务
 */
public class MainDao extends IDao {
    /**
     * Package-private, like isMessage and the two extremes, so other classes in the model package
     * can reach these fields directly.
     */
    List<Sales> salesList = new ArrayList<>();
    String isMessage;
    Sales maxSales;
    Sales minSales;
    private int notice;


    public MainDao(INetResult iNetResult) {
        super(iNetResult);
    }

    public String getIsMessage() {
        return isMessage;
    }

    public void setIsMessage(String isMessage) {
        this.isMessage = isMessage;
    }

    /**
     * api接口：首页：请求数据：优选券、月销售
     */
    public void requestData() {
        Map<String, String> params = new HashMap<>();
        params.put("act", "curve");
        params.put("id", AppHolder.getInstance().user.getId());
        getRequestForCode(Constants.URL, params, 0);
    }

    @Override
    public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {
        if (requestCode == 0) {
            List<Sales> _list = JsonUtil.node2pojo(result.get("dataList"), new TypeReference<List<Sales>>() {
            });
            // Each answer replaces the points, so calling requestData again shows only the new ones.
            salesList.clear();
            if (_list != null) {
                salesList.addAll(_list);
            }

            // These three are overwritten on each answer with whatever node2pojo returns, which
            // may be null; only the max and min getters guard against that.
            isMessage = JsonUtil.node2pojo(result.get("isMessage"), String.class);
            maxSales = JsonUtil.node2pojo(result.get("max"), Sales.class);
            minSales = JsonUtil.node2pojo(result.get("min"), Sales.class);
            // asInt turns a non-numeric info value into 0, but the answer must contain info,
            // because get returns null for a missing key.
            notice = result.get("info").asInt();
        }
    }

    public List<Sales> getSalesList() {
        return salesList;
    }

    public Sales getMaxSales() {
        // Returns a fresh empty Sales instead of null, so callers can read fields without a check;
        // changes made to that object are not kept.
        return maxSales == null ? new Sales() : maxSales;
    }

    public Sales getMinSales() {
        return minSales == null ? new Sales() : minSales;
    }

    public int getNotice() {
        return notice;
    }

}
