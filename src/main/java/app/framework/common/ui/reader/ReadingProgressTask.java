/*
 * RxJava Action that saves a reading time for a chapter through the repository and, when
 * notifyProgress is set, also emits a time value on the owner's input subject.
 */
package app.framework.common.ui.reader;

import kotlin.jvm.internal.Intrinsics;
import prefs.GlobalPrefs;

public final class ReadingProgressTask implements io.reactivex.functions.Action {
    public final ReportingViewModel owner;
    public final int chapterIndex;
    public final boolean notifyProgress;

    @Override
    public final void run() {
        ReportingViewModel owner = this.owner;
        int chapterIndex = this.chapterIndex;
        boolean notifyProgress = this.notifyProgress;
        Intrinsics.checkNotNullParameter(owner, "this$0");

        // The server-adjusted clock value is divided by 1000 as a long, then cast to int;
        // 12,345,678 becomes 12,345.
        int timestamp = (int) (GlobalPrefs.toServerTime(System.currentTimeMillis()) / 1000);
        owner.repository.saveReadingTime(timestamp, chapterIndex);
        if (notifyProgress) {
            // The clock is read again here, so this value can differ from the one saved above.
            owner.inputSubject.onNext((int) (GlobalPrefs.toServerTime(System.currentTimeMillis()) / 1000));
        }
    }

    public ReadingProgressTask(ReportingViewModel owner, int chapterIndex, boolean notifyProgress) {
        this.owner = owner;
        this.chapterIndex = chapterIndex;
        this.notifyProgress = notifyProgress;
    }
}
