/*
 * Binds CardInfoActivity's annotated view fields to their layout ids through the ButterKnife
 * Finder. It also wires the consume field's focus changes to onFocusChange and the confirm
 * button's clicks to onClick. reset nulls the ten fields that inject assigns.
 */
package com.norrolio.youyibao_pos.ui.verify;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.youyibao_pos.R;

public class CardInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.norrolio.youyibao_pos.ui.verify.CardInfoActivity target, Object source) {
    View view;
    // findRequiredView takes a description string, which names the field and method when the id is
    // not in the layout.
    view = finder.findRequiredView(source, R.id.lay_out_yhj_list, "field 'lay_out_yhj_list'");
    target.lay_out_yhj_list = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.yhj_list_view, "field 'yhj_list_view'");
    target.yhj_list_view = (ListView) view;
    view = finder.findRequiredView(source, R.id.last_zhifu_e, "field 'last_zhifu_e'");
    target.last_zhifu_e = (TextView) view;
    view = finder.findRequiredView(source, R.id.card_img, "field 'mCardImg'");
    target.mCardImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.card_name, "field 'mCardName'");
    target.mCardName = (TextView) view;
    view = finder.findRequiredView(source, R.id.card_number, "field 'mCardNumber'");
    target.mCardNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.card_info_txt, "field 'mCardInfoTxt'");
    target.mCardInfoTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.card_info_consume, "field 'mCardInfoConsume' and method 'onFocusChange'");
    target.mCardInfoConsume = (EditText) view;
    // The listener ignores both the view and the focus flag, so target.onFocusChange must check
    // hasFocus itself.
    view.setOnFocusChangeListener(
      new android.view.View.OnFocusChangeListener() {
        public void onFocusChange(
            android.view.View p0,
            boolean p1) {
          target.onFocusChange();
        }
      }
    );
    view = finder.findRequiredView(source, R.id.card_info_umoney, "field 'mCardInfoUmoney'");
    target.mCardInfoUmoney = (EditText) view;
    view = finder.findRequiredView(source, R.id.srmoney, "field 'srmoney'");
    target.srmoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.card_info_btn, "method 'onClick'");
    // The debouncing listener keeps a burst of quick taps on the confirm button from running
    // onClick more than once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        public void doClick(
            android.view.View p0) {
          target.onClick();
        }
      }
    );
  }

  /**
   * Only the field references are cleared; the focus and click listeners stay attached to the
   * views.
   */
  public static void reset(com.norrolio.youyibao_pos.ui.verify.CardInfoActivity target) {
    target.lay_out_yhj_list = null;
    target.yhj_list_view = null;
    target.last_zhifu_e = null;
    target.mCardImg = null;
    target.mCardName = null;
    target.mCardNumber = null;
    target.mCardInfoTxt = null;
    target.mCardInfoConsume = null;
    target.mCardInfoUmoney = null;
    target.srmoney = null;
  }
}
