/*
 * Binds the two text views of a ReportDetailAdapter.ViewHolder by id, and reset sets both fields
 * back to null.
 */
package com.norrolio.youyibao_pos.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrolio.youyibao_pos.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ReportDetailAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ReportDetailAdapter.ViewHolder target, Object source) {
    View view;
    // Each lookup names its field for error messages. Both are cast to TextView, so the layout
    // must hold text views under these ids.
    view = finder.findRequiredView(source, R.id.report_item_title, "field 'mReportItemTitle'");
    target.mReportItemTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.report_item_num, "field 'mReportItemNum'");
    target.mReportItemNum = (TextView) view;
  }

  public static void reset(ReportDetailAdapter.ViewHolder target) {
    target.mReportItemTitle = null;
    target.mReportItemNum = null;
  }
}
