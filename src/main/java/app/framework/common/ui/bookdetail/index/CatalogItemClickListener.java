/*
 * Handles a tap on a row of the book's chapter catalog by taking the chapter at the tapped
 * position from the fragment's adapter, opening the reader at that chapter with the source tag
 * "catalog", then reporting the click to the analytics auto-track helper.
 */
package app.framework.common.ui.bookdetail.index;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import app.framework.common.ui.reader.ReaderActivity;

import app.model.Chapter;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.text.StringsKt;

public final class CatalogItemClickListener implements AdapterView.OnItemClickListener {
    public final BookIndexFragment fragment;

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        BookIndexFragment fragment = this.fragment;
        BookIndexFragment.Companion companion = BookIndexFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The position indexes the adapter's chapter list directly, so that list must match the
        // rows shown.
        Chapter chapter = fragment.getAdapter().getChapters().get(position);
        ReaderActivity.Navigator navigator = ReaderActivity.Companion.getNavigator();
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // A book id that does not parse as an int, such as "abc", gives null, and the reader then
        // opens with book id 0.
        Integer bookIdInt = StringsKt.toIntOrNull(fragment.getBookId());
        navigator.start(context, bookIdInt != null ? bookIdInt.intValue() : 0, chapter.getId(), "catalog", null);
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    public CatalogItemClickListener(BookIndexFragment fragment) {
        this.fragment = fragment;
    }
}
