/*
 * Lists one of three kinds of record, chosen by the "type" extra, and loads them page by page
 * through RecordDao. onCreate starts the first request, puts a RecordAdapter over the dao's list
 * and registers the activity as the list's scroll listener. The ABSLoadMoreActivity base consults
 * hasMore and calls loadMore to fetch further pages. Each successful response hides the progress
 * indicator and refreshes the adapter.
 */
package com.norrolio.youyibao_pos.ui.record;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norrolio.arad.support.loadmore.ABSLoadMoreActivity;
import com.norrolio.youyibao_pos.R;
import com.norrolio.youyibao_pos.adapter.RecordAdapter;
import com.norrolio.youyibao_pos.model.RecordDao;

/**
 * 发放记录
 */
public class RecordActivity extends ABSLoadMoreActivity {

    RecordAdapter recordAdapter;
    /**
     * The dao is created in a field initializer, so it receives the activity before onCreate has
     * run.
     */
    RecordDao recordDao = new RecordDao(this);
    @InjectView(R.id.record_listView)
    ListView mRecordListView;
    int type = 0;// 0代表发放记录,1代表验证流水,2代表进账

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.record_activity);
        ButterKnife.inject(this);
        // A missing extra defaults to 0.
        type = getIntent().getIntExtra("type", 0);
        // onRequestSuccess uses recordAdapter, so this request's result must not arrive before the
        // next line assigns it.
        recordDao.requestRecord(type);
        recordAdapter = new RecordAdapter(this, recordDao.getRecordList(), this);
        mRecordListView.setAdapter(recordAdapter);
        // This compiles because ABSLoadMoreActivity is itself a scroll listener, so scroll events
        // reach its paging logic.
        mRecordListView.setOnScrollListener(this);
        showProgress(true);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        // Runs for each loaded page. It hides the progress shown in onCreate and redraws the list
        // with the rows the dao now holds.
        showProgress(false);
        recordAdapter.notifyDataSetChanged();
    }

    @Override
    protected boolean isError() {
        // Always false, so the base class never sees an error state from this screen.
        return false;
    }

    @Override
    protected boolean hasMore() {
        return recordDao.isHasMore();
    }

    @Override
    protected BaseAdapter getAdapter() {
        return recordAdapter;
    }

    @Override
    protected void loadMore() {
        recordDao.nextPage();
    }

    @Override
    public boolean setupToolBarLeftButton(ImageView leftButton) {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        return true;
    }

    @Override
    public String setupToolBarTitle() {
        String title = "发放记录";
        // Any type other than 0, 1 or 2 keeps the default. For example, type 5 gives "发放记录".
        switch (type) {
            case 0:
                title = "发放记录";
                break;
            case 1:
                title = "验证流水";
                break;
            case 2:
                title = "进账";
                break;
        }
        return title;
    }
}
