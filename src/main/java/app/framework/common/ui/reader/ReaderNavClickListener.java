/*
 * Click listener shared by three screens, laid out like ReaderMenuClickListener but with different
 * actions. The kind picks the branch and the type the target must have: 0 a
 * BatchSubscribeFragment, 1 a ReaderFragment, and any other value a ReaderSettingView. Every
 * branch reports the click to the analytics tracker.
 */
package app.framework.common.ui.reader;

import android.view.View;

import app.ui.binding.BatchSubscribeBinding;
import app.ui.binding.ReaderFragmentBinding;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class ReaderNavClickListener implements View.OnClickListener {

    public final int kind;

    public final Object target;

    public ReaderNavClickListener(Object obj, int i) {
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
                // Unlike the menu listener, this branch requests a fixed batch of 100 rather than
                // the selection count.
                batchSubscribeFragment.getViewModel().selectBatch(100);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                ReaderFragment readerFragment = (ReaderFragment) this.target;
                ReaderFragment.Companion companion = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(readerFragment, "this$0");
                // Scrolls the catalog up by one row over 200 ms. With the first visible row at 5
                // it scrolls to row 4, and at row 0 it does nothing, which keeps the target index
                // from going negative.
                if (readerFragment.firstVisiblePosition > 0) {
                    androidx.viewbinding.ViewBinding viewBinding2 = readerFragment.getBinding();
                    Intrinsics.checkNotNull(viewBinding2);
                    ((ReaderFragmentBinding) viewBinding2).catalogList.smoothScrollToPositionFromTop(readerFragment.firstVisiblePosition - 1, 0, 200);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                ReaderSettingView readerSettingView = (ReaderSettingView) this.target;
                int i2 = ReaderSettingView.defaultLineIndex;
                Intrinsics.checkNotNullParameter(readerSettingView, "this$0");
                // The more layout is switched on before the listener hears of the catalog click.
                // It is switched on even when no listener is set.
                readerSettingView.setMoreLayout(true);
                ReaderSettingView.MenuEventListener menuEventListener = readerSettingView.menuEventListener;
                if (menuEventListener != null) {
                    menuEventListener.onCatalogClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
