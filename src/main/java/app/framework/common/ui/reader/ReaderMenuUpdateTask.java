/*
 * Runnable that makes the reader's menu and toolbar panels visible, undoing kind 0 of
 * ReaderRefreshTask, and then sets up the toolbar's bookmark item for the chapter the reader view
 * is showing.
 */
package app.framework.common.ui.reader;

import android.view.MenuItem;

import app.framework.common.BaseFragment;

import app.ui.binding.ReaderFragmentBinding;

import kotlin.jvm.internal.Intrinsics;
import com.meetstory.app.R;

public final class ReaderMenuUpdateTask implements Runnable {

    public final ReaderFragment fragment;

    public ReaderMenuUpdateTask(ReaderFragment readerFragment) {
        this.fragment = readerFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BaseFragment baseFragment = this.fragment;
        ReaderFragment.Companion companion = ReaderFragment.Companion;
        Intrinsics.checkNotNullParameter(baseFragment, "this$0");
        androidx.viewbinding.ViewBinding viewBinding = baseFragment.getBinding();
        Intrinsics.checkNotNull(viewBinding);
        ((ReaderFragmentBinding) viewBinding).menuPanel.setVisibility(0);
        androidx.viewbinding.ViewBinding viewBinding2 = baseFragment.getBinding();
        Intrinsics.checkNotNull(viewBinding2);
        ((ReaderFragmentBinding) viewBinding2).toolbarPanel.setVisibility(0);
        androidx.viewbinding.ViewBinding viewBinding3 = baseFragment.getBinding();
        Intrinsics.checkNotNull(viewBinding3);
        // The bookmark item is looked up by id in the toolbar menu, so the menu must already hold
        // that item when this runs.
        MenuItem findItem = ((ReaderFragmentBinding) viewBinding3).toolbar.getMenu().findItem(R.id.reader_menu_more_bookmark);
        androidx.viewbinding.ViewBinding viewBinding4 = baseFragment.getBinding();
        Intrinsics.checkNotNull(viewBinding4);
        // The item is shown only for a chapter that is present and unlocked. A null chapter or a
        // locked one falls through to hiding it.
        if (((ReaderFragmentBinding) viewBinding4).readerView.getCurrentChapter() != null) {
            androidx.viewbinding.ViewBinding viewBinding5 = baseFragment.getBinding();
            Intrinsics.checkNotNull(viewBinding5);
            if (!((ReaderFragmentBinding) viewBinding5).readerView.getCurrentChapter().locked) {
                findItem.setVisible(true);
                androidx.viewbinding.ViewBinding viewBinding6 = baseFragment.getBinding();
                Intrinsics.checkNotNull(viewBinding6);
                // The icon follows the chapter's bookmark list. A non-empty list shows the
                // remove-bookmark icon and an empty list shows the add-bookmark icon.
                findItem.setIcon(!((ReaderFragmentBinding) viewBinding6).readerView.getCurrentChapter().bookmarks.isEmpty() ? R.drawable.ic_reader_menu_remove_bookmark : R.drawable.ic_reader_menu_add_bookmark);
                return;
            }
        }
        findItem.setVisible(false);
    }
}
