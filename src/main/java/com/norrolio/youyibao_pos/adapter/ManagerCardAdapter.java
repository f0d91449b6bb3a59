/*
 * Lists the cards held by a ManagerCardDao, one row per card with title, content, claim count,
 * expiry, price and image. The card list is read from the dao once, in the constructor. Each row's
 * remove button opens a confirm dialog whose positive button asks the dao to delete the card at
 * that row's position.
 */
package com.norrolio.youyibao_pos.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.utils.StringUtils;
import com.norrolio.arad.utils.UIUtils;
import com.norrolio.youyibao_pos.R;
import com.norrolio.youyibao_pos.bean.CardItem;
import com.norrolio.youyibao_pos.model.ManagerCardDao;
import com.norrolio.youyibao_pos.util.Constants;

import java.util.List;

public class ManagerCardAdapter extends BaseAdapter {
	private List<CardItem> list;
	private ManagerCardDao dao;
	private LayoutInflater mInflater;
	private Context context;

	public ManagerCardAdapter(Context context, ManagerCardDao dao) {
		mInflater = LayoutInflater.from(context);
		// Fetched once here; getCount, getItem and getView read this field and never call the dao
		// for the list again.
		this.list = dao.getAllCards();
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

		final CardItem card = list.get(i);
		// Only a fresh row is inflated; a recycled one reuses the holder stored in its tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.manager_card_list_item,
					viewgroup, false);

			ViewHolder viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
		final ViewHolder holder = (ViewHolder) convertView.getTag();

		holder.mCardName.setText(card.getTitle());
		holder.mCardNumber.setText(card.getContent());
		// A new listener replaces the old one on every bind, so a recycled row's button acts on
		// the position it now shows.
		holder.mRemove.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The context must be an ActionBarActivity, because its support FragmentManager
				// hosts the dialog; any other Context fails at this cast when the button is
				// clicked.
				UIUtils.showAlertDialog(
						((ActionBarActivity) context)
								.getSupportFragmentManager(), "提示", "确定要删除吗？",
						"确定", "取消", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								// Deletes by row position i, not by a card id, after the dialog
								// has been closed.
								dao.deleteCard(i);
							}
						}, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});

			}
		});
		// Claim count gets a 人领取 suffix, so a receive of 12 shows "12人领取"; expiry and price get
		// the 有效期: and 售价: prefixes.
		holder.mCardUse.setText(card.getReceive() + "人领取");
		holder.mCardExp.setText("有效期:" + card.getExp());
		holder.mCardPrice.setText("售价:" + card.getPrice());
		// Only cards with an image path start a load. The URL is Constants.IMAGE_URL followed by
		// that path. Without one the row's image is cleared, so a recycled row shows no other card.
		if (!StringUtils.isNull(card.getImage())) {
			Arad.imageLoader.load(Constants.IMAGE_URL + card.getImage())
					.into(holder.mCardImg);
		} else {
			Arad.imageLoader.cancelRequest(holder.mCardImg);
			holder.mCardImg.setImageDrawable(null);
		}
		return convertView;
	}

	static class ViewHolder {

		@InjectView(R.id.remove)
		ImageButton mRemove;
		@InjectView(R.id.card_img)
		ImageView mCardImg;
		@InjectView(R.id.card_name)
		TextView mCardName;
		@InjectView(R.id.card_number)
		TextView mCardNumber;
		@InjectView(R.id.card_use)
		TextView mCardUse;
		@InjectView(R.id.card_exp)
		TextView mCardExp;
		@InjectView(R.id.card_price)
		TextView mCardPrice;
		@InjectView(R.id.back)
		LinearLayout mBack;
		@InjectView(R.id.front)
		LinearLayout mFront;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
