/*
 * Shows one message with its reply thread and lets the user post a reply. onCreate fills the
 * header from the launching intent, asks MessageDao for the replies and binds an adapter over its
 * detail list. Results come back through onRequestSuccess with a request code, or through
 * onRequestFaild. A successful save clears the input and reloads the thread, and each load
 * refreshes the list and scrolls to its end.
 */
package com.norrolio.youyibao_pos.ui.message;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.youyibao_pos.R;
import com.norrolio.youyibao_pos.adapter.MessageDetailListAdapter;
import com.norrolio.youyibao_pos.model.MessageDao;

public class MessageDetailActivity extends ToolBarActivity {

	/**
	 * Built at construction, before onCreate runs, with this activity passed in.
	 */
	MessageDao messageDao = new MessageDao(this);
	/**
	 * Kept so the click listener below can pass the activity to toasts, because there this would
	 * mean the listener.
	 */
	Context context = this;
	
	@InjectView(R.id.message_detail_list)
	ListView message_detail_list;
	@InjectView(R.id.message_time)
	TextView message_time;
	@InjectView(R.id.message_info)
	TextView message_info;
	@InjectView(R.id.message_btn_add_detail)
	Button message_btn_add_detail;
	@InjectView(R.id.message_detail_add_text)
	EditText message_detail_add_text;
	
	
	private MessageDetailListAdapter messageAdapter;
	String messageId;
	String time;
	String content;
	String userId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_detail_activity);
		ButterKnife.inject(this);
		// The spinner stays up until onRequestSuccess or onRequestFaild hides it.
		showProgress(true);
		// All four extras are read as strings, and a missing one leaves its field null.
		messageId = getIntent().getStringExtra("id");
		time = getIntent().getStringExtra("time");
		content = getIntent().getStringExtra("content");
		userId = getIntent().getStringExtra("userId");
		
		message_time.setText(time);
		message_info.setText(content);
		
		messageDao.requestMyMessageDetail(messageId);
		messageAdapter = new MessageDetailListAdapter(this,
				messageDao.getMessageListDetail());
		message_detail_list.setAdapter(messageAdapter);
		message_detail_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

			}

		});
		
		message_btn_add_detail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String mess = message_detail_add_text.getText().toString();
				// Only empty text is refused; whitespace is sent as typed, since nothing is
				// trimmed.
				if("".equals(mess) || mess == null)
				{
					MessageUtils.showLongToast(context, "请输入内容！");
				}else
				{
					showProgress(true);
					messageDao.requestSaveMessageDetail(userId,messageId,mess,"2");
				}
			}
		});
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onRequestSuccess(int requestCode) {
		showProgress(false);
		// 3: message saved, 2: message detail list loaded
		if(requestCode == 3)
		{
			String message = messageDao.getSaveDetailMessage();
			if("200".equals(message))
			{
				MessageUtils.showShortToast(context, "留言成功！");
				message_detail_add_text.setText("");
				// The reload's answer replaces the replies, so the list keeps them until then.
				messageDao.requestMyMessageDetail(messageId);
			}

		}else if(requestCode == 2)
		{
			messageAdapter.notifyDataSetChanged();
			// Jumps to the last row; with 5 replies it selects position 4.
			message_detail_list.setSelection(messageDao.getMessageListDetail().size()-1);
		}
	}
	
    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
    	// Hides the spinner before the base class handles the error.
    	showProgress(false);
        super.onRequestFaild(errorNo, errorMessage);
    }

    @Override
    public String setupToolBarTitle() {
        return "留言板";
    }

    @Override
    public boolean setupToolBarLeftButton(ImageView leftButton) {
        // The left toolbar button behaves like the system back key.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return true;
    }
}
