/*
 * Hides the soft keyboard when a view gains focus while the reader's menu panel is not visible on
 * screen. Losing focus does nothing.
 */
package app.framework.common.ui.reader;

import android.view.View;

import app.framework.common.BaseFragment;

import app.ui.binding.ReaderFragmentBinding;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBinding;

import group.deny.app.util.ViewUtils;

// 阅读器焦点变化监听器
public final class ReaderFocusChangeListener implements View.OnFocusChangeListener {

    public final ReaderFragment fragment;

    public ReaderFocusChangeListener(ReaderFragment readerFragment) {
        this.fragment = readerFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        BaseFragment this$0 = this.fragment;
        ReaderFragment.Companion companion = ReaderFragment.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (z) {
            ViewBinding binding = this$0.getBinding();
            Intrinsics.checkNotNull(binding);
            // isShown is false if the panel or any of its ancestors is not visible, so the
            // keyboard is hidden whenever the panel cannot be seen. The binding must exist, or
            // checkNotNull throws.
            if (!((ReaderFragmentBinding) binding).menuPanel.isShown()) {
                ViewUtils.hideSoftInput(view);
            }
        }
    }
}
