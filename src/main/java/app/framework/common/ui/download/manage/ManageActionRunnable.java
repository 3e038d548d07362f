/*
 * Rx completion action that picks one of three targets by type. For 0 it signals TRUE on a
 * download-manage view model's completedSubject, for 1 it hands the feedback fragment to
 * SubmitFeedBackFragment.onSubmitAction, and for any other value it signals TRUE on a book reader
 * view model's completedSubject. The target is cast only when run executes, so a type that does
 * not match the object's class fails at that point.
 */
package app.framework.common.ui.download.manage;

import app.framework.common.ui.feedback.submit.SubmitFeedBackFragment;
import app.framework.common.ui.reader.BookReaderViewModel;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Action;

import java.io.FileNotFoundException;

public final class ManageActionRunnable implements Action {
    public final int type;
    public final Object target;

    public ManageActionRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() throws FileNotFoundException {
        switch (this.type) {
            case 0:
                DownloadManageViewModel downloadManageViewModel = (DownloadManageViewModel) this.target;
                Intrinsics.checkNotNullParameter(downloadManageViewModel, "this$0");
                downloadManageViewModel.completedSubject.onNext(Boolean.TRUE);
                return;
            case 1:
                SubmitFeedBackFragment.onSubmitAction((SubmitFeedBackFragment) this.target);
                return;
            default:
                BookReaderViewModel bookReaderViewModel = (BookReaderViewModel) this.target;
                Intrinsics.checkNotNullParameter(bookReaderViewModel, "this$0");
                bookReaderViewModel.completedSubject.onNext(Boolean.TRUE);
                return;
        }
    }
}
