/*
 * Binds the five view fields of MessageDetailActivity from its inflated layout and clears them
 * again. inject looks up each view by id through the ButterKnife finder and casts it to the
 * field's widget type. reset sets every field back to null so the views are no longer held.
 */
package com.norrolio.youyibao_pos.ui.message;

import android.view.View;

import butterknife.ButterKnife;

import com.norrolio.youyibao_pos.R;

public class MessageDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.norrolio.youyibao_pos.ui.message.MessageDetailActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.message_detail_list, "field 'message_detail_list'");
    target.message_detail_list = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.message_time, "field 'message_time'");
    target.message_time = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.message_info, "field 'message_info'");
    target.message_info = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.message_btn_add_detail, "field 'message_btn_add_detail'");
    target.message_btn_add_detail = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.message_detail_add_text, "field 'message_detail_add_text'");
    target.message_detail_add_text = (android.widget.EditText) view;
  }

  public static void reset(com.norrolio.youyibao_pos.ui.message.MessageDetailActivity target) {
    target.message_detail_list = null;
    target.message_time = null;
    target.message_info = null;
    target.message_btn_add_detail = null;
    target.message_detail_add_text = null;
  }
}
