/*
 * Sends the plogin POST. On success it parses the whole reply into a User kept in AppHolder, and
 * the other DAOs read that user's id when they build requests.
 */
package com.norrolio.youyibao_pos.model;

import com.norrolio.arad.http.IDao;
import com.norrolio.arad.http.INetResult;
import com.norrolio.arad.utils.JsonUtil;
import com.norrolio.youyibao_pos.AppHolder;
import com.norrolio.youyibao_pos.bean.User;
import com.norrolio.youyibao_pos.util.Constants;
import com.fasterxml.jackson.databind.JsonNode;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class UserDao extends IDao
{

	public UserDao(INetResult netResult)
	{
		super(netResult);
	}

	public void login(String username, String password)
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("act", "plogin");
		// Null credentials are sent as empty strings, so the map never holds a null value.
		params.put("username", username != null ? username : "");
		params.put("password", password != null ? password : "");

		postRequest(Constants.URL, new RequestParams(params), 0);
	}

	@Override
	public void onRequestSuccess(JsonNode result, int requestCode)
			throws IOException
	{
		// This runs for any request code and replaces the shared user, so each successful login
		// overwrites the one before.
		AppHolder.getInstance().user = JsonUtil.node2pojo(result, User.class);
	}

}
