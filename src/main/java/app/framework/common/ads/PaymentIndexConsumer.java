/*
 * Turns a BooleanCallback into an io.reactivex Consumer: each accepted value is passed to that
 * callback after a null check on the callback. The constructor fixes the callback and an int
 * index, and accept reads only these plus its argument, so repeated calls share no changing state.
 * The index chooses one of 30 switch branches, some of which first read a static member of a
 * fragment class; the default branch reads PaymentFragment.companion. Branch numbers here do not
 * line up with FragmentIndexConsumer, so the same index can read a different class in the two
 * consumers.
 */
package app.framework.common.ads;

import app.framework.common.ui.bookdetail.BookDetailFragment;
import app.framework.common.ui.bookdetail.CommentDialogFragment;
import app.framework.common.ui.bookdetail.index.BookIndexFragment;
import app.framework.common.ui.comment.CommentFragment;
import app.framework.common.ui.discover.DiscoverFragment;
import app.framework.common.ui.download.ChapterDownloadFragment;
import app.framework.common.ui.download.manage.ChapterDownloadManageFragment;
import app.framework.common.ui.feedback.submit.SubmitFeedBackFragment;
import app.framework.common.ui.feedback.user.UserFeedBackFragment;
import app.framework.common.ui.genre.more.GenreMoreFragment;
import app.framework.common.ui.gift.GiftsPackVoteFragmentDialog;
import app.framework.common.ui.history.HistoryFragment;
import app.framework.common.ui.home.HomeFragment;
import app.framework.common.ui.library.LibraryFragment;
import app.framework.common.ui.mine.MineFragment;
import app.framework.common.ui.payment.PaymentFragment;

import callback.BooleanCallback;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

/**
 * Consumer whose accept always ends by calling invoke on the stored BooleanCallback with the
 * received value; the index affects only which static field, if any, is read first.
 */
public final class PaymentIndexConsumer implements Consumer {
    /**
     * Read only by the switch: 0 to 28 select numbered cases, and anything else, negatives
     * included, selects the PaymentFragment default.
     */
    public final int index;
    /**
     * Never reassigned and not checked for null in the constructor, so a null value fails only
     * when accept runs.
     */
    public final BooleanCallback callback;

    /**
     * Same argument order as FragmentIndexConsumer, callback then index; the differing callback
     * type is what separates the two constructors.
     */
    public PaymentIndexConsumer(BooleanCallback booleanCallback, int index) {
        this.index = index;
        this.callback = booleanCallback;
    }

    /**
     * Called once per item delivered to this Consumer. Exactly one branch runs and returns after
     * its invoke, so the callback is called once per accepted value.
     */
    @Override
    public final void accept(Object p) {
        // Every index stands for a lambda of another screen; each one only forwards the value to the callback.
        BooleanCallback tmp0 = this.callback;
        // Trace: index 9 here reads DiscoverFragment.companionId, while index 9 in
        // FragmentIndexConsumer reads CommentFragment.Companion; the callback still gets p in
        // both.
        switch (this.index) {
            case 0:
                {
                    // Throws a NullPointerException naming $tmp0 if the callback is null. p itself
                    // is never checked and may reach invoke as null.
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 1:
                {
                    // The Companion reference goes unused. Reading this non-constant static field
                    // can trigger BookDetailFragment initialization on first use, which is all the
                    // read can do.
                    BookDetailFragment.Companion companion = BookDetailFragment.Companion;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 2:
                {
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 3:
                {
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 4:
                {
                    // This class reads the lowercase companion field of CommentDialogFragment,
                    // where FragmentIndexConsumer reads Companion; both are assigned to the same
                    // Companion type.
                    CommentDialogFragment.Companion companion = CommentDialogFragment.companion;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 5:
                {
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 6:
                {
                    BookIndexFragment.Companion companion = BookIndexFragment.Companion;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 7:
                {
                    CommentFragment.Companion companion = CommentFragment.companion;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 8:
                {
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 9:
                {
                    // DiscoverFragment is read only through this index in either consumer; the int
                    // is discarded after the read.
                    int companionId = DiscoverFragment.companionId;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 10:
                {
                    ChapterDownloadFragment.Companion companion = ChapterDownloadFragment.companion;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 11:
                {
                    ChapterDownloadManageFragment.Companion companion = ChapterDownloadManageFragment.companion;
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
                    SubmitFeedBackFragment.Companion companion = SubmitFeedBackFragment.companion;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 14:
                {
                    // UserFeedBackFragment and GenreMoreFragment, cases 14 and 15, appear only in
                    // this consumer.
                    UserFeedBackFragment.Companion companion = UserFeedBackFragment.companion;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 15:
                {
                    GenreMoreFragment.Companion companion = GenreMoreFragment.companion;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 16:
                {
                    GiftsPackVoteFragmentDialog.Companion companion = GiftsPackVoteFragmentDialog.companion;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 17:
                {
                    HistoryFragment.Companion companion = HistoryFragment.companion;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 18:
                {
                    int companionId = HomeFragment.companionId;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    // The value returned by invoke, if any, is dropped, since accept itself
                    // returns void.
                    tmp0.invoke(p);
                    return;
                }
            case 19:
                {
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 20:
                {
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 21:
                {
                    // Indexes 21 and 22 read the same LibraryFragment.companionId and then behave
                    // the same way.
                    int companionId = LibraryFragment.companionId;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 22:
                {
                    int companionId = LibraryFragment.companionId;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 23:
                {
                    // Indexes 23 through 26 run the same check-and-call with no field read, so
                    // they are interchangeable in effect.
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 24:
                {
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 25:
                {
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    // Nothing catches an exception from invoke in any branch, so it propagates out
                    // of accept.
                    tmp0.invoke(p);
                    return;
                }
            case 26:
                {
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 27:
                {
                    // Indexes 27 and 28 both read MineFragment.companionId and so give identical
                    // results.
                    int companionId = MineFragment.companionId;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            case 28:
                {
                    int companionId = MineFragment.companionId;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
            // Reached by index 29, by -1 and by every other value outside 0 to 28; PaymentFragment
            // is read only here.
            default:
                {
                    PaymentFragment.Companion companion = PaymentFragment.companion;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(p);
                    return;
                }
        }
    }
}
