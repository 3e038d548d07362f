/*
 * Runnable that collapses the setting view's more layout, shows the toolbar, and shows the
 * add-to-library view only while the book is not in the library.
 */
package app.framework.common.ui.reader;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.ReaderFragmentBinding;

public final class ReaderLayoutUpdater implements Runnable {
    public final ReaderFragment fragment;

    @Override
    public final void run() {
        ReaderFragment fragment = this.fragment;
        ReaderFragment.Companion companion = ReaderFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // Each change re-fetches the binding and checks it; a null binding throws at the first
        // check, before anything changes.
        androidx.viewbinding.ViewBinding menuBinding = fragment.getBinding();
        Intrinsics.checkNotNull(menuBinding);
        ((ReaderFragmentBinding) menuBinding).readerSettingView.setMoreLayout(false);
        androidx.viewbinding.ViewBinding toolbarBinding = fragment.getBinding();
        Intrinsics.checkNotNull(toolbarBinding);
        ((ReaderFragmentBinding) toolbarBinding).toolbar.setVisibility(0);
        androidx.viewbinding.ViewBinding libraryBinding = fragment.getBinding();
        Intrinsics.checkNotNull(libraryBinding);
        View view = ((ReaderFragmentBinding) libraryBinding).readerAddToLibrary;
        Intrinsics.checkNotNullExpressionValue(view, "mBinding.readerAddToLibrary");
        // 0 is View.VISIBLE and 8 is View.GONE, so once the book is in the library the view is
        // hidden without keeping its space.
        view.setVisibility(!fragment.getViewModel().getInLibrary() ? 0 : 8);
    }

    public ReaderLayoutUpdater(ReaderFragment fragment) {
        this.fragment = fragment;
    }
}
