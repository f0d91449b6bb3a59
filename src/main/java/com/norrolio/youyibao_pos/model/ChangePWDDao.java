/*
 * Posts a password change for the logged-in user, sending the new and old passwords with a fixed
 * state of 1 under request code 1. The answer is not stored.
 */
package com.norrolio.youyibao_pos.model;

import com.norrolio.arad.http.IDao;
import com.norrolio.arad.http.INetResult;
import com.norrolio.youyibao_pos.AppHolder;
import com.norrolio.youyibao_pos.util.Constants;
import com.fasterxml.jackson.databind.JsonNode;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 作用：设置：修改密码
 */
public class ChangePWDDao extends IDao{
    public ChangePWDDao(INetResult iNetResult) {
        super(iNetResult);
    }

    /**
     * api接口：设置 修改密码
     * @param pwd
     * @param oldpwd
     */
    public void requestChangePwd( String pwd, String oldpwd){
        Map<String, String> params = new HashMap<>();
        params.put("act", "updatePwd");
        params.put("npwd", pwd);
        params.put("oldpwd", oldpwd);
        params.put("state", "1");
        params.put("id", AppHolder.getInstance().user.getId());
        // Unlike the GET requests in the other classes, this call goes through postRequest, with
        // the map wrapped in loopj RequestParams.
        postRequest(Constants.URL,new RequestParams(params),1);
    }

    @Override
    public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {

    }
}
