/*
 * Binds the six views of a ReportAdapter.ViewHolder. inject looks up each id in the source with
 * findRequiredView, then casts it to the field's type: ImageView for the image and TextView for
 * the rest. reset nulls the same six fields, so the holder keeps no views after it.
 */
package com.norrolio.youyibao_pos.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrolio.youyibao_pos.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ReportAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ReportAdapter.ViewHolder target, Object source) {
    View view;
    // The quoted field name goes with the id, so a failed lookup can name the field that was not
    // bound.
    view = finder.findRequiredView(source, R.id.report_img, "field 'mReportImg'");
    target.mReportImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.report_title, "field 'mReportTitle'");
    target.mReportTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.report_price, "field 'mReportPrice'");
    target.mReportPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.report_date, "field 'mReportDate'");
    target.mReportDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.report_sales, "field 'mReportSales'");
    target.mReportSales = (TextView) view;
    view = finder.findRequiredView(source, R.id.report_num, "field 'mReportNum'");
    target.mReportNum = (TextView) view;
  }

  /**
   * reset must cover every field that inject sets, or a view would stay referenced.
   */
  public static void reset(ReportAdapter.ViewHolder target) {
    target.mReportImg = null;
    target.mReportTitle = null;
    target.mReportPrice = null;
    target.mReportDate = null;
    target.mReportSales = null;
    target.mReportNum = null;
  }
}
