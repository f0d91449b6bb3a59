/*
 * Looks up a card by its code with pCardDetail and submits a checkout with useCard, both using the
 * logged-in user's id from AppHolder. Replies reach onRequestSuccess. Only code 0 is parsed, and
 * it replaces verifyCardInfo with the reply's card object. The useCard reply, tagged 1, leaves
 * state as it was.
 */
package com.norrolio.youyibao_pos.model;

import com.norrolio.arad.http.IDao;
import com.norrolio.arad.http.INetResult;
import com.norrolio.arad.utils.JsonUtil;
import com.norrolio.youyibao_pos.AppHolder;
import com.norrolio.youyibao_pos.bean.VerifyCardInfo;
import com.norrolio.youyibao_pos.util.Constants;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class VerifyCardDao extends IDao {
    /**
     * Starts as an empty instance, so getVerifyCardInfo returns an object even before any lookup
     * has succeeded.
     */
    private VerifyCardInfo verifyCardInfo = new VerifyCardInfo();

    public VerifyCardDao(INetResult netResult) {
        super(netResult);
    }

    /**
     * 查询卡券信息
     *
     * @param couponNum
     */
    public void verifyCard(String couponNum) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("act", "pCardDetail");
        params.put("id", AppHolder.getInstance().user.getId());
        params.put("code", couponNum);
        getRequest(Constants.URL, params);
    }

    /**
     * 收银台支付处理
     *
     * @param amount
     * @param payPrice
     * @param couponId      卡券id
     * @param payType
     * @param saleDiscounts
     */
    public void useCard(String amount, String payPrice, String couponId, String payType, String saleDiscounts) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("act", "useCard");
        // Here id holds the coupon id and the logged-in user's id goes in pid. In verifyCard, id
        // holds the user's id instead.
        params.put("id", couponId);
        params.put("money", amount);
        params.put("umoney", payPrice);
        params.put("pid", AppHolder.getInstance().user.getId());
        params.put("cardtype", payType);
        params.put("coupon", saleDiscounts);

        // Code 1 has no branch in onRequestSuccess, so this call changes no field.
        getRequestForCode(Constants.URL, params, 1);
    }

    @Override
    public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {
        if (0 == requestCode)
            verifyCardInfo = JsonUtil.node2pojo(result.get("card"), VerifyCardInfo.class);
    }

    public VerifyCardInfo getVerifyCardInfo() {
        return verifyCardInfo;
    }
}
