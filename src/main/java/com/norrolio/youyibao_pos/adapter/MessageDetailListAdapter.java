/*
 * Renders a whole message conversation inside a list. Every row inflates tuanlist_poi_item_layout,
 * but only position 0 fills its poiLayout with one inflated entry per message, and every other
 * position comes back with an empty container. Each entry's layout is chosen by the message's fr
 * field.
 */
package com.norrolio.youyibao_pos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norrolio.youyibao_pos.R;
import com.norrolio.youyibao_pos.bean.Message;

import java.util.List;

public class MessageDetailListAdapter extends BaseAdapter {
	private List<Message> list;
	private LayoutInflater mInflater;
	private Context context;
	private String messageId;

	public MessageDetailListAdapter(Context context, List<Message> list) {
		mInflater = LayoutInflater.from(context);
		this.list = list;
		this.context = context;

	}

	@Override
	public int getCount() {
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		Message message = list.get(position);

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.tuanlist_poi_item_layout,
					parent, false);

			ViewHolder viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
		final ViewHolder holder = (ViewHolder) convertView.getTag();
		// Clearing first matters because recycled rows keep children from an earlier bind; without
		// it row 0 would stack entries again and other rows would show stale ones.
		holder.mPoiLayout.removeAllViews();
		// the first row holds the whole conversation
		if (position == 0) {
			// Walks the whole list, not just this position, so three messages give row 0 three
			// entries.
			for (int i = 0; i < list.size(); i++) {

				Message mess = list.get(i);

				View itemView = null;
				String fr = mess.getFr();
				// fr of "1" picks message_detail_tab_item2; any other value, null included, picks
				// message_detail_tab_item.
				if ("1".equals(fr)) {
					itemView = mInflater.inflate(
							R.layout.message_detail_tab_item2, null, false);

					YhjViewHolder cvh = new YhjViewHolder(itemView);
					itemView.setTag(cvh);

					cvh.message_info.setText(mess.getContent());
				} else {
					itemView = mInflater.inflate(
							R.layout.message_detail_tab_item, null, false);

					YhjViewHolder cvh = new YhjViewHolder(itemView);
					itemView.setTag(cvh);

					cvh.message_info.setText(mess.getContent());

				}

				// Entries are appended in list order, so the first message sits at the top of the
				// container.
				holder.mPoiLayout.addView(itemView);
			}
		}

		return convertView;
	}

	static class ViewHolder {

		@InjectView(R.id.poiLayout)
		LinearLayout mPoiLayout;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	static class HeaderViewHolder {

		@InjectView(R.id.tuanlist_poi_store_name)
		TextView mTuanlistPoiStoreName;

		HeaderViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	static class YhjViewHolder {

		@InjectView(R.id.message_info)
		TextView message_info;

		YhjViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
