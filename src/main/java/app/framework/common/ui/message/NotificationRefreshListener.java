/*
 * Swipe-to-refresh handler shared by two screens and chosen by type. Type 0 casts the fragment to
 * NotificationFragment. In edit mode it stops the spinner and skips loading; otherwise it asks
 * that fragment's view model to refresh. Any other type casts the fragment to RewardsFragment and
 * refreshes its view model. The type must match the fragment class passed in, or the cast throws
 * ClassCastException.
 */
package app.framework.common.ui.message;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.framework.common.BaseFragment;
import app.framework.common.ui.rewards.RewardsFragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.FragmentNotificationBinding;

public final class NotificationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int type;
    public final BaseFragment fragment;

    public NotificationRefreshListener(BaseFragment baseFragment, int type) {
        this.type = type;
        this.fragment = baseFragment;
    }

    @Override
    public final void onRefresh() {
        switch (this.type) {
            case 0:
                NotificationFragment notificationFragment = (NotificationFragment) this.fragment;
                NotificationFragment.Companion companion = NotificationFragment.Companion;
                Intrinsics.checkNotNullParameter(notificationFragment, "this$0");
                // In edit mode the spinner is turned off at once and no reload is started.
                if (notificationFragment.isEditMode) {
                    ViewBinding viewBinding = notificationFragment.getBinding();
                    Intrinsics.checkNotNull(viewBinding);
                    ((FragmentNotificationBinding) viewBinding).refreshLayout.setRefreshing(false);
                    return;
                }
                notificationFragment.getViewModel().refresh();
                return;
            default:
                RewardsFragment rewardsFragment = (RewardsFragment) this.fragment;
                int classInit = RewardsFragment.classInit;
                Intrinsics.checkNotNullParameter(rewardsFragment, "this$0");
                rewardsFragment.getViewModel().refresh();
                return;
        }
    }
}
