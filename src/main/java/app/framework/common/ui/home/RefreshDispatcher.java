/*
 * Acts as the swipe-to-refresh listener for three screens and picks the screen's reload by kind.
 * Kind 0 casts the fragment to HomeFragment. Kind 1 casts it to PremiumListFragment, and any other
 * kind casts it to SubscribeRecordFragment. The fragment passed to the constructor must match its
 * kind, or onRefresh throws ClassCastException. On the two paged lists a refresh drops the view
 * model's current subscriptions, then loads page 0 again.
 */
package app.framework.common.ui.home;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener;
import app.framework.common.ui.payment.premium.PremiumListFragment;
import app.framework.common.ui.payment.premium.PremiumViewModel;
import app.framework.common.ui.subscribe.record.SubscribeRecordFragment;
import app.framework.common.ui.subscribe.record.SubscribeRecordViewModel;

import androidx.viewbinding.ViewBinding;

import databinding.HomeFragBinding;

public final class RefreshDispatcher implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Fragment fragment;

    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 0:
                {
                    HomeFragment homeFragment = (HomeFragment) this.fragment;
                    ViewBinding binding = homeFragment.getBinding();
                    ((HomeFragBinding) binding).refreshLayout.setRefreshing(true);
                    LoadMoreRecyclerViewScrollListener loadMoreListener = homeFragment.loadMoreListener;
                    // Resets the end-of-list flag, so scrolling can trigger more pages again after
                    // the list is rebuilt from the start.
                    loadMoreListener.setHasMoreData(true);
                    HomeController homeController = homeFragment.homeController;
                    // The controller is reset first, and only then does the view model refresh and
                    // request fresh data.
                    homeController.refreshData();
                    HomeViewModel viewModel = homeFragment.getViewModel();
                    viewModel.refresh();
                    // Passes true to requestData for this reload.
                    viewModel.requestData(true);
                    return;
                }
            case 1:
                {
                    PremiumListFragment premiumListFragment = (PremiumListFragment) this.fragment;
                    PremiumViewModel viewModel = premiumListFragment.getViewModel();
                    // Clearing the composite disposes every subscription it holds. Loads still in
                    // progress stop delivering results before page 0 is requested.
                    viewModel.disposables.clear();
                    viewModel.loadPage(0);
                    return;
                }
            default:
                {
                    SubscribeRecordFragment subscribeRecordFragment = (SubscribeRecordFragment) this.fragment;
                    SubscribeRecordViewModel viewModel = subscribeRecordFragment.getViewModel();
                    // Follows the same clear-then-reload order as the premium list, applied to the
                    // subscription records view model.
                    viewModel.disposables.clear();
                    viewModel.loadPage(0);
                    return;
                }
        }
    }

    public RefreshDispatcher(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
