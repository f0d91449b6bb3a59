/*
 * Loads one notice by the "id" extra, shows its title and HTML content, and then posts a
 * NoticeEvent with the count from the response, which MainActivity uses as its unread badge
 * number.
 */
package com.norrolio.youyibao_pos;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.youyibao_pos.event.NoticeEvent;
import com.norrolio.youyibao_pos.model.NoticeDao;

public class NoticeDetailActivity extends ToolBarActivity {
	NoticeDao noticeDao = new NoticeDao(this);

	@InjectView(R.id.notice_title)
	TextView mNoticeTitle;
	@InjectView(R.id.notice_info)
	TextView mNoticeInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_detail);
		ButterKnife.inject(this);

		String id = getIntent().getStringExtra("id");
		noticeDao.requestDetail(id);
		// The spinner stays up until onRequestSuccess hides it, whatever the request code.
		showProgress(true);

	}

	@Override
	public void onRequestSuccess(int requestCode) {
		showProgress(false);
		if (requestCode == 0) {
			mNoticeTitle.setText(noticeDao.getNotice().getTitle());
			// Html.fromHtml renders the HTML markup in the content instead of showing the tags.
			mNoticeInfo.setText(Html.fromHtml(noticeDao.getNotice()
					.getContent()));
			// The count comes from the detail response, so the badge reflects the server's figure
			// after this notice was read.
			Arad.bus.post(new NoticeEvent(noticeDao.getNotice().getCount()));
		}
	}

	@Override
	public String setupToolBarTitle() {
		return "通知详情";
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
