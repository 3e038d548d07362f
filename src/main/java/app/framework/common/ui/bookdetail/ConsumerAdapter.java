/*
 * Adapts a Kotlin one-argument function to RxJava's Consumer so a stream can call it for each
 * item. The constructor's int kind picks a branch in accept, and every branch, 0 through 28 and
 * the default, does the same thing: it checks that the stored function is non-null, then invokes
 * it with the item and discards the result. Some branches first read a Companion field of a screen
 * class, such as BookDetailFragment or CommentFragment, which makes Java initialize that class if
 * it has not been initialized yet. Construction stores both values unchecked, so a null function
 * only fails when the first item arrives.
 */
package app.framework.common.ui.bookdetail;

import app.framework.common.ui.bookdetail.index.BookIndexFragment;
import app.framework.common.ui.comment.CommentFragment;
import app.framework.common.ui.discover.DiscoverFragment;
import app.framework.common.ui.download.manage.ChapterDownloadManageFragment;
import app.framework.common.ui.genre.GenreFragment;
import app.framework.common.ui.genre.more.GenreMoreFragment;
import app.framework.common.ui.gift.giftwall.GiftWallFragment;
import app.framework.common.ui.home.tag.TagBookListFragment;
import app.framework.common.ui.login.email.LoginEmailFragment;
import app.framework.common.ui.mine.MineFragment;
import app.framework.common.ui.payment.dialog.PaymentDialogFragment;
import app.framework.common.ui.payment.log.PaymentLogFragment;
import app.framework.common.ui.profile.ProfileFragment;
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Regex;

// Wraps a function as a consumer; kind selects the call site.
public final class ConsumerAdapter implements io.reactivex.functions.Consumer {
    /**
     * The function invoked for each item; accept ignores its return value, so a Function1 of any
     * return type fits.
     */
    public final kotlin.jvm.functions.Function1 callback;
    /**
     * Only 0 to 28 have their own branch; any other value, negative or larger, lands in the
     * default branch, which behaves the same way.
     */
    public final int kind;

    @Override
    public final void accept(Object obj) {
        // Every branch ends in the same call, so a wrong kind never changes which function runs or
        // what it receives; it only changes which class's static member is read first.
        switch (this.kind) {
            case 0:
                kotlin.jvm.functions.Function1 booleanCallback = this.callback;
                // Reading the companion initializes BookDetailFragment before the callback if
                // nothing else has done so yet.
                BookDetailFragment.Companion companion = BookDetailFragment.Companion;
                // Throws if the function is null, before the callback runs. This exception, or any
                // exception from the callback, leaves accept and goes to whichever stream operator
                // called it.
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                // The item is passed on unchanged and the result is dropped; a callback that
                // returns a String still works, but the String is lost.
                booleanCallback.invoke(obj);
                return;
            case 1:
                kotlin.jvm.functions.Function1 booleanCallback2 = this.callback;
                BookDetailFragment.Companion companion2 = BookDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(booleanCallback2, "$tmp0");
                booleanCallback2.invoke(obj);
                return;
            // Kinds 2, 5, 6, 12, 15, 16, 18, 19, 22, 23, 26 and 27 read no other class and go
            // straight to the null check.
            case 2:
                kotlin.jvm.functions.Function1 booleanCallback3 = this.callback;
                Intrinsics.checkNotNullParameter(booleanCallback3, "$tmp0");
                booleanCallback3.invoke(obj);
                return;
            case 3:
                kotlin.jvm.functions.Function1 booleanCallback4 = this.callback;
                // Kind 3 touches the CommentDialogFragment companion, the same one
                // FunctionAdapter.test reads before its own null check.
                CommentDialogFragment.Companion factory = CommentDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(booleanCallback4, "$tmp0");
                booleanCallback4.invoke(obj);
                return;
            case 4:
                kotlin.jvm.functions.Function1 booleanCallback5 = this.callback;
                // Kind 4 initializes BookIndexFragment, if needed, through its companion before
                // invoking the function.
                BookIndexFragment.Companion companion3 = BookIndexFragment.Companion;
                Intrinsics.checkNotNullParameter(booleanCallback5, "$tmp0");
                booleanCallback5.invoke(obj);
                return;
            case 5:
                kotlin.jvm.functions.Function1 booleanCallback6 = this.callback;
                Intrinsics.checkNotNullParameter(booleanCallback6, "$tmp0");
                booleanCallback6.invoke(obj);
                return;
            case 6:
                kotlin.jvm.functions.Function1 booleanCallback7 = this.callback;
                Intrinsics.checkNotNullParameter(booleanCallback7, "$tmp0");
                booleanCallback7.invoke(obj);
                return;
            case 7:
                kotlin.jvm.functions.Function1 booleanCallback8 = this.callback;
                CommentFragment.Companion companion4 = CommentFragment.Companion;
                Intrinsics.checkNotNullParameter(booleanCallback8, "$tmp0");
                booleanCallback8.invoke(obj);
                return;
            case 8:
                kotlin.jvm.functions.Function1 booleanCallback9 = this.callback;
                int index = DiscoverFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(booleanCallback9, "$tmp0");
                booleanCallback9.invoke(obj);
                return;
            case 9:
                kotlin.jvm.functions.Function1 booleanCallback10 = this.callback;
                // Kinds 9, 11, 13, 14, 21 and 25 likewise read a Companion field, so each
                // initializes its screen class on first use before the callback.
                ChapterDownloadManageFragment.Companion companion5 = ChapterDownloadManageFragment.Companion;
                Intrinsics.checkNotNullParameter(booleanCallback10, "$tmp0");
                booleanCallback10.invoke(obj);
                return;
            case 10:
                kotlin.jvm.functions.Function1 booleanCallback11 = this.callback;
                int index2 = GenreFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(booleanCallback11, "$tmp0");
                booleanCallback11.invoke(obj);
                return;
            case 11:
                kotlin.jvm.functions.Function1 booleanCallback12 = this.callback;
                GenreMoreFragment.Companion companion6 = GenreMoreFragment.Companion;
                Intrinsics.checkNotNullParameter(booleanCallback12, "$tmp0");
                booleanCallback12.invoke(obj);
                return;
            case 12:
                kotlin.jvm.functions.Function1 booleanCallback13 = this.callback;
                Intrinsics.checkNotNullParameter(booleanCallback13, "$tmp0");
                booleanCallback13.invoke(obj);
                return;
            case 13:
                kotlin.jvm.functions.Function1 booleanCallback14 = this.callback;
                GiftWallFragment.Companion companion7 = GiftWallFragment.Companion;
                Intrinsics.checkNotNullParameter(booleanCallback14, "$tmp0");
                booleanCallback14.invoke(obj);
                return;
            case 14:
                kotlin.jvm.functions.Function1 booleanCallback15 = this.callback;
                TagBookListFragment.Companion companion8 = TagBookListFragment.Companion;
                Intrinsics.checkNotNullParameter(booleanCallback15, "$tmp0");
                booleanCallback15.invoke(obj);
                return;
            case 15:
                kotlin.jvm.functions.Function1 booleanCallback16 = this.callback;
                Intrinsics.checkNotNullParameter(booleanCallback16, "$tmp0");
                booleanCallback16.invoke(obj);
                return;
            case 16:
                kotlin.jvm.functions.Function1 booleanCallback17 = this.callback;
                Intrinsics.checkNotNullParameter(booleanCallback17, "$tmp0");
                booleanCallback17.invoke(obj);
                return;
            case 17:
                kotlin.jvm.functions.Function1 booleanCallback18 = this.callback;
                int index3 = LoginEmailFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(booleanCallback18, "$tmp0");
                booleanCallback18.invoke(obj);
                return;
            case 18:
                kotlin.jvm.functions.Function1 booleanCallback19 = this.callback;
                Intrinsics.checkNotNullParameter(booleanCallback19, "$tmp0");
                booleanCallback19.invoke(obj);
                return;
            case 19:
                kotlin.jvm.functions.Function1 booleanCallback20 = this.callback;
                Intrinsics.checkNotNullParameter(booleanCallback20, "$tmp0");
                booleanCallback20.invoke(obj);
                return;
            case 20:
                kotlin.jvm.functions.Function1 booleanCallback21 = this.callback;
                // DEFAULT_POSITION is an int field, so whether this read initializes MineFragment
                // depends on whether it is a compile-time constant.
                int defaultPosition = MineFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(booleanCallback21, "$tmp0");
                booleanCallback21.invoke(obj);
                return;
            case 21:
                kotlin.jvm.functions.Function1 booleanCallback22 = this.callback;
                PaymentDialogFragment.Companion companion10 = PaymentDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(booleanCallback22, "$tmp0");
                booleanCallback22.invoke(obj);
                return;
            case 22:
                kotlin.jvm.functions.Function1 booleanCallback23 = this.callback;
                Intrinsics.checkNotNullParameter(booleanCallback23, "$tmp0");
                booleanCallback23.invoke(obj);
                return;
            case 23:
                kotlin.jvm.functions.Function1 booleanCallback24 = this.callback;
                Intrinsics.checkNotNullParameter(booleanCallback24, "$tmp0");
                booleanCallback24.invoke(obj);
                return;
            case 24:
                kotlin.jvm.functions.Function1 booleanCallback25 = this.callback;
                int index4 = PaymentLogFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(booleanCallback25, "$tmp0");
                booleanCallback25.invoke(obj);
                return;
            case 25:
                kotlin.jvm.functions.Function1 booleanCallback26 = this.callback;
                ProfileFragment.Companion companion11 = ProfileFragment.Companion;
                Intrinsics.checkNotNullParameter(booleanCallback26, "$tmp0");
                booleanCallback26.invoke(obj);
                return;
            case 26:
                kotlin.jvm.functions.Function1 booleanCallback27 = this.callback;
                Intrinsics.checkNotNullParameter(booleanCallback27, "$tmp0");
                booleanCallback27.invoke(obj);
                return;
            case 27:
                kotlin.jvm.functions.Function1 booleanCallback28 = this.callback;
                Intrinsics.checkNotNullParameter(booleanCallback28, "$tmp0");
                booleanCallback28.invoke(obj);
                return;
            case 28:
                kotlin.jvm.functions.Function1 booleanCallback29 = this.callback;
                // COMMENT_REGEX is a Regex object, not a constant, so this read initializes
                // CommentsListDialog if it has not been initialized yet.
                Regex regex = CommentsListDialog.COMMENT_REGEX;
                Intrinsics.checkNotNullParameter(booleanCallback29, "$tmp0");
                booleanCallback29.invoke(obj);
                return;
            // The default branch reads the same regex field as kind 28, so any kind from 28
            // upward, and any negative kind, behaves exactly like 28.
            default:
                kotlin.jvm.functions.Function1 booleanCallback30 = this.callback;
                Regex regex2 = CommentsListDialog.COMMENT_REGEX;
                Intrinsics.checkNotNullParameter(booleanCallback30, "$tmp0");
                booleanCallback30.invoke(obj);
                return;
        }
    }

    /**
     * Arguments are the function, then the kind. Nothing is validated here: a null function is
     * only noticed when accept runs, and an unknown kind is never noticed because it falls into
     * the default branch.
     */
    public ConsumerAdapter(kotlin.jvm.functions.Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }
}
