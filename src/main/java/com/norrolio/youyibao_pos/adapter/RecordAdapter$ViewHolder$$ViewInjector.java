/*
 * Binds the three views of a RecordAdapter.ViewHolder. inject finds each one by id in the source
 * and casts it to its field's type. reset sets the same fields back to null.
 */
package com.norrolio.youyibao_pos.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrolio.youyibao_pos.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class RecordAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RecordAdapter.ViewHolder target, Object source) {
    View view;
    // The description string names the field, so a missing view can be reported by field name.
    view = finder.findRequiredView(source, R.id.record_item_time, "field 'mRecordItemTime'");
    target.mRecordItemTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.record_item_content, "field 'mRecordItemContent'");
    target.mRecordItemContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.record_item_time_line, "field 'mRecordItemTimeLine'");
    // The time line is kept as a plain View, so no cast is needed.
    target.mRecordItemTimeLine = view;
  }

  public static void reset(RecordAdapter.ViewHolder target) {
    target.mRecordItemTime = null;
    target.mRecordItemContent = null;
    target.mRecordItemTimeLine = null;
  }
}
