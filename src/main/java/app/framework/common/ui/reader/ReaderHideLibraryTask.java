package app.framework.common.ui.reader;

import android.view.View;

import app.framework.common.BaseFragment;

import app.ui.binding.ReaderFragmentBinding;

import com.google.android.play.core.assetpacks.m2_2;

/**
 * Hides both the add-to-library tip and the add-to-library view by setting them GONE (8). The
 * binding must still be set when this runs.
 */
public final class ReaderHideLibraryTask implements Runnable {

    public final ReaderFragment fragment;

    public ReaderHideLibraryTask(ReaderFragment readerFragment) {
        this.fragment = readerFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BaseFragment baseFragment = this.fragment;
        ReaderFragment.Companion companion = ReaderFragment.Companion;
        m2_2.h(baseFragment, "this$0");
        d1.a_2 viewBinding = baseFragment.binding;
        m2_2.e(viewBinding);
        ((ReaderFragmentBinding) viewBinding).addToLibraryTip.setVisibility(8);
        d1.a_2 viewBinding2 = baseFragment.binding;
        m2_2.e(viewBinding2);
        View view = ((ReaderFragmentBinding) viewBinding2).readerAddToLibrary;
        m2_2.g(view, "mBinding.readerAddToLibrary");
        view.setVisibility(8);
    }
}
