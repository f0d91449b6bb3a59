/*
 * Looks up the title text, the sales text and the detail list container in the source and assigns
 * them to ReportDetailActivity's three view fields; reset sets all three to null.
 */
package com.norrolio.youyibao_pos.ui.other;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrolio.arad.widget.LinearLayoutForListView;
import com.norrolio.youyibao_pos.R;

public class ReportDetailActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.norrolio.youyibao_pos.ui.other.ReportDetailActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.report_title, "field 'mReportTitle'");
        target.mReportTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.report_sales, "field 'mReportSales'");
        target.mReportSales = (TextView) view;
        // Cast to LinearLayoutForListView, so the layout's report_listview must be that widget
        // type or the cast fails.
        view = finder.findRequiredView(source, R.id.report_listview, "field 'mReportListview'");
        target.mReportListview = (LinearLayoutForListView) view;
    }

    public static void reset(com.norrolio.youyibao_pos.ui.other.ReportDetailActivity target) {
        target.mReportTitle = null;
        target.mReportSales = null;
        target.mReportListview = null;
    }
}
