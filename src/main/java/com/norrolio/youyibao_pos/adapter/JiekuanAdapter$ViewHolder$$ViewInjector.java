/*
 * Binds the three text views of a JiekuanAdapter row to its ViewHolder, and clears them again in
 * reset.
 */
package com.norrolio.youyibao_pos.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrolio.youyibao_pos.R;

public class JiekuanAdapter$ViewHolder$$ViewInjector{
  /**
   * Each id is looked up in source through finder. findRequiredView fails with the quoted field
   * description when an id is missing, so item_jiekuan must hold all three.
   */
  public static void inject(ButterKnife.Finder finder, final JiekuanAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_jk_date, "field 'mItemJkDate'");
    target.mItemJkDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_jk_status, "field 'mItemJkStatus'");
    target.mItemJkStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_jk_price, "field 'mItemJkPrice'");
    target.mItemJkPrice = (TextView) view;
  }

  /**
   * Nulls every field so the holder drops its references to the row's views.
   */
  public static void reset(JiekuanAdapter.ViewHolder target) {
    target.mItemJkDate = null;
    target.mItemJkStatus = null;
    target.mItemJkPrice = null;
  }
}
