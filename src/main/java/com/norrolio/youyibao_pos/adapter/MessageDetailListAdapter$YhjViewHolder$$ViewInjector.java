/*
 * Binds the message_info text view of one conversation entry onto
 * MessageDetailListAdapter.YhjViewHolder and clears it in reset.
 */
package com.norrolio.youyibao_pos.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrolio.youyibao_pos.R;

public class MessageDetailListAdapter$YhjViewHolder$$ViewInjector{
  /**
   * Both detail entry layouts are passed here, so each must contain message_info.
   */
  public static void inject(ButterKnife.Finder finder, final MessageDetailListAdapter.YhjViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_info, "field 'message_info'");
    target.message_info = (TextView) view;
  }

  public static void reset(MessageDetailListAdapter.YhjViewHolder target) {
    target.message_info = null;
  }
}
