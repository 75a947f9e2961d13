package com.android.base.app.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.base.app.ui.LoadMoreController;
import com.android.base.app.ui.Pager;
import com.android.base.app.ui.RefreshListController;
import com.android.base.app.ui.RefreshListLayout;
import com.android.base.app.ui.StateLayoutConfig;
import com.android.base.foundation.adapter.DataManager;

import java.util.List;

import kotlin.Unit;

/**
 * A fragment with a paged list: pull-to-refresh (a SwipeRefreshLayout with id base_refresh_layout in
 * the layout, optional), load-more through the footer that {@link #setupLoadMore} adds, a state
 * layout (a StateLayout with id base_state_layout, optional) and a {@link Pager}.
 * <p>
 * {@link #autoRefresh()}, a pull and a shown footer all call {@link #onStartLoad()}; the subclass
 * loads the page that {@link #isRefreshing()} / {@link #isLoadingMore()} and the pager ask for and
 * hands the result to the list helpers (handleListResultWithoutState ...), which fill the
 * {@link DataManager} and end the load.
 * <p>
 * Written in Java so that callers use the state both as properties and as methods.
 */
public class BaseListFragment extends BaseFragment implements RefreshListLayout<Object> {

    private final RefreshListController mController = new RefreshListController(
            () -> {
                onStartLoad();
                return Unit.INSTANCE;
            },
            state -> {
                onRetry(state);
                return Unit.INSTANCE;
            });

    @Override
    protected void onViewPrepared(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewPrepared(view, savedInstanceState);
        mController.setUpViews(view);
    }

    /** Loads the page the list needs; called on refresh and on load-more. */
    protected void onStartLoad() {
    }

    /** The state layout's action was clicked in the given state; refreshes by default. */
    protected void onRetry(int state) {
        autoRefresh();
    }

    public void setDataManager(DataManager<?> dataManager) {
        mController.setDataManager(dataManager);
    }

    public DataManager<?> getDataManager() {
        return mController.getDataManager();
    }

    /** Wraps the adapter with the load-more footer; the RecyclerView gets the returned adapter. */
    public RecyclerView.Adapter<?> setupLoadMore(RecyclerView.Adapter<?> adapter) {
        return mController.setupLoadMore(adapter);
    }

    public LoadMoreController getLoadMoreController() {
        return mController.getLoadMoreController();
    }

    public StateLayoutConfig getStateLayoutConfig() {
        return mController.getStateLayoutConfig();
    }

    @Override
    public Pager getPager() {
        return mController.getPager();
    }

    public void setRefreshEnable(boolean enable) {
        mController.setRefreshEnable(enable);
    }

    @Override
    public void replaceData(List<?> data) {
        mController.replaceData(data);
    }

    @Override
    public void addData(List<?> data) {
        mController.addData(data);
    }

    @Override
    public boolean isEmpty() {
        return mController.isEmpty();
    }

    @Override
    public boolean isRefreshing() {
        return mController.isRefreshing();
    }

    @Override
    public boolean isLoadingMore() {
        return mController.isLoadingMore();
    }

    @Override
    public void autoRefresh() {
        mController.autoRefresh();
    }

    @Override
    public void refreshCompleted() {
        mController.refreshCompleted();
    }

    @Override
    public void loadMoreCompleted(boolean hasMore) {
        mController.loadMoreCompleted(hasMore);
    }

    @Override
    public void loadMoreFailed() {
        mController.loadMoreFailed();
    }

    @Override
    public void showContentLayout() {
        mController.showState(StateLayoutConfig.CONTENT);
    }

    @Override
    public void showLoadingLayout() {
        mController.showState(StateLayoutConfig.LOADING);
    }

    @Override
    public void showEmptyLayout() {
        mController.showState(StateLayoutConfig.EMPTY);
    }

    @Override
    public void showErrorLayout() {
        mController.showState(StateLayoutConfig.ERROR);
    }

}
