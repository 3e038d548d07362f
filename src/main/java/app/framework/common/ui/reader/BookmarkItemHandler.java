/*
 * Adapts Kotlin lambdas and a ReaderFragment to RxJava and list-adapter callbacks. kind only
 * matters for apply, where 1 casts the lambda's result to SingleSource and any other value casts
 * it to CompletableSource. test unboxes the lambda's Boolean result, so a null result throws. A
 * bookmark list click closes the reader's drawers, records the bookmark's chapter as selected and
 * asks the view model to open that chapter at the bookmark's paragraph.
 */
package app.framework.common.ui.reader;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.ReaderFragmentBinding;
import app.model.Bookmark;

/**
 * One class serves three roles, so target must match the role used: a kotlin.jvm.functions.Function1 for apply and test, a
 * ReaderFragment for item clicks.
 */
public final class BookmarkItemHandler implements io.reactivex.functions.Predicate, io.reactivex.functions.Function, OnItemClickListener {
    /**
     * Read only by apply; test and onItemClick ignore it.
     */
    public final int kind;
    public final Object target;

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 1: {
                kotlin.jvm.functions.Function1 handler = (kotlin.jvm.functions.Function1) this.target;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                // The cast fails if the lambda returns anything that is not a SingleSource; a null
                // result is returned as is.
                return (io.reactivex.SingleSource) handler.invoke(value);
            }
            default: {
                kotlin.jvm.functions.Function1 handler = (kotlin.jvm.functions.Function1) this.target;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                return (io.reactivex.CompletableSource) handler.invoke(value);
            }
        }
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ReaderFragment fragment = (ReaderFragment) this.target;
        ReaderFragment.Companion companion = ReaderFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        BaseQuickAdapter baseQuickAdapter = fragment.bookmarkAdapter;
        // A fragment whose adapter was never set throws an uninitialized-property exception naming
        // mBookmarkAdapter, and nothing is opened.
        if (baseQuickAdapter != null) {
            Object item = baseQuickAdapter.getItem(position);
            // The position must map to a non-null Bookmark; a null item throws here and an item of
            // another type fails the cast below.
            Intrinsics.checkNotNull(item);
            Bookmark bookmark = (Bookmark) item;
            androidx.viewbinding.ViewBinding binding = fragment.getBinding();
            Intrinsics.checkNotNull(binding);
            ((ReaderFragmentBinding) binding).drawerLayout.closeDrawers();
            fragment.selectedChapterId = bookmark.chapterId;
            fragment.getViewModel().openChapter(bookmark.chapterId, bookmark.paragraphIndex, false);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBookmarkAdapter");
        throw null;
    }

    @Override
    public final boolean test(Object value) {
        kotlin.jvm.functions.Function1 handler = (kotlin.jvm.functions.Function1) this.target;
        ReaderFragment.Companion companion = ReaderFragment.Companion;
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        return ((Boolean) handler.invoke(value)).booleanValue();
    }

    public BookmarkItemHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
