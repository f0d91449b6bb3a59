/*
 * Loads the merchant's cards, up to 50 on page 1, into allCards and deletes a card chosen by its
 * position in that list. An answer with code 0 replaces the list. An answer with code 1 removes
 * the entry at the position saved by deleteCard, so the list follows the server after each
 * successful delete.
 */
package com.norrolio.youyibao_pos.model;

import com.norrolio.arad.http.IDao;
import com.norrolio.arad.http.INetResult;
import com.norrolio.arad.utils.JsonUtil;
import com.norrolio.youyibao_pos.AppHolder;
import com.norrolio.youyibao_pos.bean.CardItem;
import com.norrolio.youyibao_pos.util.Constants;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManagerCardDao extends IDao{
    /**
     * Saved by deleteCard and read when its answer arrives, so allCards must stay unchanged in
     * between for the right entry to be removed.
     */
    private int deletePosition;
    public ManagerCardDao(INetResult iNetResult) {
        super(iNetResult);
    }

    private List<CardItem> allCards = new ArrayList<>();

    /**
     * api接口：所有卡列表
     */
    public void getAllCard(){
        Map<String, String> params = new HashMap<>();
        params.put("act","pCardTypes");
        params.put("id", AppHolder.getInstance().user.getId());
        params.put("currentPage","1");
        params.put("rowCountPerPage","50");
        // Sent with getRequest and no explicit code, while onRequestSuccess fills the list only
        // for code 0.
        getRequest(Constants.URL,params);
    }

    /**
     * api接口：删除卡
     * @param position
     */
    public void deleteCard(int position){
        deletePosition= position;
        // position must index allCards, otherwise get throws before any request is sent; with an
        // empty list nothing can be deleted.
        String cardId = allCards.get(position).getId();
        Map<String, String> params = new HashMap<>();
        params.put("act","deleteCard");
        params.put("id", cardId);
        getRequestForCode(Constants.URL,params,1);
    }



    @Override
    public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {
        if (requestCode == 0) {
            List<CardItem> _list = JsonUtil.node2pojo(result.get("dataList"), new TypeReference<List<CardItem>>() {
            });
            allCards.clear();
            if (_list != null) {
                allCards.addAll(_list);
            }
        }else if(requestCode==1){
            allCards.remove(deletePosition);
        }

    }
    public List<CardItem> getAllCards(){
        return allCards;
    }

}
