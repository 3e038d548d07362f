/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, usable anywhere RxJava takes one.
 * accept chooses a branch by caseIndex, checks function for null and invokes it with the incoming
 * value, discarding the returned object. Indices 0 to 28 each have a case and anything else,
 * negative or larger, goes to default; checked one by one, every branch ends in the same invoke,
 * so the index changes only which static member is read first, not what the callback receives.
 */
package app.framework.common.ads;

import app.framework.common.ui.bookdetail.BookDetailFragment;
import app.framework.common.ui.bookdetail.index.BookIndexFragment;
import app.framework.common.ui.comment.CommentFragment;
import app.framework.common.ui.gift.reward.RewardFragment;
import app.framework.common.ui.library.LibraryFragment;
import app.framework.common.ui.login.email.LoginEmailVerifyCodeFragment;
import app.framework.common.ui.mine.MineFragment;
import app.framework.common.ui.reader.BatchSubscribeFragment;
import app.framework.common.ui.reader.IssueReportDialog;
import app.framework.common.ui.reader.ReaderFragment;
import app.framework.common.ui.reader.dialog.comment.CommentFloatFragment;
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog;
import app.framework.common.ui.reader.end.EndFragment;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

import kotlin.text.Regex;

// Passes each value to the wrapped callback; caseIndex selects the originating screen.
public final class SwitchingConsumer implements Consumer {
    /**
     * Set once by the constructor; any int is accepted, and only the switch in accept reads it.
     */
    public final int caseIndex;
    /**
     * The callback each value is forwarded to; it may be null when stored, and the null check in
     * each branch only fires once accept runs.
     */
    public final kotlin.jvm.functions.Function1 function;
    @Override
    public final void accept(final Object value) {
        // Worked example: with caseIndex 27, accept("a") lands in case 27, reads
        // CommentsListDialog.REGEX, checks function and calls function.invoke("a"); with caseIndex
        // 29 or -1 the same call lands in default and reads EndFragment.Companion instead, with
        // the same result for the callback.
        switch (this.caseIndex) {
            case 28: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                // The check throws when function is null, so a consumer built without a callback
                // fails on its first value rather than at construction.
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                // value is passed as received, null included; no cast is applied, so the callback
                // sees whatever type the stream emitted.
                callback.invoke(value);
                return;
            }
            case 27: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                // The regex is read but value is not matched against it; the callback gets the
                // value untouched.
                final Regex regex = CommentsListDialog.REGEX;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 26: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                final CommentFloatFragment.Companion companion = CommentFloatFragment.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 25: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                final ReaderFragment.ReaderFragmentCompanion readerFragmentCompanion = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            // Cases 24 and 25 both read ReaderFragment.Companion and act identically, as do 13 and
            // 14 with LibraryFragment.INITIAL_INDEX and 1 and 2 with BookDetailFragment.Companion.
            case 24: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                final ReaderFragment.ReaderFragmentCompanion readerFragmentCompanion = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 23: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                final int noIssueType = IssueReportDialog.NO_ISSUE_TYPE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            // Cases 22, 21, 20, 18, 17, 12, 10, 9, 7, 5, 4 and 3, like 28, read no static member
            // and go straight to the check and the call.
            case 22: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 21: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 20: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 19: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                final int firstIndex = BatchSubscribeFragment.FIRST_INDEX;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 18: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 17: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 16: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                final int defaultPosition = MineFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 15: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                final LoginEmailVerifyCodeFragment.Companion companion = LoginEmailVerifyCodeFragment.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 14: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                final int initialIndex = LibraryFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 13: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                final int initialIndex = LibraryFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 12: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 11: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                final int defaultValue = RewardFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 10: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 9: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 8: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                final CommentFragment.Companion companion = CommentFragment.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 7: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 6: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                final BookIndexFragment.Companion companion = BookIndexFragment.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 5: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 4: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 3: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 2: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                final BookDetailFragment.Companion companion = BookDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 1: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                final BookDetailFragment.Companion companion = BookDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 0: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                final AdDelegateFragment.Companion companion = AdDelegateFragment.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            // Reached by every index outside 0 to 28; the value still goes to function unchanged,
            // so an unexpected index never loses a value.
            default: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                final EndFragment.Companion companion = EndFragment.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
        }
    }
    
    /**
     * Arguments come function first, index second; neither is validated, so an out-of-range index
     * quietly uses default and a null function throws only when accept first runs.
     */
    public SwitchingConsumer(final kotlin.jvm.functions.Function1 function, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.function = function;
    }
}
