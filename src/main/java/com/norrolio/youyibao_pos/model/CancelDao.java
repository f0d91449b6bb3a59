/*
 * Sends undo requests for an operation or for a card's state change, each carrying the item's id.
 * It records that id so a caller can tell which item the last request was about. cancel uses
 * request code 10 and cancelTopCard uses code 11, and neither answer is parsed here.
 */
package com.norrolio.youyibao_pos.model;

import com.norrolio.arad.http.IDao;
import com.norrolio.arad.http.INetResult;
import com.norrolio.youyibao_pos.util.Constants;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 作用：撤销：收款
 */
public class CancelDao extends IDao {
    /**
     * Overwritten by every call, so if two requests are in flight only the latest id is kept.
     */
    private String currentId;

    public CancelDao(INetResult iNetResult) {
        super(iNetResult);
    }

    /**
     * api接口：撤销
     *
     * @param type
     * @param id
     */
    public void cancel(String type, String id) {
        currentId = id;
        Map<String, String> params = new HashMap<>();
        params.put("act", "cancelOperate");
        params.put("type", type); // type ： 0 优惠券及收款， 1 充值，2 套餐，3 债务
        params.put("id", id);
        // State is fixed to 0 here, while cancelTopCard lets the caller choose it.
        params.put("state", "0");
        getRequestForCode(Constants.URL, params, 10);
    }

    /**
     * api接口：撤销：卡的失效及生效
     *
     * @param t_state
     * @param id
     */
    public void cancelTopCard(String t_state, String id) {
        currentId = id;
        Map<String, String> params = new HashMap<>();
        params.put("act", "cancelOperate");
        params.put("type", "0"); // type ： 0 优惠券及收款， 1 充值，2 套餐，3 债务
        params.put("id", id); // 卡id
        params.put("state", t_state); // state state=1：查询未失效的卡 0查询已失效的卡 2：已过期
        getRequestForCode(Constants.URL, params, 11);
    }

    /**
     * Nothing is taken from either answer; currentId is the only state this class keeps.
     */
    @Override
    public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {

    }

    public String getCurrentId() {
        return currentId;
    }
}
