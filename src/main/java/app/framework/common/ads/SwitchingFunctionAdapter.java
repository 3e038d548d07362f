/*
 * Lets one object serve as an RxJava Consumer, Function or Predicate over a Kotlin one-argument
 * function, with caseIndex choosing a branch in whichever of the three methods is called. accept
 * forwards the value and drops the result; apply forwards it and casts the result to the type its
 * case expects, from Resource and ObservableSource to model classes and List; test forwards it and
 * unboxes the result as a boolean. The three switches cover different index sets, so one index can
 * select different branches: 8 has its own case in accept and test but falls to default in apply.
 */
package app.framework.common.ads;

import app.framework.common.ui.bookdetail.BookDetailFragment;
import app.framework.common.ui.bookdetail.CommentDialogFragment;
import app.framework.common.ui.bookdetail.ScoreView;
import app.framework.common.ui.bookdetail.index.BookIndexFragment;
import app.framework.common.ui.download.ChapterDownloadFragment;
import app.framework.common.ui.gift.GiftsPackVoteFragmentDialog;
import app.framework.common.ui.gift.giftwall.GiftWallFragment;
import app.framework.common.ui.gift.reward.RewardFragment;
import app.framework.common.ui.history.HistoryFragment;
import app.framework.common.ui.home.more.HomeMoreFragment;
import app.framework.common.ui.library.LibraryFragment;
import app.framework.common.ui.mine.MineFragment;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.common.transform.RxStore;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import app.model.ActAllList;
import app.model.BindAccount;
import app.model.Book;
import app.model.Download;
import app.model.Message;
import app.model.NewBook;
import app.model.Pagination;

import java.util.List;

import io.reactivex.ObservableSource;
import resource.Resource;

// One adapter for several call sites; caseIndex selects the site and the result type.
public final class SwitchingFunctionAdapter implements Consumer, Function, Predicate {
    /**
     * Read by all three switches; it is never changed after the constructor and no range is
     * enforced.
     */
    public final int caseIndex;
    /**
     * Forwarded to in every branch of every method; stored as given, so a null is caught only by
     * the check at call time.
     */
    public final kotlin.jvm.functions.Function1 function;
    @Override
    public void accept(final Object value) {
        switch (this.caseIndex) {
            default: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                // Throws when function is null; this branch serves indices above 28 and below 0.
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 28: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 27: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            // Cases 25 and 26 both read MineFragment.DEFAULT_POSITION and behave the same, as do
            // 18 and 19 with LibraryFragment.INITIAL_INDEX and 1, 2 and 3 with
            // BookDetailFragment.Companion.
            case 26: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                final int defaultPosition = MineFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 25: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                final int defaultPosition = MineFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 24: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 23: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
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
                final int initialIndex = LibraryFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 18: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                final int initialIndex = LibraryFragment.INITIAL_INDEX;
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
                final HomeMoreFragment.Companion companion = HomeMoreFragment.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 15: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 14: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                final HistoryFragment.Companion companion = HistoryFragment.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 13: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                final int defaultValue = RewardFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 12: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                final GiftWallFragment.Companion companion = GiftWallFragment.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 11: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                final GiftsPackVoteFragmentDialog.Companion companion = GiftsPackVoteFragmentDialog.Companion;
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
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 7: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                final ChapterDownloadFragment.Companion companion = ChapterDownloadFragment.Companion;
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
                final int defaultIndex = ScoreView.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 4: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                final CommentDialogFragment.Companion factory = CommentDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 3: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                final BookDetailFragment.Companion companion = BookDetailFragment.Companion;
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
            // Case 0 reads AdManager.Companion before the check and otherwise forwards exactly
            // like the other branches.
            case 0: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                final AdManager.Companion companion = AdManager.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
        }
    }
    
    @Override
    public Object apply(final Object value) {
        // Only 0 to 7, 9 to 14 and 16 to 19 have cases; 8, 15 and any index from 20 up or below 0
        // fall to default, so under apply their callback must return a Pagination or null.
        switch (this.caseIndex) {
            default: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                // Worked example: with caseIndex 8, apply(x) skips to here and casts the
                // callback's result to Pagination, even though test gives index 8 its own case.
                return (Pagination)callback.invoke(value);
            }
            // Cases 17 and 19 both expect a Message, while 18 expects a BindAccount.
            case 19: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                return (Message)callback.invoke(value);
            }
            case 18: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                return (BindAccount)callback.invoke(value);
            }
            case 17: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                return (Message)callback.invoke(value);
            }
            case 16: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                return (Book)callback.invoke(value);
            }
            // Cases 14 and 9 both cast to the raw List type, so element types are not checked
            // here; a list holding the wrong elements fails only where its items are used.
            case 14: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                return (List)callback.invoke(value);
            }
            case 13: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                // Case 13 casts to entity.Book, a different class from the imported app.model.Book
                // used by case 16, so the two cases cannot return each other's type.
                return (entity.Book)callback.invoke(value);
            }
            case 12: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                return (Download)callback.invoke(value);
            }
            case 11: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                return (NewBook)callback.invoke(value);
            }
            case 10: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                return (ActAllList)callback.invoke(value);
            }
            case 9: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                return (List)callback.invoke(value);
            }
            // Cases 1, 2, 3, 6 and 7 all cast to Resource, so each of their callbacks must return
            // a Resource or null.
            case 7: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                return (Resource)callback.invoke(value);
            }
            case 6: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                return (Resource)callback.invoke(value);
            }
            case 5: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                // Index 5 (the reading-time report's flatMapSingle) must return a SingleSource.
                return (io.reactivex.SingleSource)callback.invoke(value);
            }
            // Cases 0 and 4 return an ObservableSource, the shape RxJava's flatMap expects from
            // its Function; case 5 returns a SingleSource instead.
            case 4: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                return (ObservableSource)callback.invoke(value);
            }
            case 3: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                return (Resource)callback.invoke(value);
            }
            case 2: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                return (Resource)callback.invoke(value);
            }
            case 1: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                return (Resource)callback.invoke(value);
            }
            case 0: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                return (ObservableSource)callback.invoke(value);
            }
        }
    }
    
    @Override
    public boolean test(final Object value) {
        switch (this.caseIndex) {
            default: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                // The Boolean result is unboxed automatically, so a callback returning null throws
                // NullPointerException here and one returning a non-Boolean throws
                // ClassCastException.
                return (Boolean)callback.invoke(value);
            }
            case 8: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                // RxStore.INSTANCE is read before the check; the predicate result is still just
                // the callback's Boolean.
                final RxStore instance = RxStore.INSTANCE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                return (Boolean)callback.invoke(value);
            }
        }
    }
    
    /**
     * Arguments come function first, index second; neither is validated, so a wrong index is only
     * noticed through a cast failure in apply or not at all in accept and test.
     */
    public SwitchingFunctionAdapter(final kotlin.jvm.functions.Function1 function, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.function = function;
    }
}
