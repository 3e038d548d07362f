/*
 * Handles the dislike action on one recommended book in the library list. It asks the repository
 * to mark the book as unliked, sends an analytics event with the book id and page offset, then
 * removes the item from the view model's recommend list and from the adapter, and dismisses the
 * highlight overlay. The position is captured when the listener is built, so it must still point
 * at the same adapter item when the click arrives.
 */
package app.framework.common.ui.library;

import android.view.View;


import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import group.deny.app.analytics.EventLogger;
import group.deny.highlight.Highlight;

import io.reactivex.disposables.Disposable;

import kotlin.collections.EmptyList;

import app.model.BookShelf;
import app.model.ExtendBookShelf;

import org.json.JSONObject;

public final class DislikeClickListener implements View.OnClickListener {

    public final LibraryFragment fragment;
    public final int position;
    public final Highlight highlight;

    @Override
    public final void onClick(View view) {
        try {
            LibraryFragment libraryFragment = this.fragment;
            int pos = this.position;
            Highlight highlight = this.highlight;
            Intrinsics.checkNotNullParameter(libraryFragment, "this$0");
            Intrinsics.checkNotNullParameter(highlight, "$highlight");
            int initialIndex = LibraryFragment.INITIAL_INDEX;
            // The cast requires the adapter entry at pos to be an ExtendBookShelf.
            BookShelf bookShelf = ((ExtendBookShelf) libraryFragment.getMAdapter().getData().get(pos)).getBookShelf();
            LibraryViewModel viewModel = libraryFragment.getMViewModel();
            // getTId must be a decimal integer string, or parseInt throws NumberFormatException;
            // the catch then rethrows it before anything is removed from the list.
            int bookIdValue = Integer.parseInt(bookShelf.getTId());
            // Nothing waits for the request to finish. Its Disposable goes into the view model's
            // collection so it can be released along with the view model's other subscriptions.
            Disposable disposable = viewModel.getLibraryRepository().markUnlikeRecommendBook(bookIdValue).subscribe();
            viewModel.getDisposables().add(disposable);
            String bookId = bookShelf.getTId();
            // group_id is the item's page offset written as text, for example offset 2 becomes
            // "2".
            String valueOf = String.valueOf(((ExtendBookShelf) libraryFragment.getMAdapter().getData().get(pos)).getPageOffset());
                        Intrinsics.checkNotNullParameter(bookId, "bookId");
            Intrinsics.checkNotNullParameter(valueOf, "groupId");
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("book_id", bookId);
            jSONObject.put("group_id", valueOf);
            SensorsDataAPI sensorsDataAPI = EventLogger.INSTANCE.getSensorsApi();
            // The event is dropped when the analytics API is not available.
            if (sensorsDataAPI != null) {
                sensorsDataAPI.track("in_library_recommend_dislike", jSONObject);
            }
            // This must run before the adapter removal, because it reads the same adapter entry at
            // pos that the next line deletes.
            libraryFragment.getMViewModel().getRecommendBooks().remove(libraryFragment.getMAdapter().getData().get(pos));
            libraryFragment.getMAdapter().remove(pos);
            highlight.dismiss();
            // Once the last recommended item is gone, the fragment's bookshelf data is reset to
            // the empty list.
            if (libraryFragment.getMAdapter().getData().isEmpty()) {
                libraryFragment.submitBookshelfData(EmptyList.INSTANCE);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } catch (Throwable thrown) {
            // Any throwable is rethrown as is through rethrow$, so checked exceptions such as
            // JSONException from put escape without a throws clause.
            throw rethrow$(thrown);
        }
    }

    public DislikeClickListener(LibraryFragment fragment, int position, Highlight highlight) {
        this.fragment = fragment;
        this.position = position;
        this.highlight = highlight;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
