/*
 * Adapts one Kotlin one-argument function to three RxJava roles: Consumer through accept, Function
 * through apply and Predicate through test. The kind given at construction picks a branch in
 * accept and another in apply, but the two switches are numbered independently, and test ignores
 * kind. accept invokes the function and drops the result, apply casts the result to the type its
 * branch expects, and test unboxes it as a Boolean. All three check the function for null first,
 * so a null function fails on the first item rather than at construction.
 */
package app.framework.common.ui.bookdetail;

import app.framework.common.ui.bookdetail.index.BookIndexFragment;
import app.framework.common.ui.bookdetail.topfans.TopFansFragment;
import app.framework.common.ui.comment.CommentFragment;
import app.framework.common.ui.download.ChapterDownloadFragment;
import app.framework.common.ui.gift.GiftsPackVoteFragmentDialog;
import app.framework.common.ui.gift.giftwall.GiftWallFragment;
import app.framework.common.ui.history.HistoryFragment;
import app.framework.common.ui.home.HomeFragment;
import app.framework.common.ui.library.LibraryFragment;
import app.framework.common.ui.mine.MineFragment;
import app.framework.common.ui.profile.ProfileFragment;
import app.framework.common.ui.reader.BatchSubscribeFragment;
import app.framework.common.ui.reader.ReaderFragment;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.common.transform.ExceptionTransform;

import java.util.List;

// Wraps a function for use as consumer, mapper or filter; kind selects the call site.
public final class FunctionAdapter implements io.reactivex.functions.Consumer, io.reactivex.functions.Function, io.reactivex.functions.Predicate {
    /**
     * The one wrapped function. What it must return depends on the role it is used in: anything
     * for accept, the branch's cast type for apply, and a non-null Boolean for test.
     */
    public final kotlin.jvm.functions.Function1 callback;
    /**
     * accept has branches 0 to 28 plus a default, and apply has branches 0, 2, 3, 4 and 5 plus a
     * default; test never reads this field.
     */
    public final int kind;

    @Override
    public final void accept(Object obj) {
        // Every accept branch invokes the same function with the same item, so kind here only
        // decides which screen class's static member is read beforehand.
        switch (this.kind) {
            case 0:
                kotlin.jvm.functions.Function1 booleanCallback = this.callback;
                // Kinds 0, 1 and 2 all read the BookDetailFragment companion, which initializes
                // that class before the callback if nothing else has.
                BookDetailFragment.Companion companion = BookDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            case 1:
                kotlin.jvm.functions.Function1 booleanCallback2 = this.callback;
                BookDetailFragment.Companion companion2 = BookDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(booleanCallback2, "$tmp0");
                booleanCallback2.invoke(obj);
                return;
            case 2:
                kotlin.jvm.functions.Function1 booleanCallback3 = this.callback;
                BookDetailFragment.Companion companion3 = BookDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(booleanCallback3, "$tmp0");
                booleanCallback3.invoke(obj);
                return;
            case 3:
                kotlin.jvm.functions.Function1 booleanCallback4 = this.callback;
                Intrinsics.checkNotNullParameter(booleanCallback4, "$tmp0");
                booleanCallback4.invoke(obj);
                return;
            case 4:
                kotlin.jvm.functions.Function1 booleanCallback5 = this.callback;
                Intrinsics.checkNotNullParameter(booleanCallback5, "$tmp0");
                booleanCallback5.invoke(obj);
                return;
            case 5:
                kotlin.jvm.functions.Function1 booleanCallback6 = this.callback;
                // The same kind 5 that reads ScoreView here makes apply return an app.model.Score,
                // so one kind-5 adapter yields a Score as a mapper and an ignored result as a
                // consumer.
                int scoreIndex = ScoreView.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(booleanCallback6, "$tmp0");
                booleanCallback6.invoke(obj);
                return;
            case 6:
                kotlin.jvm.functions.Function1 booleanCallback7 = this.callback;
                BookIndexFragment.Companion companion4 = BookIndexFragment.Companion;
                Intrinsics.checkNotNullParameter(booleanCallback7, "$tmp0");
                booleanCallback7.invoke(obj);
                return;
            case 7:
                kotlin.jvm.functions.Function1 booleanCallback8 = this.callback;
                // Kinds 7, 8, 9, 11, 12, 13, 23 and the default also read a Companion field,
                // initializing their screen class on first use.
                TopFansFragment.Companion companion5 = TopFansFragment.Companion;
                Intrinsics.checkNotNullParameter(booleanCallback8, "$tmp0");
                booleanCallback8.invoke(obj);
                return;
            case 8:
                kotlin.jvm.functions.Function1 booleanCallback9 = this.callback;
                CommentFragment.Companion companion6 = CommentFragment.Companion;
                Intrinsics.checkNotNullParameter(booleanCallback9, "$tmp0");
                booleanCallback9.invoke(obj);
                return;
            case 9:
                kotlin.jvm.functions.Function1 booleanCallback10 = this.callback;
                ChapterDownloadFragment.Companion companion7 = ChapterDownloadFragment.Companion;
                Intrinsics.checkNotNullParameter(booleanCallback10, "$tmp0");
                booleanCallback10.invoke(obj);
                return;
            case 10:
                kotlin.jvm.functions.Function1 booleanCallback11 = this.callback;
                Intrinsics.checkNotNullParameter(booleanCallback11, "$tmp0");
                booleanCallback11.invoke(obj);
                return;
            case 11:
                kotlin.jvm.functions.Function1 booleanCallback12 = this.callback;
                GiftsPackVoteFragmentDialog.Companion companion8 = GiftsPackVoteFragmentDialog.Companion;
                Intrinsics.checkNotNullParameter(booleanCallback12, "$tmp0");
                booleanCallback12.invoke(obj);
                return;
            case 12:
                kotlin.jvm.functions.Function1 booleanCallback13 = this.callback;
                GiftWallFragment.Companion companion9 = GiftWallFragment.Companion;
                Intrinsics.checkNotNullParameter(booleanCallback13, "$tmp0");
                booleanCallback13.invoke(obj);
                return;
            case 13:
                kotlin.jvm.functions.Function1 booleanCallback14 = this.callback;
                HistoryFragment.Companion companion10 = HistoryFragment.Companion;
                Intrinsics.checkNotNullParameter(booleanCallback14, "$tmp0");
                booleanCallback14.invoke(obj);
                return;
            case 14:
                kotlin.jvm.functions.Function1 booleanCallback15 = this.callback;
                int defaultIndex = HomeFragment.DEFAULT_INDEX;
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
                int initialIndex = LibraryFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(booleanCallback17, "$tmp0");
                booleanCallback17.invoke(obj);
                return;
            case 17:
                kotlin.jvm.functions.Function1 booleanCallback18 = this.callback;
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
                // Kinds 20 and 21 both read MineFragment.DEFAULT_POSITION and are otherwise
                // identical.
                int defaultPosition = MineFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(booleanCallback21, "$tmp0");
                booleanCallback21.invoke(obj);
                return;
            case 21:
                kotlin.jvm.functions.Function1 booleanCallback22 = this.callback;
                int defaultPosition2 = MineFragment.DEFAULT_POSITION;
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
                ProfileFragment.Companion companion11 = ProfileFragment.Companion;
                Intrinsics.checkNotNullParameter(booleanCallback24, "$tmp0");
                booleanCallback24.invoke(obj);
                return;
            case 24:
                kotlin.jvm.functions.Function1 booleanCallback25 = this.callback;
                Intrinsics.checkNotNullParameter(booleanCallback25, "$tmp0");
                booleanCallback25.invoke(obj);
                return;
            case 25:
                kotlin.jvm.functions.Function1 booleanCallback26 = this.callback;
                int firstIndex = BatchSubscribeFragment.FIRST_INDEX;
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
                Intrinsics.checkNotNullParameter(booleanCallback29, "$tmp0");
                booleanCallback29.invoke(obj);
                return;
            // Kind 29 and above, and any negative kind, end here; this branch reads the
            // ReaderFragment companion before the call.
            default:
                kotlin.jvm.functions.Function1 booleanCallback30 = this.callback;
                ReaderFragment.Companion companion12 = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(booleanCallback30, "$tmp0");
                booleanCallback30.invoke(obj);
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        // apply has fewer branches than accept: kind 1 and every kind above 5 fall to the default,
        // which casts to List. For example, new FunctionAdapter(f, 1) used as a mapper must return
        // a List, even though kinds 0 and 2 return a Resource.
        switch (this.kind) {
            case 0:
                kotlin.jvm.functions.Function1 booleanCallback = this.callback;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                // The cast is checked at run time, so a result that is not a resource.Resource
                // throws ClassCastException inside the stream; a null result passes the cast.
                return (resource.Resource) booleanCallback.invoke(obj);
            case 2:
                kotlin.jvm.functions.Function1 booleanCallback2 = this.callback;
                Intrinsics.checkNotNullParameter(booleanCallback2, "$tmp0");
                return (resource.Resource) booleanCallback2.invoke(obj);
            case 3:
                kotlin.jvm.functions.Function1 booleanCallback3 = this.callback;
                Intrinsics.checkNotNullParameter(booleanCallback3, "$tmp0");
                // Kinds 3 and 4 must return an io.reactivex.SingleSource, and kind 4 also reads
                // ExceptionTransform.INSTANCE before the call.
                return (io.reactivex.SingleSource) booleanCallback3.invoke(obj);
            case 4:
                kotlin.jvm.functions.Function1 booleanCallback4 = this.callback;
                ExceptionTransform instance = ExceptionTransform.INSTANCE;
                Intrinsics.checkNotNullParameter(booleanCallback4, "$tmp0");
                return (io.reactivex.SingleSource) booleanCallback4.invoke(obj);
            case 5:
                kotlin.jvm.functions.Function1 booleanCallback5 = this.callback;
                Intrinsics.checkNotNullParameter(booleanCallback5, "$tmp0");
                // Kind 5 must return an app.model.Score; any other type fails the cast.
                return (app.model.Score) booleanCallback5.invoke(obj);
            default:
                kotlin.jvm.functions.Function1 booleanCallback6 = this.callback;
                Intrinsics.checkNotNullParameter(booleanCallback6, "$tmp0");
                // The cast to the raw List type checks only that the result is a List, not its
                // element type, so a wrong element type fails later, where an element is read.
                return (List) booleanCallback6.invoke(obj);
        }
    }

    @Override
    public final boolean test(Object obj) {
        // The function and the CommentDialogFragment companion are read whatever the kind, so an
        // adapter of any kind behaves the same as a predicate.
        kotlin.jvm.functions.Function1 booleanCallback = this.callback;
        CommentDialogFragment.Companion factory = CommentDialogFragment.Companion;
        Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
        // Unboxing needs a non-null Boolean: a null result throws NullPointerException and a
        // non-Boolean result throws ClassCastException. Returning false makes the predicate reject
        // the item.
        return ((Boolean) booleanCallback.invoke(obj)).booleanValue();
    }

    /**
     * Nothing is validated at construction. Because the same kind number means different things in
     * accept and apply, the kind has to be chosen for the role the adapter will play.
     */
    public FunctionAdapter(kotlin.jvm.functions.Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }
}
