/*
 * Wraps a kotlin.jvm.functions.Function1 as an io.reactivex Consumer, so a Kotlin function value
 * can be used wherever RxJava asks for a Consumer. The constructor fixes a callback and an int
 * index in final fields, and accept reads only those two fields and its argument. The index picks
 * a switch branch that may first read a static member of one fragment class. Every branch then
 * null-checks the callback and hands it the value unchanged. Nothing is written after
 * construction, so a call to accept does not depend on earlier calls.
 */
package app.framework.common.ads;

import app.framework.common.ui.activitycenter.ActivityCenterFragment;
import app.framework.common.ui.bookdetail.BookDetailFragment;
import app.framework.common.ui.bookdetail.CommentDialogFragment;
import app.framework.common.ui.bookdetail.index.BookIndexFragment;
import app.framework.common.ui.bookdetail.topfans.TopFansFragment;
import app.framework.common.ui.comment.CommentFragment;
import app.framework.common.ui.download.ChapterDownloadFragment;
import app.framework.common.ui.download.manage.ChapterDownloadManageFragment;
import app.framework.common.ui.feedback.submit.SubmitFeedBackFragment;
import app.framework.common.ui.gift.GiftsPackVoteFragmentDialog;
import app.framework.common.ui.history.HistoryFragment;
import app.framework.common.ui.home.HomeFragment;
import app.framework.common.ui.library.LibraryFragment;
import app.framework.common.ui.library.folder.MoveFolderDialog;
import app.framework.common.ui.login.LoginFragment;
import app.framework.common.ui.mine.MineFragment;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

/**
 * Consumer that passes every accepted value to one kotlin.jvm.functions.Function1. The index only chooses a
 * branch of the switch in accept, and every branch ends by invoking the same callback with the
 * same value, so the index never changes what the callback receives.
 */
public final class FragmentIndexConsumer implements Consumer {
    /**
     * Fixed at construction and read only by the switch in accept; any value outside 0 to 28,
     * negatives included, reaches the default branch.
     */
    public final int index;
    /**
     * Holds the Function1 that gets each accepted value; it is not checked here, so a null
     * callback goes unnoticed until accept runs.
     */
    public final kotlin.jvm.functions.Function1 callback;

    /**
     * Takes the callback first and the index second; the fields are assigned in the other order,
     * which has no effect because neither assignment reads the other field.
     */
    public FragmentIndexConsumer(kotlin.jvm.functions.Function1 booleanCallback, int index) {
        this.index = index;
        this.callback = booleanCallback;
    }

    /**
     * Runs once per value handed to this Consumer, and each branch returns right after its invoke,
     * so no case falls through into the next one.
     */
    @Override
    public final void accept(Object p) {
        // Every index stands for a lambda of another screen; each one only forwards the value to the callback.
        kotlin.jvm.functions.Function1 tmp0 = this.callback;
        // Trace for index 7: BookIndexFragment.Companion is read, the callback passes its null
        // check and receives p. For index 3, only the check and the call happen.
        switch (this.index) {
            case 0:
                {
                    // Only the callback is checked: a null callback makes this throw a
                    // NullPointerException naming $tmp0 before invoke, while a null p is passed on
                    // to invoke as it is.
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 1:
                {
                    // The int kept in companionId is never used. If the field is a compile-time
                    // constant the read has no effect; otherwise it can trigger initialization of
                    // ActivityCenterFragment.
                    int companionId = ActivityCenterFragment.companionId;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 2:
                {
                    // Reading Companion, a reference and thus never a compile-time constant, makes
                    // the JVM initialize BookDetailFragment if that has not happened yet; the
                    // local itself is not used again.
                    BookDetailFragment.Companion companion = BookDetailFragment.Companion;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            // Like indexes 0, 4, 6, 10 and several others, this branch reads no fragment member
            // and consists of only the check and the call.
            case 3:
                {
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 4:
                {
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 5:
                {
                    // Same pattern as index 2: the field read can only affect whether
                    // CommentDialogFragment gets initialized, and the callback receives p exactly
                    // as in every other branch.
                    CommentDialogFragment.Companion companion = CommentDialogFragment.Companion;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 6:
                {
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 7:
                {
                    BookIndexFragment.Companion companion = BookIndexFragment.Companion;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 8:
                {
                    // Reading TopFansFragment.Companion means TopFansFragment is initialized, if
                    // not already, before the callback runs, so its static initialization happens
                    // first.
                    TopFansFragment.Companion companion = TopFansFragment.Companion;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 9:
                {
                    CommentFragment.Companion companion = CommentFragment.Companion;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 10:
                {
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 11:
                {
                    // Removing a field read that looks unused, such as this one, could change when
                    // ChapterDownloadFragment is first initialized, though not what the callback
                    // receives.
                    ChapterDownloadFragment.Companion companion = ChapterDownloadFragment.Companion;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 12:
                {
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 13:
                {
                    ChapterDownloadManageFragment.Companion companion = ChapterDownloadManageFragment.Companion;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 14:
                {
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 15:
                {
                    SubmitFeedBackFragment.Companion companion = SubmitFeedBackFragment.Companion;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 16:
                {
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 17:
                {
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 18:
                {
                    GiftsPackVoteFragmentDialog.Companion companion = GiftsPackVoteFragmentDialog.Companion;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 19:
                {
                    HistoryFragment.Companion companion = HistoryFragment.Companion;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 20:
                {
                    int companionId = HomeFragment.companionId;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    // Whatever the Function1 returns is discarded, since accept returns nothing to
                    // its caller.
                    tmp0.invoke(p);
                    return;
                }
            case 21:
                {
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 22:
                {
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 23:
                {
                    // Indexes 23 and 24 read the same LibraryFragment.companionId and then act the
                    // same way, so either index gives identical behaviour.
                    int companionId = LibraryFragment.companionId;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 24:
                {
                    int companionId = LibraryFragment.companionId;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 25:
                {
                    // An exception thrown by the callback is not caught in any branch, so it
                    // propagates out of accept to its caller.
                    int companionId = MoveFolderDialog.companionId;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 26:
                {
                    int companionId = LoginFragment.companionId;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 27:
                {
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 28:
                {
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            // Covers every index not listed above, so index 29 or -1 both read
            // MineFragment.companionId and then forward p like the numbered branches.
            default:
                {
                    int companionId = MineFragment.companionId;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
        }
    }
}
