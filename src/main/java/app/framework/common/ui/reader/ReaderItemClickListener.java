/*
 * Handles taps on the reader's chapter catalog list. It looks up the tapped chapter in the
 * fragment's page adapter and, unless that chapter is the one already being read, closes the
 * drawer and asks the view model to open it. Chapters whose vip flag is 1 are held back for
 * signed-out users behind a dialog whose positive button is handled by SignInDialogListener. Every
 * exit path reports the tap to the analytics list-view tracker.
 */
package app.framework.common.ui.reader;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import app.framework.common.injection.RepositoryProvider;

import app.ui.binding.ReaderFragmentBinding;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.model.Chapter;

public final class ReaderItemClickListener implements AdapterView.OnItemClickListener {

    public final ReaderFragment fragment;

    public ReaderItemClickListener(ReaderFragment readerFragment) {
        this.fragment = readerFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        ReaderFragment readerFragment = this.fragment;
        ReaderFragment.Companion companion = ReaderFragment.Companion;
        Intrinsics.checkNotNullParameter(readerFragment, "this$0");
        ReaderPageAdapter readerPageAdapter = readerFragment.adapter;
        // The adapter is assigned later by the fragment. A tap before then throws an
        // uninitialized-property exception rather than dereferencing null.
        if (readerPageAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        Chapter item = readerPageAdapter.getItem(i);
        // Tapping the chapter already open only records the tap, and the drawer stays open.
        if (item.getId() == readerFragment.getViewModel().currentChapter().id) {
            SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
            return;
        }
        androidx.viewbinding.ViewBinding viewBinding = readerFragment.getBinding();
        Intrinsics.checkNotNull(viewBinding);
        ((ReaderFragmentBinding) viewBinding).drawerLayout.closeDrawers();
        if (item.getVip() == 1) {
            // Signed-out users are asked to sign in before opening such a chapter
            if (RepositoryProvider.store.currentUserId() <= 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(readerFragment.requireContext());
                builder.setMessage("Please Sign In.");
                builder.setPositiveButton("Sign In", new SignInDialogListener(readerFragment));
                builder.setNegativeButton("Cancel", null);
                builder.create().show();
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
                return;
            }
        }
        // The loading state is shown and the chosen id stored on the fragment before the open
        // request starts.
        readerFragment.showLoading(true);
        readerFragment.selectedChapterId = item.getId();
        readerFragment.getViewModel().openChapter(item.getId(), 0L, false);
        SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
    }
}
