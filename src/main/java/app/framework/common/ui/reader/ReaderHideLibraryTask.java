/*
 * Runnable that hides the reader's add-to-library prompt by setting both the addToLibraryTip and
 * readerAddToLibrary views to GONE. It reads the fragment's binding before each use, so it must
 * run while that binding is non-null, or checkNotNull throws.
 */
package app.framework.common.ui.reader;

import android.view.View;

import app.framework.common.BaseFragment;

import app.ui.binding.ReaderFragmentBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ReaderHideLibraryTask implements Runnable {

    public final ReaderFragment fragment;

    public ReaderHideLibraryTask(ReaderFragment readerFragment) {
        this.fragment = readerFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BaseFragment baseFragment = this.fragment;
        ReaderFragment.Companion companion = ReaderFragment.Companion;
        Intrinsics.checkNotNullParameter(baseFragment, "this$0");
        androidx.viewbinding.ViewBinding viewBinding = baseFragment.getBinding();
        Intrinsics.checkNotNull(viewBinding);
        ((ReaderFragmentBinding) viewBinding).addToLibraryTip.setVisibility(8);
        androidx.viewbinding.ViewBinding viewBinding2 = baseFragment.getBinding();
        Intrinsics.checkNotNull(viewBinding2);
        View view = ((ReaderFragmentBinding) viewBinding2).readerAddToLibrary;
        Intrinsics.checkNotNullExpressionValue(view, "mBinding.readerAddToLibrary");
        view.setVisibility(8);
    }
}
