/*
 * Loads one report by the "id" extra and shows its title, total count and detail rows. onCreate
 * sends a single request with code 0 through the inner ReportDetailDao and shows progress. The
 * dao's own onRequestSuccess stores the response's "info" node and appends the parsed "dataList"
 * rows to reportDetailList. The activity's onRequestSuccess then binds that list to an adapter and
 * fills the title and count from the stored node.
 */
package com.norrolio.youyibao_pos.ui.other;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.http.IDao;
import com.norrolio.arad.http.INetResult;
import com.norrolio.arad.utils.JsonUtil;
import com.norrolio.arad.widget.LinearLayoutForListView;
import com.norrolio.youyibao_pos.R;
import com.norrolio.youyibao_pos.adapter.ReportDetailAdapter;
import com.norrolio.youyibao_pos.bean.ReportDetail;
import com.norrolio.youyibao_pos.util.Constants;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportDetailActivity extends ToolBarActivity {

	@InjectView(R.id.report_title) TextView mReportTitle;
	@InjectView(R.id.report_sales) TextView mReportSales;
	@InjectView(R.id.report_listview) LinearLayoutForListView mReportListview;

	/**
	 * Shared with the inner dao: the dao appends rows here, and the adapter built in
	 * onRequestSuccess reads this same list.
	 */
	private List<ReportDetail> reportDetailList = new ArrayList<ReportDetail>();
	ReportDetailDao reportDetailDao = new ReportDetailDao(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_report_detail);
		ButterKnife.inject(this);

		String id = getIntent().getStringExtra("id");
		reportDetailDao.requestDetail(id);
		showProgress(true);
	}

	@Override
	public void onRequestSuccess(int requestCode) {
		// Code 0 is the only code requestDetail sends, so both success handlers act only on it.
		if (requestCode == 0) {
			showProgress(false);
			ReportDetailAdapter adapter = new ReportDetailAdapter(this, reportDetailList);
			mReportListview.setAdapter(adapter);

			//顶部信息
			JsonNode jsonNode = reportDetailDao.getDetail();
			// Reads the node the dao stored from "info"; it must hold "title" and "count" fields.
			mReportTitle.setText(jsonNode.get("title").asText());
			mReportSales.setText("总销量:" + jsonNode.get("count").asText());
		}
	}

	@Override
	public String setupToolBarTitle() {
		return "详情";
	}

	@Override
	public boolean setupToolBarLeftButton(ImageView leftButton) {
		leftButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		return true;
	}

	class ReportDetailDao extends IDao {

		public ReportDetailDao(INetResult netResult) {
			super(netResult);
		}

		JsonNode detail;

		public void requestDetail(String id) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("act", "reportDetail");
			params.put("id", id);
			getRequestForCode(Constants.URL, params, 0);
		}

		@Override
		public void onRequestSuccess(JsonNode result, int requestCode)
				throws IOException {
			if (requestCode == 0) {
				detail = result.get("info");
				// When node2pojo returns null, nothing is appended and the list keeps its earlier
				// rows.
				List<ReportDetail> _list = JsonUtil.node2pojo(result.get("dataList"), new TypeReference<List<ReportDetail>>() {});
				if (_list != null)
					reportDetailList.addAll(_list);
			}
		}
		
		public JsonNode getDetail() {
			return detail;
		}
		
	}
}
