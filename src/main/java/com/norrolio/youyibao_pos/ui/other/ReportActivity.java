/*
 * Shows a paged list of reports for the period named in the "state" extra, and opens
 * ReportDetailActivity for a tapped row. onCreate starts the first request through ReportDao,
 * binds a ReportAdapter to the dao's list and shows progress. onRequestSuccess hides the progress
 * and refreshes the adapter. Paging state lives in the dao: loadMore advances it and hasMore
 * reports whether more pages remain.
 */
package com.norrolio.youyibao_pos.ui.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norrolio.arad.support.loadmore.ABSLoadMoreActivity;
import com.norrolio.arad.utils.AnimUtil;
import com.norrolio.youyibao_pos.R;
import com.norrolio.youyibao_pos.adapter.ReportAdapter;
import com.norrolio.youyibao_pos.model.ReportDao;

public class ReportActivity extends ABSLoadMoreActivity {

	@InjectView(R.id.report_listview)
	ListView mReportListview;

	ReportDao reportDao = new ReportDao(this);

	ReportAdapter reportAdapter;
	
	
	String state = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_report);
		ButterKnife.inject(this);

		// The same "state" value is sent as the request key and also picks the toolbar title in
		// setupToolBarTitle.
		state = getIntent().getStringExtra("state");
		
		reportDao.requestReport(state);
		showProgress(true);

		// The adapter gets the dao's list once and is never replaced; onRequestSuccess only tells
		// it the data changed.
		reportAdapter = new ReportAdapter(this, reportDao.getReportList(),
				this);
		mReportListview.setAdapter(reportAdapter);
		mReportListview.setOnScrollListener(this);

		mReportListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(ReportActivity.this,
						ReportDetailActivity.class);
				// position indexes the dao's list directly, so the list view rows must match that
				// list one for one and in the same order.
				intent.putExtra("id", reportDao.getReportList().get(position).getId());
				startActivity(intent);
				AnimUtil.intentSlidIn(ReportActivity.this);
			}
		});
	}

	@Override
	public void onRequestSuccess(int requestCode) {
		showProgress(false);
		reportAdapter.notifyDataSetChanged();
	}

	@Override
	protected void loadMore() {
		reportDao.nextPage();
	}

	@Override
	protected BaseAdapter getAdapter() {
		return reportAdapter;
	}

	@Override
	protected boolean hasMore() {
		return reportDao.isHasMore();
	}

	@Override
	protected boolean isError() {
		return false;
	}

	@Override
	public String setupToolBarTitle() {
		// "day" gives 日报; "month" or any other value gives 月报.
		return state.equals("day") ? "日报":"月报";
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
}
