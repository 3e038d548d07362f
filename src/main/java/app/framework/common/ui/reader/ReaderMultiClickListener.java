/*
 * Click handler whose target type depends on kind. Kind 0 hides the reader's guide overlay and
 * resets its views. Kind 1 runs the more dialog's detail callback and dismisses the dialog. Any
 * other kind moves the font size seek bar up one step. Each branch casts target to its own type,
 * so a target of the wrong type throws ClassCastException.
 */
package app.framework.common.ui.reader;

import android.view.View;

import app.framework.common.BaseFragment;
import app.framework.common.widgets.SegmentSeekBar;

import app.ui.binding.ReaderFragmentBinding;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import androidx.viewbinding.ViewBinding;

// 阅读器多点击监听器
public final class ReaderMultiClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ReaderMultiClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BaseFragment this$0 = (ReaderFragment) this.target;
                ReaderFragment.Companion companion = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                ViewBinding binding = this$0.getBinding();
                Intrinsics.checkNotNull(binding);
                GuideLayout guideLayout = ((ReaderFragmentBinding) binding).guideLayout;
                // 8 is View.GONE, so the guide no longer takes up space or receives touches.
                guideLayout.setVisibility(8);

                View handView = guideLayout.binding.handView;
                Intrinsics.checkNotNullExpressionValue(handView, "resetViewState$lambda$10");
                // The hand view is hidden and gets zero translation, full alpha and unit scale
                // back, so a later showing starts from this rest state.
                handView.setVisibility(8);
                handView.setTranslationX(0.0f);
                handView.setTranslationY(0.0f);
                handView.setAlpha(1.0f);
                handView.setScaleX(1.0f);
                handView.setScaleY(1.0f);

                View tipView = guideLayout.binding.tipView;
                Intrinsics.checkNotNullExpressionValue(tipView, "resetViewState$lambda$11");
                // Only the vertical translation of the tip view is reset. The mask view gets its
                // scale and alpha set back to 1.
                tipView.setVisibility(8);
                tipView.setTranslationY(0.0f);
                View view2 = guideLayout.binding.maskView;
                Intrinsics.checkNotNullExpressionValue(view2, "resetViewState$lambda$12");
                view2.setVisibility(8);
                view2.setScaleY(1.0f);
                view2.setScaleX(1.0f);
                view2.setAlpha(1.0f);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                ReaderMoreDialog this$02 = (ReaderMoreDialog) this.target;
                int i = ReaderMoreDialog.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Function0<Unit> function0 = this$02.getOnDetailClick();
                // The detail callback is optional. The dialog is dismissed with both flags false
                // whether or not the callback is set.
                if (function0 != null) {
                    function0.invoke();
                }
                this$02.dismissDialog(false, false);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                ReaderSettingView this$03 = (ReaderSettingView) this.target;
                int i2 = ReaderSettingView.defaultLineIndex;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                SegmentSeekBar segmentSeekBar = this$03.fontProgress;
                // Progress rises by one but never goes past getProgressMax. With a maximum of 5,
                // progress 4 becomes 5, and progress 5 stays at 5.
                segmentSeekBar.setProgress(segmentSeekBar.getProgress() < this$03.fontProgress.getProgressMax() ? segmentSeekBar.getProgress() + 1 : segmentSeekBar.getProgressMax());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
