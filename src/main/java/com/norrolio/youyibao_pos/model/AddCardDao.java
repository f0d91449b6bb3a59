/*
 * Fetches the card types and existing cards shown when adding a card, and submits a new card, both
 * to the shared URL with an act parameter. requestCardType tags its request with code 0 and
 * requestAddCard with code 1. onRequestSuccess keeps data only for code 0, filling cardTypeList
 * and cardItemList, which the getters expose. Call requestCardType and wait for its answer before
 * reading the lists.
 */
package com.norrolio.youyibao_pos.model;

import com.norrolio.arad.http.IDao;
import com.norrolio.arad.http.INetResult;
import com.norrolio.arad.utils.JsonUtil;
import com.norrolio.youyibao_pos.AppHolder;
import com.norrolio.youyibao_pos.bean.CardItem;
import com.norrolio.youyibao_pos.bean.CardType;
import com.norrolio.youyibao_pos.util.Constants;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddCardDao extends IDao{
    public AddCardDao(INetResult iNetResult) {
        super(iNetResult);
    }
    /**
     * Both lists start empty and are cleared and refilled on every code 0 answer, so they hold
     * only the latest server data.
     */
    private List<CardType> cardTypeList = new ArrayList<>();
    private List<CardItem> cardItemList = new ArrayList<>();

    /**
     * api接口：添加卡 请求卡的类型数据
     */
    public void requestCardType(){
        Map<String, String> params = new HashMap<>();
        params.put("act", "preAddCard");
        // Code 0 routes the answer to the list-filling branch of onRequestSuccess.
        getRequestForCode(Constants.URL, params, 0);
    }

    /**
     * api接口：添加卡 下一步 提交卡的数据
     * @param type
     * @param cid
     * @param price
     * @param obj
     * @param beginTime
     * @param endTime
     * @param title
     */
    public void requestAddCard(String type, String cid, String price,
					   String obj, String beginTime, String endTime, String title){
        Map<String, String> params = new HashMap<>();
        params.put("act", "addCard");
        params.put("type", type);
        // The merchant id comes from the logged-in user in AppHolder, so a user must be set before
        // this call.
        params.put("id", AppHolder.getInstance().user.getId());
        params.put("cid", cid);
        params.put("stime", beginTime);
        params.put("etime", endTime);
        params.put("price", price);
        params.put("obj", obj);
        params.put("title", title);
        // onRequestSuccess has no branch for code 1, so nothing from this answer is kept here.
        getRequestForCode(Constants.URL, params, 1);
    }

    @Override
    public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {
        if (requestCode == 0) {
            List<CardType> _list = JsonUtil.node2pojo(result.get("typeList"), new TypeReference<List<CardType>>() {
            });
            cardTypeList.clear();
            // When node2pojo yields null, the list stays empty rather than keeping the older
            // types.
            if (_list != null) {
                cardTypeList.addAll(_list);
            }

            List<CardItem> _listCard = JsonUtil.node2pojo(result.get("dataList"), new TypeReference<List<CardItem>>() {
            });
            cardItemList.clear();
            if (_listCard != null) {
                cardItemList.addAll(_listCard);
            }
        }
    }

    /**
     * Returns the live list, which is refilled in place, so a reference held by a caller also sees
     * later answers.
     */
    public List<CardType> getCardTypeList() {
        return cardTypeList;
    }

    public List<CardItem> getCardItemList() {
        return cardItemList;
    }
}
