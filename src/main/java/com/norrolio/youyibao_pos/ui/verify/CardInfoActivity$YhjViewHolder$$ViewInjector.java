/*
 * Binds the four views of one coupon row into a YhjViewHolder, using the row view as the source.
 * The holder constructor calls it through ButterKnife.inject(this, v). reset nulls the same four
 * fields.
 */
package com.norrolio.youyibao_pos.ui.verify;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrolio.youyibao_pos.R;

public class CardInfoActivity$YhjViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.norrolio.youyibao_pos.ui.verify.CardInfoActivity.YhjViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.yhj_img_check, "field 'radioButton'");
    target.radioButton = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.yhj_money, "field 'yhjMoney'");
    target.yhjMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.yhj_user_time, "field 'yhjUseTime'");
    target.yhjUseTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.yhj_item_rl, "field 'yhjRelative'");
    target.yhjRelative = (RelativeLayout) view;
  }

  public static void reset(com.norrolio.youyibao_pos.ui.verify.CardInfoActivity.YhjViewHolder target) {
    target.radioButton = null;
    target.yhjMoney = null;
    target.yhjUseTime = null;
    target.yhjRelative = null;
  }
}
