// Stand-in for the Arad library (com.norrolio.arad): a toolbar screen loading pages on scroll.
package com.norrolio.arad.support.loadmore;

import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.norrolio.arad.base.ToolBarActivity;

/**
 * Set as the list's OnScrollListener: when the end of the list shows, more pages come, the last
 * load did not fail and no page is loading, it calls loadMore(). A page counts as loading until
 * the adapter's row count changes or the request fails.
 */
public abstract class ABSLoadMoreActivity extends ToolBarActivity
        implements AbsListView.OnScrollListener, ILoadMoreAdapter {

    // the first page, requested in onCreate, loads while the adapter holds only its footer row
    private int countWhileLoading = 1;

    protected abstract boolean isError();

    protected abstract boolean hasMore();

    protected abstract BaseAdapter getAdapter();

    protected abstract void loadMore();

    @Override
    public boolean hasMoreData() {
        return hasMore();
    }

    @Override
    public boolean isLoadError() {
        return isError();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        BaseAdapter adapter = getAdapter();
        if (adapter == null || totalItemCount == 0
                || firstVisibleItem + visibleItemCount < totalItemCount) {
            return;
        }
        if (adapter.getCount() == countWhileLoading || !hasMore() || isError()) {
            return;
        }
        loadMore();
        // the footer may have gone with hasMore(); the list must hear of it
        adapter.notifyDataSetChanged();
        countWhileLoading = adapter.getCount();
    }

    @Override
    public void onRequestFaild(String code, String message) {
        countWhileLoading = -1;
        super.onRequestFaild(code, message);
    }

    @Override
    public void onNoConnect() {
        countWhileLoading = -1;
        super.onNoConnect();
    }
}
