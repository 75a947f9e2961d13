package com.android.base.app.ui;

import java.util.List;

/**
 * A screen that shows a paged list with pull-to-refresh, load-more and a state layout (content,
 * loading, empty, error). The list result helpers (handleListResultWithoutState, UIKit ...) drive it.
 */
public interface RefreshListLayout<T> {

    /** Replaces the list content. */
    void replaceData(List<? extends T> data);

    /** Appends to the list content. */
    void addData(List<? extends T> data);

    /**
     * UIKit reads this after each load to choose between the loading, error, empty and content
     * states.
     */
    boolean isEmpty();

    Pager getPager();

    /**
     * While this is true, UIKit.showLoadingIfEmpty does not show the loading state.
     */
    boolean isRefreshing();

    boolean isLoadingMore();

    void autoRefresh();

    void refreshCompleted();

    /**
     * hasMore false stops further load-more.
     */
    void loadMoreCompleted(boolean hasMore);

    void loadMoreFailed();

    void showContentLayout();

    void showLoadingLayout();

    void showEmptyLayout();

    void showErrorLayout();

}
