// Stand-in for the Arad library (com.norrolio.arad): a list adapter with a "loading" footer row.
package com.norrolio.arad.support.loadmore;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolio.arad.R;

import java.util.List;

/**
 * Shows the list's rows through getViewForLoadMore, plus one footer row while the screen says
 * more pages come (and the last load did not fail).
 */
public abstract class LoadMoreBaseAdapter<T> extends BaseAdapter {
    protected LayoutInflater mlinflater;
    private final List<T> list;
    private final ILoadMoreAdapter loadMore;

    public LoadMoreBaseAdapter(Context context, List<T> list, ILoadMoreAdapter loadMore) {
        this.mlinflater = LayoutInflater.from(context);
        this.list = list;
        this.loadMore = loadMore;
    }

    public List<T> getListData() {
        return list;
    }

    public abstract View getViewForLoadMore(int position, View convertView, ViewGroup parent);

    private boolean showFooter() {
        return loadMore.hasMoreData() && !loadMore.isLoadError();
    }

    @Override
    public int getCount() {
        return list.size() + (showFooter() ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < list.size() ? 0 : 1;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return position < list.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < list.size()) {
            return getViewForLoadMore(position, convertView, parent);
        }
        if (convertView == null) {
            TextView footer = new TextView(parent.getContext());
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            footer.setPadding(padding, padding, padding, padding);
            footer.setGravity(Gravity.CENTER);
            footer.setText(R.string.progress);
            convertView = footer;
        }
        return convertView;
    }
}
