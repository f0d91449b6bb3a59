/*
 * Binds the six views of one comment row onto a WOMDetailActivity.PlaceholderFragment.ViewHolder
 * and later clears them. inject looks up each id through the Finder in the given source, usually
 * the inflated row, and casts each result to its field's type. reset sets the same six fields back
 * to null. ButterKnife.inject in the ViewHolder constructor is what runs inject.
 */
package com.norrolio.youyibao_pos.ui.other;

import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrolio.arad.widget.MeasuredGridView;
import com.norrolio.youyibao_pos.R;

public class WOMDetailActivity$PlaceholderFragment$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, WOMDetailActivity.PlaceholderFragment.ViewHolder target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the row layout, and the quoted text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.commit_name, "field 'mCommitName'");
    target.mCommitName = (TextView) view;
    view = finder.findRequiredView(source, R.id.commit_rate, "field 'mCommitRate'");
    target.mCommitRate = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.commit_time, "field 'mCommitTime'");
    target.mCommitTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.commit_content, "field 'mCommitContent'");
    target.mCommitContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.commit_photos, "field 'mCommitPhotos'");
    // The cast fails with a ClassCastException if the layout's commit_photos view is not a
    // MeasuredGridView.
    target.mCommitPhotos = (MeasuredGridView) view;
    view = finder.findRequiredView(source, R.id.commit_btn, "field 'mCommitBtn'");
    target.mCommitBtn = (Button) view;
  }

  /**
   * Only the references are dropped here; no view or listener is changed.
   */
  public static void reset(WOMDetailActivity.PlaceholderFragment.ViewHolder target) {
    target.mCommitName = null;
    target.mCommitRate = null;
    target.mCommitTime = null;
    target.mCommitContent = null;
    target.mCommitPhotos = null;
    target.mCommitBtn = null;
  }
}
