/*
 * Issues a card to a customer by mobile number and id, and looks up a customer by username.
 * requestOpenCard sends code 1, and its answer is not stored. requestUserInfo sends code 2, whose
 * answer fills consumer for getConsumer. Mobile and id are always put into the request, while each
 * profile field is added only when it is not null.
 */
package com.norrolio.youyibao_pos.model;

import com.norrolio.arad.http.IDao;
import com.norrolio.arad.http.INetResult;
import com.norrolio.arad.utils.JsonUtil;
import com.norrolio.youyibao_pos.bean.Consumer;
import com.norrolio.youyibao_pos.util.Constants;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class OpenCardDao extends IDao {
    public OpenCardDao(INetResult iNetResult) {
        super(iNetResult);
    }

    /**
     * Package-private and null until a code 2 answer arrives; each later lookup replaces it.
     */
    Consumer consumer;

    /**
     * 开卡
     *
     * @param mobile
     * @param id
     * @param sex
     * @param birth
     * @param name
     * @param email
     * @param edu
     * @param job
     * @param wage
     * @param hobby
     * @param event
     * @param address
     * @param card
     */
    public void requestOpenCard(String mobile, String id, String sex, String birth, String name,
                                String email, String edu, String job, String wage, String hobby,
                                String event, String address, String card) {
        Map<String, String> params = new HashMap<>();
        params.put("act", "grantCard");
        params.put("mobile", mobile);
        params.put("id", id);
        // A null field is left out of the request rather than sent, while an empty string is still
        // sent as an empty value.
        if (sex != null) {
            params.put("sex", sex);
        }
        if (birth != null) {
            params.put("birth", birth);
        }
        if (name != null) {
            params.put("name", name);
        }
        if (email != null) {
            params.put("email", email);
        }
        if (edu != null) {
            params.put("edu", edu);
        }
        if (job != null) {
            params.put("job", job);
        }
        if (wage != null) {
            // Some arguments go out under other keys: wage as salary, hobby as interset, event as
            // events and card as photocard.
            params.put("salary", wage);
        }
        if (hobby != null) {
            params.put("interset", hobby);
        }
        if (event != null) {
            params.put("events", event);
        }
        if (address != null) {
            params.put("address", address);
        }
        if (card != null) {
            params.put("photocard", card);
        }
        // Code 1 has no branch in onRequestSuccess, so the result of issuing the card is not kept
        // here.
        getRequestForCode(Constants.URL, params, 1);
    }


    /**
     * 查询此用户的顾客id
     *
     * @param username
     */
    public void requestUserInfo(String username) {
        Map<String, String> params = new HashMap<>();
        params.put("act", "getUser");
        params.put("username", username);
        getRequestForCode(Constants.URL, params, 2);
    }


    @Override
    public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {
        if (requestCode == 2) {
            // Replaced on every lookup with whatever node2pojo returns for user, so it reflects
            // only the latest username asked for.
            consumer = JsonUtil.node2pojo(result.get("user"), Consumer.class);
        }
    }

    public Consumer getConsumer() {
        return consumer;
    }
}
