/*
 * Turns any class that can supply a RefreshListController into a full RefreshListLayout:
 * getListController is the only abstract method, and every default method calls it anew and
 * forwards to it. Both hosts return one final field, so all members share the controller's data
 * manager, pager, load-more and refresh state.
 */
package com.android.base.app.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.android.base.app.ui.LoadMoreController;
import com.android.base.app.ui.Pager;
import com.android.base.app.ui.RefreshListController;
import com.android.base.app.ui.RefreshListLayout;
import com.android.base.app.ui.StateLayoutConfig;
import com.android.base.foundation.adapter.DataManager;

import java.util.List;

/**
 * The paged-list screen of {@link BaseListFragment} and {@link BaseListDialogFragment}: each member hands on to the
 * screen's {@link RefreshListController}.
 */
public interface RefreshListHost extends RefreshListLayout<Object> {

    /**
     * Called on every member use, so it must return the same controller each time or the paging
     * and refresh state would be split.
     */
    RefreshListController getListController();

    /**
     * The data manager set here is what the controller's list helpers fill after a load.
     */
    default void setDataManager(DataManager<?> dataManager) {
        getListController().setDataManager(dataManager);
    }

    default DataManager<?> getDataManager() {
        return getListController().getDataManager();
    }

    /** Wraps the adapter with the load-more footer; the RecyclerView gets the returned adapter. */
    default RecyclerView.Adapter<?> setupLoadMore(RecyclerView.Adapter<?> adapter) {
        // The RecyclerView must be given the returned adapter, not the one passed in, or the
        // load-more footer never appears.
        return getListController().setupLoadMore(adapter);
    }

    default LoadMoreController getLoadMoreController() {
        return getListController().getLoadMoreController();
    }

    default StateLayoutConfig getStateLayoutConfig() {
        return getListController().getStateLayoutConfig();
    }

    default Pager getPager() {
        return getListController().getPager();
    }

    default void setRefreshEnable(boolean enable) {
        getListController().setRefreshEnable(enable);
    }

    default void replaceData(List<?> data) {
        getListController().replaceData(data);
    }

    default void addData(List<?> data) {
        getListController().addData(data);
    }

    default boolean isEmpty() {
        return getListController().isEmpty();
    }

    default boolean isRefreshing() {
        return getListController().isRefreshing();
    }

    default boolean isLoadingMore() {
        return getListController().isLoadingMore();
    }

    /**
     * BaseListFragment and BaseListDialogFragment call this from their default onRetry, so a click
     * on the state layout's action starts a refresh.
     */
    default void autoRefresh() {
        getListController().autoRefresh();
    }

    default void refreshCompleted() {
        getListController().refreshCompleted();
    }

    /**
     * hasMore tells the controller whether the footer should still ask for another page.
     */
    default void loadMoreCompleted(boolean hasMore) {
        getListController().loadMoreCompleted(hasMore);
    }

    default void loadMoreFailed() {
        getListController().loadMoreFailed();
    }

    /**
     * Each of these four methods passes one StateLayoutConfig constant (CONTENT, LOADING, EMPTY,
     * ERROR) to the controller's showState.
     */
    default void showContentLayout() {
        getListController().showState(StateLayoutConfig.CONTENT);
    }

    default void showLoadingLayout() {
        getListController().showState(StateLayoutConfig.LOADING);
    }

    default void showEmptyLayout() {
        getListController().showState(StateLayoutConfig.EMPTY);
    }

    default void showErrorLayout() {
        getListController().showState(StateLayoutConfig.ERROR);
    }
}
