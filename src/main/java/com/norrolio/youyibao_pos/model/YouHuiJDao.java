/*
 * Builds coupon requests to Constants.URL and keeps the parsed results for callers. requestLingQu,
 * requestDialogYhj and requestPayForUseYHJ tag their requests 2, 3 and 4. For code 2
 * onRequestSuccess stores nothing. For code 3 it adds to yhjDiaList and reads cardMoney, and for
 * code 4 it keeps the status text. Codes 1 and 9 both add to yhjList. AppHolder's user must be set
 * before requestLingQu or requestDialogYhj builds its params.
 */
package com.norrolio.youyibao_pos.model;

import com.norrolio.arad.http.IDao;
import com.norrolio.arad.http.INetResult;
import com.norrolio.arad.utils.JsonUtil;
import com.norrolio.youyibao_pos.AppHolder;
import com.norrolio.youyibao_pos.bean.YouHuiJDetail;
import com.norrolio.youyibao_pos.util.Constants;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YouHuiJDao extends IDao
{
	private String yhjMoney;
    private String useCardMessage;
	private String cardMoney;
	/**
	 * Filled by replies with code 1 or 9 and never cleared here, so each such reply adds to the
	 * earlier rows.
	 */
	private List<YouHuiJDetail> yhjList = new ArrayList<YouHuiJDetail>();
	private List<YouHuiJDetail> yhjDiaList = new ArrayList<YouHuiJDetail>();

	public YouHuiJDao(INetResult netResult)
	{
		super(netResult);
	}

	public String getYhjMoney()
	{
		return yhjMoney;
	}

	/**
	 * Only this setter writes yhjMoney, since no reply branch sets it.
	 */
	public void setYhjMoney(String yhjMoney)
	{
		this.yhjMoney = yhjMoney;
	}

	public void requestLingQu(String entId, String yhjId)
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("act", "getConfirmCardCoupon");
		params.put("partner_id", entId);
		params.put("cardcoupon_id", yhjId);
		params.put("userid", AppHolder.getInstance().user.getId());

		getRequestForCode(Constants.URL, params, 2);
	}

	public void requestDialogYhj(String userId, String cardId, String umoney)
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("act", "dialogCardCoupon");
		// The logged-in user's id goes in partner_id, and the userId argument goes in id.
		params.put("partner_id", AppHolder.getInstance().user.getId());
		params.put("cardId", cardId);
		params.put("umoney", umoney);
		params.put("id", userId);
		getRequestForCode(Constants.URL, params, 3);
	}

    public void requestPayForUseYHJ(String cardId,double money,double umoney,String pid){
        Map<String, String> params = new HashMap<>();
        params.put("act", "useCard");
        params.put("id", cardId);
        // Amounts use Java's double-to-string form, so 12.5 is sent as "12.5" and 12 as "12.0".
        params.put("money", money+"");
        params.put("umoney", umoney+"");
        // Unlike the other requests, pid comes from the caller rather than AppHolder.
        params.put("pid", pid);
        getRequestForCode(Constants.URL, params, 4);
    }

	@Override
	public void onRequestSuccess(JsonNode result, int requestCode)
			throws IOException
	{
		if (1 == requestCode)
		{
			List<YouHuiJDetail> _yhjlist = JsonUtil.node2pojo(
					result.get("list"),
					new TypeReference<List<YouHuiJDetail>>()
					{
					});
			yhjList.addAll(_yhjlist);
		} else if (2 == requestCode)
		{
			// nothing to parse for this request
		} else if (3 == requestCode)
		{
			List<YouHuiJDetail> _yhjlist = JsonUtil.node2pojo(
					result.get("list"),
					new TypeReference<List<YouHuiJDetail>>()
					{
					});
			// Adds to the list without clearing it, so repeated dialog requests build up entries,
			// while cardMoney is overwritten each time.
			yhjDiaList.addAll(_yhjlist);
			cardMoney = JsonUtil.node2pojo(result.get("cardMoney"),
					new TypeReference<String>()
					{
					});

		}else if(9 == requestCode)
		{
			List<YouHuiJDetail> _yhjlist = JsonUtil.node2pojo(
					result.get("list"),
					new TypeReference<List<YouHuiJDetail>>()
					{
					});
			yhjList.addAll(_yhjlist);
		}else if(4 == requestCode)
        {
            // The reply's status field is kept as text for getUseCardMessage and replaced on each
            // code-4 reply.
            useCardMessage = JsonUtil.node2pojo(
                    result.get("status"),
                    new TypeReference<String>()
                    {
                    });
        }
	}

	public List<YouHuiJDetail> getYhjList()
	{
		return yhjList;
	}

	public List<YouHuiJDetail> getYhjDiaList()
	{
		return yhjDiaList;
	}

	public String getCardMoney()
	{
		return cardMoney;
	}

    public String getUseCardMessage()
    {
        return useCardMessage;
    }
}
