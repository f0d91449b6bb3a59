/*
 * Binds the nine views of a ManagerCardAdapter row onto its ViewHolder, from the remove button and
 * card image to the back and front containers, and clears them in reset.
 */
package com.norrolio.youyibao_pos.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrolio.youyibao_pos.R;

public class ManagerCardAdapter$ViewHolder$$ViewInjector{
  /**
   * Every lookup goes through finder against source. findRequiredView fails, naming the field,
   * when an id is absent, so manager_card_list_item must define all nine ids. Each cast assumes
   * the type the holder declares, so a view of another type fails at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final ManagerCardAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.remove, "field 'mRemove'");
    target.mRemove = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.card_img, "field 'mCardImg'");
    target.mCardImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.card_name, "field 'mCardName'");
    target.mCardName = (TextView) view;
    view = finder.findRequiredView(source, R.id.card_number, "field 'mCardNumber'");
    target.mCardNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.card_use, "field 'mCardUse'");
    target.mCardUse = (TextView) view;
    view = finder.findRequiredView(source, R.id.card_exp, "field 'mCardExp'");
    target.mCardExp = (TextView) view;
    view = finder.findRequiredView(source, R.id.card_price, "field 'mCardPrice'");
    target.mCardPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    target.mBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.front, "field 'mFront'");
    target.mFront = (LinearLayout) view;
  }

  /**
   * Drops every reference, leaving the holder unusable until inject runs again.
   */
  public static void reset(ManagerCardAdapter.ViewHolder target) {
    target.mRemove = null;
    target.mCardImg = null;
    target.mCardName = null;
    target.mCardNumber = null;
    target.mCardUse = null;
    target.mCardExp = null;
    target.mCardPrice = null;
    target.mBack = null;
    target.mFront = null;
  }
}
