/*
 * Binds the image and two text fields of CardItemFragment from its inflated view and clears them
 * in reset. Each view is found by id, failing if absent, then cast to the field's widget type.
 */
package com.norrolio.youyibao_pos.ui.opencard;

import android.view.View;

import butterknife.ButterKnife;

import com.norrolio.youyibao_pos.R;

public class CardItemFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.norrolio.youyibao_pos.ui.opencard.CardItemFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_img, "field 'mCardImg'");
    target.mCardImg = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.card_name, "field 'mCardName'");
    target.mCardName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.card_number, "field 'mCardNumber'");
    target.mCardNumber = (android.widget.TextView) view;
  }

  /**
   * Nulls the fields so the fragment no longer refers to the old views.
   */
  public static void reset(com.norrolio.youyibao_pos.ui.opencard.CardItemFragment target) {
    target.mCardImg = null;
    target.mCardName = null;
    target.mCardNumber = null;
  }
}
