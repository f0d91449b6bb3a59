/*
 * Binds the five TextViews of a WOM list row to the matching fields of
 * PlaceholderFragment.ViewHolder, and reset clears them again. ViewHolder's constructor starts
 * this binding, with the row view as the source.
 */
package com.norrolio.youyibao_pos.ui.other;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrolio.youyibao_pos.R;

public class WOMActivity$PlaceholderFragment$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.norrolio.youyibao_pos.ui.other.WOMActivity.PlaceholderFragment.ViewHolder target, Object source) {
        View view;
        // Every lookup is required, so a row layout missing any of these ids, wom_price included,
        // fails at the first one that is missing.
        view = finder.findRequiredView(source, R.id.wom_pj, "field 'mWomPj'");
        target.mWomPj = (TextView) view;
        view = finder.findRequiredView(source, R.id.wom_title, "field 'mWomTitle'");
        target.mWomTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.wom_price, "field 'mWomPrice'");
        target.mWomPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.wom_date, "field 'mWomDate'");
        target.mWomDate = (TextView) view;
        view = finder.findRequiredView(source, R.id.wom_sales, "field 'mWomSales'");
        target.mWomSales = (TextView) view;
    }

    public static void reset(com.norrolio.youyibao_pos.ui.other.WOMActivity.PlaceholderFragment.ViewHolder target) {
        target.mWomPj = null;
        target.mWomTitle = null;
        target.mWomPrice = null;
        target.mWomDate = null;
        target.mWomSales = null;
    }
}
