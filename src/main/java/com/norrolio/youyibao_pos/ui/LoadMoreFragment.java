/*
 * A paging list fragment: subclasses supply the request parameters for each page, the row class
 * and the row views, and it fetches, appends and shows the pages. onCreate installs an adapter
 * over loadMoreMode's list and requests page 1, and onScroll asks for page + 1 when the end is
 * reached. LoadMoreDao's onRequestSuccess appends rows to loadMoreMode and the fragment's
 * onRequestSuccess refreshes the adapter. The loading flag is set before each request and cleared
 * in each of the three callbacks, so only one page request is out at a time.
 */
package com.norrolio.youyibao_pos.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.norrolio.arad.base.ToolBarListFragment;
import com.norrolio.arad.http.IDao;
import com.norrolio.arad.http.INetResult;
import com.norrolio.arad.utils.JsonUtil;
import com.norrolio.youyibao_pos.util.Constants;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Paged list. Page 1 is requested in onCreate with httpRequestParams(1); the rows of "dataList"
 * are read as pojoClass() into loadMoreMode, and the next page is requested when the list is
 * scrolled to its end, until the page reaches "totalPage".
 */
public abstract class LoadMoreFragment<T> extends ToolBarListFragment implements AbsListView.OnScrollListener {

    /**
     * Shared by the adapter, LoadMoreDao and subclasses; in this code only LoadMoreDao adds rows
     * or sets page and hasMore.
     */
    protected LoadMoreMode<T> loadMoreMode = new LoadMoreMode<T>();
    /**
     * Built with this fragment as its INetResult, so request outcomes come back to the callbacks
     * below.
     */
    private LoadMoreDao dao = new LoadMoreDao(this);
    private BaseAdapter adapter;
    /**
     * True while a page request is out; onScroll does not ask again until a callback clears it.
     */
    private boolean loading;

    /** 第 page 页的请求参数，page 从 1 开始 */
    public abstract Map<String, String> httpRequestParams(int page);

    /** 每行数据的类型 */
    public abstract Class pojoClass();

    /** 第 position 行的视图，数据在 loadMoreMode.getDataList() 中 */
    public abstract View viewItemForLoadMore(int position, View convertView, ViewGroup parent);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter reads loadMoreMode's list directly, so appended rows show once it is
        // notified.
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return loadMoreMode.getDataList().size();
            }

            @Override
            public Object getItem(int position) {
                return loadMoreMode.getDataList().get(position);
            }

            @Override
            public long getItemId(int position) {
                // The position serves as the id, since rows carry no stable id here.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return viewItemForLoadMore(position, convertView, parent);
            }
        };
        setListAdapter(adapter);
        // Set before page 1 is requested, so onScroll cannot send a second request while the first
        // is still out.
        loading = true;
        dao.request(1);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is attached here because the ListView exists only after the view is
        // created, and onCreate runs before that.
        getListView().setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 滚动到底部时加载下一页
        if (!loading && loadMoreMode.hasMore && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // Example: with 20 rows loaded and rows 12 to 19 visible, 12 + 8 = 20 ≥ 20, so page +
            // 1 is requested, and the flag blocks the repeated onScroll calls while it loads.
            loading = true;
            dao.request(loadMoreMode.page + 1);
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        loading = false;
        // Makes the list re-read getCount, so the newly appended rows appear.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        // page only advances on success, so after a failure the next scroll to the end requests
        // the same page again.
        loading = false;
        super.onRequestFaild(errorNo, errorMessage);
    }

    @Override
    public void onNoConnect() {
        // Same as on failure: page is unchanged, so a later scroll to the end retries it.
        loading = false;
        super.onNoConnect();
    }

    /**
     * The rows loaded so far, the last page loaded and whether more pages follow.
     */
    public static class LoadMoreMode<T> {
        private List<T> dataList = new ArrayList<T>();
        /**
         * Last page loaded; it is 0 until the first answer arrives and is set only on success.
         */
        int page;
        /**
         * Starts true so the first end-of-list check can pass; every answer then resets it from
         * totalPage.
         */
        boolean hasMore = true;

        public List<T> getDataList() {
            return dataList;
        }
    }

    class LoadMoreDao extends IDao {

        LoadMoreDao(INetResult netResult) {
            super(netResult);
        }

        /** The page number is the request code, so each answer knows its page. */
        void request(int page) {
            // Every page goes to the same Constants.URL; only the parameters from
            // httpRequestParams tell pages apart.
            getRequestForCode(Constants.URL, httpRequestParams(page), page);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {
            // path gives a missing node rather than null when "dataList" is absent, so such an
            // answer adds no rows instead of throwing.
            for (JsonNode row : result.path("dataList")) {
                // The cast to T is unchecked; pojoClass() has to match T, or a ClassCastException
                // shows up later when a row is used as T.
                loadMoreMode.dataList.add((T) JsonUtil.node2pojo(row, pojoClass()));
            }
            loadMoreMode.page = requestCode;
            // With totalPage 3, after page 2 the test is 2 < 3, so more pages follow; after page 3
            // it is false and onScroll stops. A missing totalPage reads as 0, so hasMore turns
            // false after page 1.
            loadMoreMode.hasMore = requestCode < result.path("totalPage").asInt();
        }
    }
}
