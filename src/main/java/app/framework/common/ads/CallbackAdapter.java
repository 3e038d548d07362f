/*
 * Wraps a single Kotlin one-argument callback so that RxJava operators can use it as a mapper, a
 * side-effect consumer or a filter predicate. Whichever interface method RxJava calls, the
 * callback is null-checked and invoked once with the incoming item. Its result is then cast to the
 * expected type and returned, thrown away, or unboxed to a boolean. The integer variant is fixed
 * at construction and picks a switch branch in each method independently, so one number can land
 * on different branches in apply, accept and test. The adapter's own fields never change after
 * construction.
 */
package app.framework.common.ads;

import app.framework.common.ui.bookdetail.CommentDialogFragment;
import app.framework.common.ui.library.LibraryFragment;
import app.framework.common.ui.mine.MineFragment;
import app.framework.common.ui.payment.premium.PremiumListFragment;
import app.framework.common.ui.profile.ProfileFragment;
import app.framework.common.ui.reader.ReaderFragment;
import app.framework.common.ui.rewards.RewardsFragment;
import app.framework.common.ui.search.result.SearchResultFragment;
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment;
import app.framework.common.ui.wallet.WalletFragment;
import app.framework.common.ui.web.WebReportDialog;
import app.framework.common.view.actiondialog.DialogType6;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.common.transform.ExceptionTransform;

import app.model.Book;
import app.model.BookList;
import app.model.BookMapHolder;
import app.model.DailyRewards;
import app.model.LastPageBookInfo;
import app.model.Message;
import app.model.Pagination;
import app.model.Recommend;
import app.model.WelfareSign;

import java.util.List;

import io.reactivex.SingleSource;
import resource.Resource;

// Adapts one callback to the consumer, function and predicate interfaces; variant selects the call site.
// The static field reads only trigger class initialization.
public final class CallbackAdapter implements io.reactivex.functions.Function, io.reactivex.functions.Predicate, io.reactivex.functions.Consumer {
    /**
     * Branch selector shared by all three interface methods. Values with no matching case fall to
     * each method's default branch, and nothing checks the range.
     */
    public final int variant;
    /**
     * The wrapped one-argument function. Every branch of every method calls it exactly once per
     * item, so all real work and side effects belong to it.
     */
    public final kotlin.jvm.functions.Function1 callback;

    /**
     * Takes the callback first and the variant second, the reverse of the field order. A null
     * callback is not rejected here, only when one of the interface methods first runs.
     */
    public CallbackAdapter(kotlin.jvm.functions.Function1 booleanCallback, int i) {
        this.variant = i;
        this.callback = booleanCallback;
    }

    /**
     * Mapper entry point. It returns the callback's result unchanged, and each branch's cast only
     * checks that the result has the type that branch expects. A result of the wrong type fails
     * with ClassCastException, while a null result passes every cast. Variants 6, 7 and anything
     * above 21 have no case here and land in the default branch, so variant 7 is treated as a
     * Pagination mapper.
     */
    @Override
    public final Object apply(Object obj) {
        kotlin.jvm.functions.Function1 booleanCallback = this.callback;
        switch (this.variant) {
            case 0:
                // Throws before the invocation if the stored callback is null; the same check
                // opens every branch in all three methods.
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                return (org.reactivestreams.Publisher) booleanCallback.invoke(obj);
            case 1:
                CommentDialogFragment.Companion factory = CommentDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                return (String) booleanCallback.invoke(obj);
            case 2:
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                return (List) booleanCallback.invoke(obj);
            case 3:
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                return (Resource) booleanCallback.invoke(obj);
            case 4:
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                return (Resource) booleanCallback.invoke(obj);
            case 5:
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                return (Resource) booleanCallback.invoke(obj);
            case 8:
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                return (SingleSource) booleanCallback.invoke(obj);
            case 9:
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                return (String) booleanCallback.invoke(obj);
            case 10:
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                return (BookMapHolder) booleanCallback.invoke(obj);
            case 11:
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                return (Boolean) booleanCallback.invoke(obj);
            case 12:
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                return (WelfareSign) booleanCallback.invoke(obj);
            case 13:
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                return (LastPageBookInfo) booleanCallback.invoke(obj);
            case 14:
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                return (SingleSource) booleanCallback.invoke(obj);
            case 15:
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                return (BookList) booleanCallback.invoke(obj);
            case 16:
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                return (SingleSource) booleanCallback.invoke(obj);
            case 17:
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                return (Book) booleanCallback.invoke(obj);
            case 18:
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                return (Message) booleanCallback.invoke(obj);
            case 19:
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                return (Recommend) booleanCallback.invoke(obj);
            case 20:
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                return (List) booleanCallback.invoke(obj);
            case 21:
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                return (DailyRewards) booleanCallback.invoke(obj);
            // Reached by 6, 7, every variant from 22 up, and any negative variant.
            default:
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                return (Pagination) booleanCallback.invoke(obj);
        }
    }

    /**
     * Consumer entry point: it invokes the callback for its side effect and discards whatever it
     * returns. Cases 0 through 18 all end in the same call and differ only in which class's static
     * member is touched first. The default branch, used for 19 and above or negative variants,
     * makes the same call after first touching ExceptionTransform.INSTANCE.
     */
    @Override
    public final void accept(Object obj) {
        kotlin.jvm.functions.Function1 booleanCallback = this.callback;
        switch (this.variant) {
            case 0:
                int classInit = MineFragment.classInit;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            case 1:
                int classInit2 = PremiumListFragment.classInit;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            case 2:
                ProfileFragment.Companion companion3 = ProfileFragment.Companion;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            case 5:
                // Variants 5, 6 and 7 take the same path in this method, each touching the same
                // companion before the call.
                ReaderFragment.Companion companion4 = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            case 6:
                ReaderFragment.Companion companion5 = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            case 7:
                ReaderFragment.Companion companion6 = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            case 8:
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            case 9:
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            case 10:
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            case 11:
                int classInit3 = RewardsFragment.classInit;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            case 12:
                SearchResultFragment.Companion companion8 = SearchResultFragment.Companion;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            case 13:
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            case 14:
                int classInit4 = ResetPwdFragment.classInit;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            case 15:
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            case 16:
                int classInit5 = WalletFragment.classInit;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            case 17:
                WebReportDialog.Companion companion11 = WebReportDialog.Companion;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            case 18:
                int classInit6 = DialogType6.classInit;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            // Catches every variant not listed above, so a new variant number here still invokes
            // the callback.
            default:
                ExceptionTransform exceptionTransform = ExceptionTransform.INSTANCE;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
        }
    }

    /**
     * Predicate entry point: the callback must return a Boolean, which is unboxed. A non-Boolean
     * result throws ClassCastException, and a null result throws NullPointerException on unboxing.
     * Both branches evaluate the callback identically; variant 6 only loads LibraryFragment first.
     * For example, with variant 6 the adapter reads LibraryFragment.classInit in test, touches
     * ReaderFragment.Companion in accept, and casts to Pagination in apply.
     */
    @Override
    public final boolean test(Object obj) {
        kotlin.jvm.functions.Function1 booleanCallback = this.callback;
        switch (this.variant) {
            case 6:
                int classInit = LibraryFragment.classInit;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                return ((Boolean) booleanCallback.invoke(obj)).booleanValue();
            default:
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                return ((Boolean) booleanCallback.invoke(obj)).booleanValue();
        }
    }
}
