// Stand-in for the Arad library (com.norrolio.arad): what a LoadMoreBaseAdapter asks its screen.
package com.norrolio.arad.support.loadmore;

/**
 * Implemented by ABSLoadMoreActivity. The names differ from its protected hasMore()/isError(),
 * which subclasses override as protected and so cannot be interface methods.
 */
public interface ILoadMoreAdapter {
    /** More pages can be loaded. */
    boolean hasMoreData();

    /** The last load failed. */
    boolean isLoadError();
}
