/*
 * Binds the single store-name text view of MessageDetailListAdapter.HeaderViewHolder and clears it
 * in reset.
 */
package com.norrolio.youyibao_pos.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrolio.youyibao_pos.R;

public class MessageDetailListAdapter$HeaderViewHolder$$ViewInjector{
  /**
   * Fails with the quoted field description when source has no tuanlist_poi_store_name view.
   */
  public static void inject(ButterKnife.Finder finder, final MessageDetailListAdapter.HeaderViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tuanlist_poi_store_name, "field 'mTuanlistPoiStoreName'");
    target.mTuanlistPoiStoreName = (TextView) view;
  }

  public static void reset(MessageDetailListAdapter.HeaderViewHolder target) {
    target.mTuanlistPoiStoreName = null;
  }
}
