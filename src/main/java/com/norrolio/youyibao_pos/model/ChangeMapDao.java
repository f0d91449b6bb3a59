/*
 * Sends the merchant's map coordinates to the server under act updateMap, with the logged-in
 * user's id. It uses getRequest without a request code and keeps nothing from the answer.
 */
package com.norrolio.youyibao_pos.model;

import com.norrolio.arad.http.IDao;
import com.norrolio.arad.http.INetResult;
import com.norrolio.youyibao_pos.AppHolder;
import com.norrolio.youyibao_pos.util.Constants;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ChangeMapDao extends IDao{
    public ChangeMapDao(INetResult iNetResult) {
        super(iNetResult);
    }


    /**
     * api接口：设置 提交地址
     * @param mapx
     * @param mapy
     */
    public void requestChangeMap( String mapx, String mapy){
        Map<String, String> params = new HashMap<>();
        params.put("act", "updateMap");
        params.put("mapx", mapx);
        params.put("mapy", mapy);
        // Requires AppHolder to hold a logged-in user, or there is no id to send.
        params.put("id", AppHolder.getInstance().user.getId());
        getRequest(Constants.URL, params);
    }

    @Override
    public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {

    }
}
