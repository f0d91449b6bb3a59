/*
 * Binds the feedback EditText onto FeedbackActivity.mFeedback, throwing if the layout lacks it,
 * and reset clears the field.
 */
package com.norrolio.youyibao_pos.ui.user;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.norrolio.youyibao_pos.R;

public class FeedbackActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, FeedbackActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedback, "field 'mFeedback'");
    target.mFeedback = (EditText) view;
  }

  public static void reset(FeedbackActivity target) {
    target.mFeedback = null;
  }
}
