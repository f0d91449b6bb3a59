/*
 * Handles a merchant's message board: listing messages for a partner, posting a message, listing
 * the replies under one message, and posting a reply. Each request has its own code, 0 to 3.
 * onRequestSuccess stores lists for codes 0 and 2 and the returned status string for codes 1 and
 * 3. Results are read through the getters after the matching answer arrives; the lists start empty
 * and the statuses start null.
 */
package com.norrolio.youyibao_pos.model;

import com.norrolio.arad.http.IDao;
import com.norrolio.arad.http.INetResult;
import com.norrolio.arad.utils.JsonUtil;
import com.norrolio.youyibao_pos.AppHolder;
import com.norrolio.youyibao_pos.bean.Message;
import com.norrolio.youyibao_pos.util.Constants;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageDao extends IDao {
    public MessageDao(INetResult iNetResult) {
        super(iNetResult);
    }

    /**
     * Filled only by code 0 answers, while messageListDetail is filled only by code 2 answers, so
     * the top-level list and the replies of one message never mix.
     */
    private List<Message> messageList = new ArrayList<>();
    /**
     * Status of the most recent code 1 post; saveDetailMessage holds the status of the most recent
     * code 3 post.
     */
    private String saveMessage;
    private List<Message> messageListDetail = new ArrayList<>();
    private String saveDetailMessage;

    public List<Message> getMessageListDetail() {
        return messageListDetail;
    }

    public String getSaveDetailMessage() {
        return saveDetailMessage;
    }

    /**
     * api接口：我的留言：请求 留言列表
     */
    public void requestMyMessage(String entId) {
        Map<String, String> params = new HashMap<>();
        params.put("act", "myMessage");
        // entId goes out as partnerid, the same key requestSaveMessage uses, so listing and
        // posting address the same partner.
        params.put("partnerid", entId);
        getRequestForCode(Constants.URL, params, 0);
    }

    /**
     * api接口：我的留言：留言的提交
     */
    public void requestSaveMessage(String entId, String content) {
        Map<String, String> params = new HashMap<>();
        params.put("act", "saveMessage");
        // The poster is the logged-in user from AppHolder, so a user must be set before this call.
        params.put("userid", AppHolder.getInstance().user.getId());
        params.put("partnerid", entId);
        params.put("content", content);
        getRequestForCode(Constants.URL, params, 1);
    }

    /**
     * api接口：我的留言：请求 留言列表 未回复的消息
     */
    public void requestMyMessageDetail(String message_id) {
        Map<String, String> params = new HashMap<>();
        params.put("act", "myMessageDetailAnd");
        params.put("id", message_id);
        // Code 2 sends the answer to the branch that refills messageListDetail, not messageList.
        getRequestForCode(Constants.URL, params, 2);
    }

    /**
     * api接口：我的留言：留言回复的提交
     */
    public void requestSaveMessageDetail(String userId, String message_id, String content, String from) {
        Map<String, String> params = new HashMap<>();
        params.put("act", "saveMessageDetail");
        params.put("userid", userId); //发言者id
        params.put("partnerid", AppHolder.getInstance().user.getId());//收件者ID（即商户ID）
        params.put("parentId", message_id); //所点击的项的ID
        params.put("content", content);//回复内容
        params.put("from", from);//“backsystem”代表商家后台对留言。fromfalg字段当用户在前台回复商家时，fromfalg为用户id
        getRequestForCode(Constants.URL, params, 3);
    }

    @Override
    public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {
        if (requestCode == 0) {
            List<Message> list = JsonUtil.node2pojo(result.get("list"), new TypeReference<List<Message>>() {
            });
            // Each answer replaces the list; a missing list leaves it empty.
            messageList.clear();
            if (list != null) {
                messageList.addAll(list);
            }
        } else if (requestCode == 1) {
            // Overwritten on every code 1 answer, so it reflects only the latest post and not
            // earlier ones.
            saveMessage = JsonUtil.node2pojo(result.get("status"), new TypeReference<String>() {
            });
        } else if (requestCode == 2) {
            List<Message> listMess = JsonUtil.node2pojo(result.get("list"), new TypeReference<List<Message>>() {
            });
            // Also replaced, so another message's detail shows only its own replies.
            messageListDetail.clear();
            if (listMess != null) {
                messageListDetail.addAll(listMess);
            }
        } else if (requestCode == 3) {
            // Same handling as code 1, but kept in its own field so a reply's status does not hide
            // a new message's status.
            saveDetailMessage = JsonUtil.node2pojo(result.get("status"), new TypeReference<String>() {
            });
        }

    }

    public List<Message> getMessageList() {
        return messageList;
    }

    public String getSaveMessage() {
        return saveMessage;
    }
}
