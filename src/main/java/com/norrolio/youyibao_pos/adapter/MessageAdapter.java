/*
 * Shows messages read from a MessageDao as rows with sender name, time, content and a status
 * image. Tapping any of those four views starts MessageDetailActivity with the message's id, time,
 * content and user id, then runs the slide-in transition. getView rebinds text, image and
 * listeners on every call, so a recycled row never keeps another message's data or click target.
 */
package com.norrolio.youyibao_pos.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norrolio.arad.utils.AnimUtil;
import com.norrolio.youyibao_pos.R;
import com.norrolio.youyibao_pos.bean.Message;
import com.norrolio.youyibao_pos.model.MessageDao;
import com.norrolio.youyibao_pos.ui.message.MessageDetailActivity;

import java.util.List;

public class MessageAdapter extends BaseAdapter {
	private List<Message> list;
	private LayoutInflater mInflater;
	private MessageDao dao;
	private Context context;

	public MessageAdapter(Context context, MessageDao dao) {
		mInflater = LayoutInflater.from(context);
		// Fetched once here; the other methods read this field and never ask the dao for the list
		// again.
		this.list = dao.getMessageList();
		this.dao = dao;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int i, View convertView, ViewGroup viewgroup) {

		// Final so each click listener below captures the message of this bind, not the one the
		// recycled row showed before.
		final Message mess = list.get(i);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.message_tab_item,
					viewgroup, false);

			ViewHolder viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
		final ViewHolder holder = (ViewHolder) convertView.getTag();

		holder.realname.setText(mess.getRealname());
		// The four listeners in getView are identical; a change to the extras keys id, time,
		// content and userId, or to the transition, must be made in all four.
		holder.realname.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, MessageDetailActivity.class);
				intent.putExtra("id", mess.getmId());
				intent.putExtra("time", mess.getCreatetime());
				intent.putExtra("content", mess.getContent());
				intent.putExtra("userId", mess.getUserid());
				context.startActivity(intent);
				// Needs an Activity context; any other Context fails at this cast only after
				// startActivity has already run.
				AnimUtil.intentSlidIn((Activity) context);

			}
		});

		holder.message_time.setText(mess.getCreatetime());
		holder.message_time.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, MessageDetailActivity.class);
				intent.putExtra("id", mess.getmId());
				intent.putExtra("time", mess.getCreatetime());
				intent.putExtra("content", mess.getContent());
				intent.putExtra("userId", mess.getUserid());
				context.startActivity(intent);
				AnimUtil.intentSlidIn((Activity) context);

			}
		});

		holder.message_info.setText(mess.getContent());
		holder.message_info.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, MessageDetailActivity.class);
				intent.putExtra("id", mess.getmId());
				intent.putExtra("time", mess.getCreatetime());
				intent.putExtra("content", mess.getContent());
				intent.putExtra("userId", mess.getUserid());
				context.startActivity(intent);
				AnimUtil.intentSlidIn((Activity) context);

			}
		});

		String status = mess.getStatus();
		// Status "0" shows to_reslove; any other value, null included, shows reslove_is. Calling
		// equals on the literal keeps a null status from throwing.
		if ("0".equals(status)) {
			holder.message_reslove_img.setImageResource(R.drawable.to_reslove);
		} else {
			holder.message_reslove_img.setImageResource(R.drawable.reslove_is);
		}
		// Same launch as the other three listeners, so the image also opens the detail screen.
		holder.message_reslove_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, MessageDetailActivity.class);
				intent.putExtra("id", mess.getmId());
				intent.putExtra("time", mess.getCreatetime());
				intent.putExtra("content", mess.getContent());
				intent.putExtra("userId", mess.getUserid());
				context.startActivity(intent);
				AnimUtil.intentSlidIn((Activity) context);

			}
		});
		return convertView;
	}

	static class ViewHolder {

		@InjectView(R.id.realname)
		TextView realname;
		@InjectView(R.id.message_time)
		TextView message_time;
		@InjectView(R.id.message_info)
		TextView message_info;
		@InjectView(R.id.message_reslove_img)
		ImageView message_reslove_img;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
