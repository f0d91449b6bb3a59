/*
 * Builds requests to Constants.URL that carry the logged-in user's id, and turns replies into
 * fields that callers read back through getters. jiekuan and tuijian go through getRequestForCode
 * with codes 0 and 1. yijian and commitFeedback send POST bodies with codes 2 and 3.
 * onRequestSuccess branches on that code, and only codes 0 and 1 change state. AppHolder's user
 * must be set before the first three methods are called.
 */
package com.norrolio.youyibao_pos.model;

import com.norrolio.arad.http.IDao;
import com.norrolio.arad.http.INetResult;
import com.norrolio.arad.utils.JsonUtil;
import com.norrolio.youyibao_pos.AppHolder;
import com.norrolio.youyibao_pos.bean.JieKuan;
import com.norrolio.youyibao_pos.util.Constants;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *1、借款记录；2、结算管理；
 *
 */
public class UserCenterDao extends IDao
{
	/**
	 * One list object is kept for the life of the DAO, so a caller holding it sees each new
	 * reply's rows.
	 */
	List<JieKuan> jieKuanList = new ArrayList<JieKuan>();
	double money;
	String tuijian;

	public UserCenterDao(INetResult netResult)
	{
		super(netResult);
	}

	public void jiekuan()
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("act", "settles");
		params.put("id", AppHolder.getInstance().user.getId());
		getRequestForCode(Constants.URL, params, 0);
	}

	public void tuijian()
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("act", "recom");
		params.put("id", AppHolder.getInstance().user.getId());

		getRequestForCode(Constants.URL, params, 1);
	}

	/**
	 * The content text goes to the server as-is. Nothing from the reply is stored.
	 */
	public void yijian(String content)
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("act", "ask");
		params.put("id", AppHolder.getInstance().user.getId());
		params.put("content", content);

		RequestParams reqParams = new RequestParams(params);
		postRequest(Constants.URL, reqParams, 2);
	}

	/**
	 * 提交追加备注
	 *
	 * @param drawRecordId
	 * @param reMark
	 *            备注
	 */
	public void commitFeedback(String drawRecordId, String reMark)
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("act", "addComments");
		params.put("id", drawRecordId);
		params.put("content", reMark);
		RequestParams reqParams = new RequestParams(params);
		postRequest(Constants.URL, reqParams, 3);
	}

	@Override
	public void onRequestSuccess(JsonNode result, int requestCode)
			throws IOException
	{
		if (0 == requestCode)
		{
			List<JieKuan> _list = JsonUtil.node2pojo(result.get("dataList"),
					new TypeReference<List<JieKuan>>()
					{
					});
			// The list is cleared before the rows are added, so repeated jiekuan calls replace the
			// rows rather than stacking them. A null dataList leaves the list empty.
			jieKuanList.clear();
			if (_list != null)
				jieKuanList.addAll(_list);
			// A money value that is not numeric gives 0.0 through asDouble.
			money = result.get("money").asDouble();
		} else if (1 == requestCode)
		{
			tuijian = result.get("content").asText();
		}
	}


	/**
	 * Returns the field itself, not a copy.
	 */
	public List<JieKuan> getJieKuanList()
	{
		return jieKuanList;
	}

	public double getMoney()
	{
		return money;
	}

	public String getTuijian()
	{
		return tuijian;
	}
}
