/*
 * Two click handlers on the reader fragment, chosen by kind. Kind 0 scrolls the catalog list to
 * the chapter being read and sets isCatalogSelected. Any other kind retries loading bookmarks by
 * refreshing the bookmark state helper and asking the view model for a new list.
 */
package app.framework.common.ui.reader;

import android.view.View;

import app.framework.common.widgets.DefaultStateHelper;

import app.ui.binding.ReaderFragmentBinding;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import androidx.viewbinding.ViewBinding;

// 目录定位与书签重试点击监听器
public final class ReaderCatalogClickListener implements View.OnClickListener {

    public final int kind;
    public final ReaderFragment fragment;

    public ReaderCatalogClickListener(ReaderFragment readerFragment, int i) {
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
                // findChapterIndex turns the current chapter id into a list position, and
                // setSelection uses that position directly. The binding must be non-null, so this
                // works only while the fragment's view exists.
                int findChapterIndex = this$0.findChapterIndex(this$0.getViewModel().getCurrentChapter().id);
                ViewBinding binding = this$0.getBinding();
                Intrinsics.checkNotNull(binding);
                ((ReaderFragmentBinding) binding).catalogList.setSelection(findChapterIndex);
                // The flag is set only after the list has been moved.
                this$0.isCatalogSelected = true;
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                ReaderFragment this$02 = this.fragment;
                ReaderFragment.Companion companion2 = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                DefaultStateHelper defaultStateHelper = this$02.bookmarkStateHelper;
                // The helper is refreshed before the view model reloads bookmarks. A helper that
                // was never assigned throws UninitializedPropertyAccessException named
                // mBookmarkStateHelper, and no reload happens.
                if (defaultStateHelper != null) {
                    defaultStateHelper.refresh();
                    this$02.getViewModel().refreshBookmarks();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mBookmarkStateHelper");
                throw null;
        }
    }
}
