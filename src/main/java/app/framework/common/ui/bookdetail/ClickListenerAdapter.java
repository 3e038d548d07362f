/*
 * Handles clicks for three owners chosen by kind, each paired with one argument captured at
 * construction. Kind 0 treats them as a BookInfringementReportDialog and a TortBookInfo and passes
 * the info's link to the dialog's callback. Kind 1 treats them as a BookLikeItem and a name, and
 * any other kind as a BookRankingNewItem and a name. Each branch skips a null callback but still
 * reports the click to the analytics helper.
 */
package app.framework.common.ui.bookdetail;

import android.view.View;

import app.framework.common.ui.home.epoxy_models.BookLikeItem;
import app.framework.common.ui.ranking.epoxy_models.BookRankingNewItem;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.model.TortBookInfo;

public final class ClickListenerAdapter implements View.OnClickListener {
    public final int kind;
    /**
     * Owner and argument are cast per kind on each click, so an owner type that does not match
     * kind throws ClassCastException at the first click, not at construction.
     */
    public final Object owner;
    public final Object argument;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BookInfringementReportDialog bookInfringementReportDialog = (BookInfringementReportDialog) this.owner;
                TortBookInfo tortBookInfo = (TortBookInfo) this.argument;
                int i = BookInfringementReportDialog.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(bookInfringementReportDialog, "this$0");
                // A null argument throws here, before either the callback or the tracking call
                // runs.
                Intrinsics.checkNotNullParameter(tortBookInfo, "$tort");
                kotlin.jvm.functions.Function1 callback = bookInfringementReportDialog.callback;
                if (callback != null) {
                    callback.invoke(tortBookInfo.link);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                BookLikeItem bookLikeItem = (BookLikeItem) this.owner;
                String str = (String) this.argument;
                int i2 = BookLikeItem.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(bookLikeItem, "this$0");
                Intrinsics.checkNotNullParameter(str, "$name");
                kotlin.jvm.functions.Function2 biInvokable = bookLikeItem.onNameClick;
                if (biInvokable != null) {
                    // The book id is passed as text, so an id of 42 gives the callback the pair
                    // (name, "42").
                    biInvokable.invoke(str, String.valueOf(bookLikeItem.getBook().getId()));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                BookRankingNewItem bookRankingNewItem = (BookRankingNewItem) this.owner;
                String str2 = (String) this.argument;
                int i3 = BookRankingNewItem.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(bookRankingNewItem, "this$0");
                Intrinsics.checkNotNullParameter(str2, "$name");
                kotlin.jvm.functions.Function1 booleanCallback = bookRankingNewItem.onNameClick;
                if (booleanCallback != null) {
                    // Unlike kind 1, this owner's callback receives only the name, with no book
                    // id.
                    booleanCallback.invoke(str2);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }

    public ClickListenerAdapter(Object owner, Object argument, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }
}
