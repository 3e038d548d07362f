/*
 * Handles reader clicks in two ways chosen by kind. Kind 0 only reloads the current chapter. Any
 * other kind first saves the reading state, records the book id, starts an analytics session and
 * logs a read event, and only then reloads the chapter. Both paths report the click to the Sensors
 * auto-track helper.
 */
package app.framework.common.ui.reader;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import group.deny.app.analytics.AnalyticsHolder;
import group.deny.app.analytics.EventLogger;
import group.deny.platform_api.PlatformAnalytics;

import app.model.Book;

// 阅读器分析点击监听器
public final class ReaderAnalyticsClickListener implements View.OnClickListener {

    public final int kind;
    public final ReaderFragment fragment;

    public ReaderAnalyticsClickListener(ReaderFragment readerFragment, int i) {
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
                this$0.reloadChapter();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                ReaderFragment this$02 = this.fragment;
                ReaderFragment.Companion companion2 = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // The reading state is saved before anything is logged or reloaded.
                this$02.getViewModel().saveReadingState();
                String bookId = String.valueOf(this$02.getBookId());
                Intrinsics.checkNotNullParameter(bookId, "bookId");
                AnalyticsHolder.setBookId(bookId);
                PlatformAnalytics platformAnalytics = AnalyticsHolder.analytics;
                Integer num = null;
                // Analytics must be set up before this click. A null AnalyticsHolder.analytics
                // throws UninitializedPropertyAccessException named mAnalytics, and the session,
                // the event and the reload are all skipped.
                if (platformAnalytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAnalytics");
                    throw null;
                }
                platformAnalytics.startSession();
                String valueOf = String.valueOf(this$02.getBookId());
                Book book = this$02.getViewModel().getBook();
                // The status is sent as text: a book with status 3 gives "3". With no loaded book,
                // num stays null and String.valueOf turns it into "null". The values true and "2"
                // are passed exactly as written.
                EventLogger.logRead(valueOf, String.valueOf(book != null ? Integer.valueOf(book.status) : num), true, "2");
                this$02.reloadChapter();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
