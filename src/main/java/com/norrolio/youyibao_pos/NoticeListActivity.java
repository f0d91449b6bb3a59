/*
 * Lists the notices held by NoticeDao. Request code 1 refreshes the rows after loading, and
 * request code 10 removes a cancelled notice. Tapping a row marks it read locally with flag "1"
 * and opens NoticeDetailActivity with its id. A bus CancelEvent of type "3" starts a
 * CancelDao.cancel call. When that call returns with code 10, the notice whose id matches
 * cancelDao's current id is removed from the list and the adapter is told to redraw.
 */
package com.norrolio.youyibao_pos;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.AnimUtil;
import com.norrolio.youyibao_pos.adapter.NoticeAdapter;
import com.norrolio.youyibao_pos.bean.Notice;
import com.norrolio.youyibao_pos.event.CancelEvent;
import com.norrolio.youyibao_pos.model.CancelDao;
import com.norrolio.youyibao_pos.model.NoticeDao;

public class NoticeListActivity extends ToolBarActivity {

	@InjectView(R.id.favor_listView)
	ListView mFavorListView;

	NoticeDao noticeDao;
	CancelDao cancelDao;
	NoticeAdapter noticeAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favor_list);
		ButterKnife.inject(this);

		noticeDao = new NoticeDao(this);
		cancelDao = new CancelDao(this);
		// The adapter is handed the dao's notice list. Later changes to that list reach the screen
		// only through notifyDataSetChanged.
		noticeAdapter = new NoticeAdapter(this, noticeDao.getNoticeList());
		mFavorListView.setAdapter(noticeAdapter);
		mFavorListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Marking the row before leaving lets it redraw as read without fetching the list
				// again.
				noticeDao.getNoticeList().get(position).setFlag("1");
				noticeAdapter.notifyDataSetChanged();
				Intent intent = new Intent(NoticeListActivity.this,
						NoticeDetailActivity.class);
				intent.putExtra("id", noticeDao.getNoticeList().get(position)
						.getId());
				startActivity(intent);
				AnimUtil.intentSlidIn(NoticeListActivity.this);
			}
		});

		// Its success arrives as request code 1 in onRequestSuccess, which also hides this
		// progress.
		noticeDao.requestList();
		showProgress(true);
		Arad.bus.register(this);
	}

	@Override
	public void onRequestSuccess(int requestCode) {
		showProgress(false);
		if (requestCode == 1) {
			noticeAdapter.notifyDataSetChanged();
		} else if (requestCode == 10) {
			for (Notice notice : noticeDao.getNoticeList()) {
				// The break after remove is required. Continuing a for-each loop over a list
				// changed this way would throw ConcurrentModificationException.
				if (notice.getId().equals(cancelDao.getCurrentId())) {
					noticeDao.getNoticeList().remove(notice);
					break;
				}
			}
			noticeAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public String setupToolBarTitle() {
		return "通知列表";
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

	// //////////////////////////eventbus
	public void onEvent(CancelEvent event) {
		// Only type "3" is handled here. Other cancel types are ignored by this screen.
		if (event.getType().equals("3")) {
			cancelDao.cancel(event.getType(), event.getId());
			showProgress(true);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Arad.bus.unregister(this);
	}
}
