/*
 * Serves one CardItemFragment per CardItem to a FragmentStatePagerAdapter, built from that item's
 * id, image, title and content. The pager may destroy and recreate pages, so getItem can run more
 * than once for a position.
 */
package com.norrolio.youyibao_pos.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norrolio.youyibao_pos.bean.CardItem;
import com.norrolio.youyibao_pos.ui.opencard.CardItemFragment;

import java.util.List;

public class CardItemAdapter extends FragmentStatePagerAdapter {

	/**
	 * Assigned, not copied, so getCount follows this list's current size.
	 */
	private List<CardItem> cardItems;
	
	private Context mContext;
	
	public CardItemAdapter(FragmentManager fm,Context context,List<CardItem> cardItems) {
		super(fm);
		mContext = context;
		this.cardItems = cardItems;
	}

	@Override
	public Fragment getItem(int position) {
		CardItem item = cardItems.get(position);
		return CardItemFragment.newInstance(item.getId(),item.getImage(),item.getTitle(),item.getContent());
	}

	@Override
	public int getCount() {
		return cardItems.size();
	}
}
