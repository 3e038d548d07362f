/*
 * Two click handlers on the reader fragment. Kind 0 does something only while the main status
 * layout is in the ERROR state. A subscribed reader gets a chapter reload. Otherwise the top bar
 * slides out if it is showing, or the setting panel opens if it is not. Any other kind retries the
 * book index load by refreshing its state helper and requesting the index with true. A missing
 * state helper throws UninitializedPropertyAccessException on either path.
 */
package app.framework.common.ui.reader;

import android.view.View;
import android.view.ViewPropertyAnimator;

import app.framework.common.widgets.DefaultStateHelper;
import app.framework.common.widgets.StatusLayout;

import app.ui.binding.ReaderFragmentBinding;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import viewbinding.ViewBinding;

import group.deny.app.util.ViewUtils;

// 阅读器状态点击监听器
public final class ReaderStateClickListener implements View.OnClickListener {

    public final int kind;
    public final ReaderFragment fragment;

    public ReaderStateClickListener(ReaderFragment readerFragment, int i) {
        this.kind = i;
        this.fragment = readerFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ReaderFragment this$0 = this.fragment;
                ReaderFragment.Companion companion = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // A subscribed reader in the ERROR state gets a chapter reload. The return skips
                // the top-bar logic below.
                if (this$0.isSubscribed()) {
                    DefaultStateHelper defaultStateHelper = this$0.stateHelper;
                    if (defaultStateHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                        throw null;
                    }
                    StatusLayout statusLayout = defaultStateHelper.statusLayout;
                    // A null statusLayout counts as not ERROR.
                    if ((statusLayout == null ? null : statusLayout.getState()) == StatusLayout.State.ERROR) {
                        this$0.reloadChapter();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                }
                // This point is reached when the reader is not subscribed, or is subscribed
                // without an error. The second ERROR check means only the unsubscribed error case
                // does anything here, and every other state only tracks the click.
                DefaultStateHelper defaultStateHelper2 = this$0.stateHelper;
                if (defaultStateHelper2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                    throw null;
                }
                StatusLayout statusLayout2 = defaultStateHelper2.statusLayout;
                if ((statusLayout2 == null ? null : statusLayout2.getState()) == StatusLayout.State.ERROR) {
                    ViewBinding binding = this$0.binding;
                    Intrinsics.checkNotNull(binding);
                    // If the top bar is visible, the keyboard is hidden and the bar is animated up
                    // by its full height: a 56 px bar ends at translationY -56. The end action
                    // runs once that animation has finished.
                    if (((ReaderFragmentBinding) binding).topBar.isShown()) {
                        ViewUtils.hideSoftInput(this$0.requireView());
                        ViewBinding binding2 = this$0.binding;
                        Intrinsics.checkNotNull(binding2);
                        ViewPropertyAnimator animate = ((ReaderFragmentBinding) binding2).topBar.animate();
                        ViewBinding binding3 = this$0.binding;
                        Intrinsics.checkNotNull(binding3);
                        animate.translationY(-((float) ((ReaderFragmentBinding) binding3).topBar.getHeight())).withEndAction(new androidx.room.w_2(this$0, 1));
                    } else {
                        // Otherwise a runnable is posted on the root view to run 50 ms later, and
                        // the setting panel is shown at once, so showSettingPanel runs before that
                        // runnable.
                        View requireView = this$0.requireView();
                        requireView.postDelayed(new androidx.emoji2.text.k_2(requireView, 5), 50L);
                        this$0.showSettingPanel();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                ReaderFragment this$02 = this.fragment;
                ReaderFragment.Companion companion2 = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                DefaultStateHelper defaultStateHelper3 = this$02.bookIndexStateHelper;
                // The helper is refreshed before getBookIndex(true) is requested. A helper that
                // was never assigned throws UninitializedPropertyAccessException named
                // mBookIndexStateHelper, and no request is made.
                if (defaultStateHelper3 != null) {
                    defaultStateHelper3.refresh();
                    this$02.getViewModel().getBookIndex(true);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mBookIndexStateHelper");
                throw null;
        }
    }
}
