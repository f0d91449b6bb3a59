/*
 * Binds the poiLayout LinearLayout onto MessageDetailListAdapter.ViewHolder and clears it in
 * reset.
 */
package com.norrolio.youyibao_pos.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.norrolio.youyibao_pos.R;

public class MessageDetailListAdapter$ViewHolder$$ViewInjector{
  /**
   * findRequiredView fails, naming mPoiLayout, when source has no poiLayout view.
   */
  public static void inject(ButterKnife.Finder finder, final MessageDetailListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.poiLayout, "field 'mPoiLayout'");
    target.mPoiLayout = (LinearLayout) view;
  }

  public static void reset(MessageDetailListAdapter.ViewHolder target) {
    target.mPoiLayout = null;
  }
}
