/*
 * Click listener with two branches chosen by kind. A kind of 0 treats the target as a
 * BatchSubscribeFragment and requests a batch of 10. Any other value treats the target as a
 * ReaderSettingView and forwards a comment click to its menu event listener. A kind paired with a
 * target of the other type throws ClassCastException.
 */
package app.framework.common.ui.reader;

import android.view.View;

import app.ui.binding.BatchSubscribeBinding;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class ReaderViewClickListener implements View.OnClickListener {

    public final int kind;

    public final Object target;

    public ReaderViewClickListener(Object obj, int i) {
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
                // As in the sibling listeners, the progress view is shown before the request. The
                // size here is fixed at 10, where the others use the selection count or 100.
                batchSubscribeFragment.getViewModel().selectBatch(10);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                ReaderSettingView readerSettingView = (ReaderSettingView) this.target;
                int i2 = ReaderSettingView.defaultLineIndex;
                Intrinsics.checkNotNullParameter(readerSettingView, "this$0");
                ReaderSettingView.MenuEventListener menuEventListener = readerSettingView.menuEventListener;
                // With no listener set, the click is only tracked.
                if (menuEventListener != null) {
                    menuEventListener.onCommentClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
