/*
 * Binds record_listView onto RecordActivity.mRecordListView, throwing if the layout lacks that id,
 * and reset clears the field again.
 */
package com.norrolio.youyibao_pos.ui.record;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.norrolio.youyibao_pos.R;

public class RecordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, RecordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.record_listView, "field 'mRecordListView'");
    target.mRecordListView = (ListView) view;
  }

  public static void reset(RecordActivity target) {
    target.mRecordListView = null;
  }
}
