/*
 * Swipe-to-refresh handler shared by four screens, with type choosing which fragment class the
 * stored fragment is cast to. Types 0 and 1 show the refresh spinner, mark the load-more scroll
 * listener as having more data, refresh the home controller, and reload through the view model.
 * Type 2 only asks its view model to refresh, and any other type resets the chapter subscription
 * pager and requests its first page. The cast happens inside onRefresh, so a fragment of the wrong
 * class is found only when the user pulls to refresh.
 */
package app.framework.common.ui.exclusive;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.framework.common.BaseFragment;
import app.framework.common.ui.home.HomeController;
import app.framework.common.ui.home.channel.ChannelRecommendFragment;
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener;
import app.framework.common.ui.home.recommend.SubRecommendFragment;
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeFragment;
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeViewModel;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

import databinding.FragmentChannelRecommendBinding;
import databinding.FragmentExclusiveBinding;

public final class ExclusiveRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int type;
    /**
     * Declared as BaseFragment so one field can hold any of the four fragment types.
     */
    public final BaseFragment fragment;

    public ExclusiveRefreshListener(BaseFragment baseFragment, int i) {
        this.type = i;
        this.fragment = baseFragment;
    }

    @Override
    public final void onRefresh() {
        switch (this.type) {
            case 0:
                ExclusiveFragment exclusiveFragment = (ExclusiveFragment) this.fragment;
                Intrinsics.checkNotNullParameter(exclusiveFragment, "this$0");
                ViewBinding exclusiveBinding = exclusiveFragment.getBinding();
                Intrinsics.checkNotNull(exclusiveBinding);
                ((FragmentExclusiveBinding) exclusiveBinding).refreshLayout.setRefreshing(true);
                // The load-more listener and the controller are read directly as fields; if either
                // is still unset, the refresh fails with an uninitialized-property error instead
                // of reloading.
                LoadMoreRecyclerViewScrollListener listener = exclusiveFragment.loadMoreListener;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadMoreListener");
                    throw null;
                }
                // Setting this back to true before reloading undoes any earlier end-of-data state
                // the listener held.
                listener.setHasMoreData(true);
                HomeController controller = exclusiveFragment.exclusiveController;
                if (controller == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("exclusiveController");
                    throw null;
                }
                controller.refreshData();
                ExclusiveViewModel exclusiveModel = exclusiveFragment.getViewModel();
                exclusiveModel.clear();
                exclusiveModel.requestData(true);
                return;
            case 1:
                ChannelRecommendFragment channelFragment = (ChannelRecommendFragment) this.fragment;
                Intrinsics.checkNotNullParameter(channelFragment, "this$0");
                ViewBinding channelBinding = channelFragment.getBinding();
                Intrinsics.checkNotNull(channelBinding);
                ((FragmentChannelRecommendBinding) channelBinding).refreshLayout.setRefreshing(true);
                channelFragment.getLoadMoreListener().setHasMoreData(true);
                channelFragment.getController().refreshData();
                channelFragment.getViewModel().refresh();
                return;
            case 2:
                SubRecommendFragment subRecommendFragment = (SubRecommendFragment) this.fragment;
                Intrinsics.checkNotNullParameter(subRecommendFragment, "this$0");
                subRecommendFragment.getViewModel().refresh();
                return;
            default:
                ChapterSubscribeFragment subscribeFragment = (ChapterSubscribeFragment) this.fragment;
                Intrinsics.checkNotNullParameter(subscribeFragment, "this$0");
                ChapterSubscribeViewModel subscribeModel = subscribeFragment.getViewModel();
                // Resetting the pager before asking for page 0 restarts paging from the beginning
                // instead of continuing from the last page loaded.
                subscribeModel.pager.reset();
                subscribeModel.requestPage(0);
                return;
        }
    }
}
