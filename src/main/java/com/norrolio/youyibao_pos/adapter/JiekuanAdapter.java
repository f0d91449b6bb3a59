/*
 * Adapts a list of JieKuan records to list rows that show creation time, state and amount. getView
 * inflates item_jiekuan only for a row that is not recycled, keeps a ViewHolder in the view's tag,
 * and refills all three texts on every call.
 */
package com.norrolio.youyibao_pos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norrolio.youyibao_pos.R;
import com.norrolio.youyibao_pos.bean.JieKuan;

import java.util.List;

public class JiekuanAdapter extends BaseAdapter {
	private List<JieKuan> list;
	private LayoutInflater mInflater;
	private Context context;

	public JiekuanAdapter(Context context, List<JieKuan> list) {
		mInflater = LayoutInflater.from(context);
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so getView is never asked for an item.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the id, so ids change whenever the list changes.
		return i;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewgroup) {

		final JieKuan jieKuan = list.get(i);
		// Only a fresh row is inflated and given a holder; a recycled view already carries one in
		// its tag.
		if (view == null) {
			view = mInflater.inflate(R.layout.item_jiekuan, viewgroup, false);

			ViewHolder viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);
		}
		final ViewHolder holder = (ViewHolder) view.getTag();

		holder.mItemJkDate.setText(jieKuan.getCreatetime());
		holder.mItemJkStatus.setText(jieKuan.getState());
		// The amount gets a 元 suffix, so a money of 25 shows as "25元".
		holder.mItemJkPrice.setText(jieKuan.getMoney() + "元");
		

		return view;
	}

	static class ViewHolder {

		@InjectView(R.id.item_jk_date)
		TextView mItemJkDate;

		@InjectView(R.id.item_jk_status)
		TextView mItemJkStatus;

		@InjectView(R.id.item_jk_price)
		TextView mItemJkPrice;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
