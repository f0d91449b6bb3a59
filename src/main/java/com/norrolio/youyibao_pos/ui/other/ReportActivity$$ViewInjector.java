/*
 * Copies the report list view from the source into ReportActivity's mReportListview field when
 * ButterKnife.inject runs, and reset clears that field again.
 */
package com.norrolio.youyibao_pos.ui.other;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.norrolio.youyibao_pos.R;

public class ReportActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.norrolio.youyibao_pos.ui.other.ReportActivity target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the layout has no
        // report_listview.
        view = finder.findRequiredView(source, R.id.report_listview, "field 'mReportListview'");
        target.mReportListview = (ListView) view;
    }

    public static void reset(com.norrolio.youyibao_pos.ui.other.ReportActivity target) {
        target.mReportListview = null;
    }
}
