/*
 * Binds the name, time and content text views and the status image of a MessageAdapter row onto
 * its ViewHolder, and nulls them in reset.
 */
package com.norrolio.youyibao_pos.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrolio.youyibao_pos.R;

public class MessageAdapter$ViewHolder$$ViewInjector{
  /**
   * findRequiredView fails with the quoted field description when an id is missing, so
   * message_tab_item must hold all four ids; the last view must be an ImageView for its cast.
   */
  public static void inject(ButterKnife.Finder finder, final MessageAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.realname, "field 'realname'");
    target.realname = (TextView) view;
    view = finder.findRequiredView(source, R.id.message_time, "field 'message_time'");
    target.message_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.message_info, "field 'message_info'");
    target.message_info = (TextView) view;
    view = finder.findRequiredView(source, R.id.message_reslove_img, "field 'message_reslove_img'");
    target.message_reslove_img = (ImageView) view;
  }

  /**
   * Clears all four fields so the holder drops the row's views.
   */
  public static void reset(MessageAdapter.ViewHolder target) {
    target.realname = null;
    target.message_time = null;
    target.message_info = null;
    target.message_reslove_img = null;
  }
}
