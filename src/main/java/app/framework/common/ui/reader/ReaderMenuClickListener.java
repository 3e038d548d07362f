/*
 * Click listener shared by three screens. The kind chooses both the branch and the type the target
 * is cast to: 0 expects a BatchSubscribeFragment, 1 a ReaderFragment, and any other value a
 * ReaderSettingView. A kind that does not match the target's type throws ClassCastException. Each
 * branch ends by reporting the click to the analytics view-click tracker.
 */
package app.framework.common.ui.reader;

import android.view.View;

import app.ui.binding.BatchSubscribeBinding;
import app.ui.binding.ReaderFragmentBinding;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public final class ReaderMenuClickListener implements View.OnClickListener {

    /**
     * Fixed at construction. It must agree with the type of target, as onClick shows.
     */
    public final int kind;

    public final Object target;

    public ReaderMenuClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BatchSubscribeFragment batchSubscribeFragment = (BatchSubscribeFragment) this.target;
                int i = BatchSubscribeFragment.FIRST_INDEX;
                Intrinsics.checkNotNullParameter(batchSubscribeFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                batchSubscribeFragment.selectTab(view);
                androidx.viewbinding.ViewBinding viewBinding = batchSubscribeFragment.getBinding();
                Intrinsics.checkNotNull(viewBinding);
                ((BatchSubscribeBinding) viewBinding).progressView.setVisibility(0);
                SubscribeViewModel viewModel = batchSubscribeFragment.getViewModel();
                List<Integer> selectedIds = batchSubscribeFragment.getViewModel().selectedChapters.getSelectedIds();
                // The batch size is the number of chapter ids currently selected, with a null list
                // counting as 0. For example, three selected ids request selectBatch(3).
                viewModel.selectBatch(selectedIds == null ? 0 : selectedIds.size());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                ReaderFragment readerFragment = (ReaderFragment) this.target;
                ReaderFragment.Companion companion = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(readerFragment, "this$0");
                // Jumps the catalog back to row 0 with a 200 ms smooth scroll. The scroll is
                // skipped when row 0 is already the first visible row.
                if (readerFragment.firstVisiblePosition > 0) {
                    androidx.viewbinding.ViewBinding viewBinding2 = readerFragment.getBinding();
                    Intrinsics.checkNotNull(viewBinding2);
                    ((ReaderFragmentBinding) viewBinding2).catalogList.smoothScrollToPositionFromTop(0, 0, 200);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                ReaderSettingView readerSettingView = (ReaderSettingView) this.target;
                int i2 = ReaderSettingView.defaultLineIndex;
                Intrinsics.checkNotNullParameter(readerSettingView, "this$0");
                ReaderSettingView.MenuEventListener menuEventListener = readerSettingView.menuEventListener;
                // The listener is optional. With none set, the click is only tracked.
                if (menuEventListener != null) {
                    menuEventListener.onSettingsClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
