package com.android.base.app.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.base.app.ui.RefreshListController;

import kotlin.Unit;

/**
 * A dialog fragment with a paged list, as {@link BaseListFragment}: pull-to-refresh (a SwipeRefreshLayout with id base_refresh_layout in
 * the layout, optional), load-more through the footer that {@link #setupLoadMore} adds, a state
 * layout (a StateLayout with id base_state_layout, optional) and a {@link com.android.base.app.ui.Pager}.
 * <p>
 * {@link #autoRefresh()}, a pull and a shown footer all call {@link #onStartLoad()}; the subclass
 * loads the page that {@link #isRefreshing()} / {@link #isLoadingMore()} and the pager ask for and
 * hands the result to the list helpers (handleListResultWithoutState ...), which fill the
 * {@link com.android.base.foundation.adapter.DataManager} and end the load.
 * <p>
 * Written in Java so that callers use the state both as properties and as methods.
 */
public class BaseListDialogFragment extends BaseDialogFragment implements RefreshListHost {

    /**
     * Java lambdas passed to Kotlin function types must return Unit.INSTANCE.
     */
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
        // The views are set up once, on the first view, because BaseDialogFragment keeps that
        // view.
        mController.setUpViews(view);
    }

    /** Loads the page the list needs; called on refresh and on load-more. */
    protected void onStartLoad() {
    }

    /** The state layout's action was clicked in the given state; refreshes by default. */
    protected void onRetry(int state) {
        // With a state layout, its action button triggers a new load.
        autoRefresh();
    }

    @Override
    public RefreshListController getListController() {
        return mController;
    }

}
