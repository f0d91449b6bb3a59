/*
 * Binds the price label and the list container of JiekuanActivity into its fields by view id, and
 * reset sets both fields back to null.
 */
package com.norrolio.youyibao_pos.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrolio.arad.widget.LinearLayoutForListView;
import com.norrolio.youyibao_pos.R;

public class JiekuanActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.norrolio.youyibao_pos.ui.user.JiekuanActivity target, Object source) {
    View view;
    // This is a required lookup, so a layout without this id fails here with the quoted field name
    // in the message instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.jiekuan_price, "field 'mJiekuanPrice'");
    target.mJiekuanPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.jiekuan_listview, "field 'mJiekuanListview'");
    target.mJiekuanListview = (LinearLayoutForListView) view;
  }

  public static void reset(com.norrolio.youyibao_pos.ui.user.JiekuanActivity target) {
    target.mJiekuanPrice = null;
    target.mJiekuanListview = null;
  }
}
