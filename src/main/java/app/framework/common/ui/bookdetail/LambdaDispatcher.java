/*
 * Adapts a Kotlin one-argument function to the RxJava Predicate, Function and Consumer interfaces,
 * so one class can be handed to any stream operator that expects one of them. The constructor
 * stores the function and a kind number. accept, test and apply each check that the function is
 * non-null and call it with the emitted value; test and apply then cast the result. Only apply's
 * cast depends on kind, so a kind whose cast does not match what the function returns fails with
 * ClassCastException when a value arrives.
 */
package app.framework.common.ui.bookdetail;

import app.framework.common.ui.payment.dialog.PaymentDialogFragment;
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.common.transform.RxStore;
import com.elritix.data.network.model.ChapterDetailModel;
import com.elritix.data.network.model.EndPageBookModel;
import com.elritix.data.network.model.PaymentResultModel;

import resource.Resource;
import app.model.FanRanksList;
import app.model.Message;
import app.model.MonTicket;
import app.model.Prompt;
import app.model.UpdateBookList;
import result.ResultData;

import java.util.List;
import java.util.Set;

import kotlin.text.Regex;

public final class LambdaDispatcher implements io.reactivex.functions.Predicate, io.reactivex.functions.Function, io.reactivex.functions.Consumer {
    /**
     * Picks the result cast in apply. For example, kinds 1 and 11 expect a CompletableSource, 6
     * and 22 a SingleSource, and 7 to 9 an ObservableSource. accept ignores the kind, and test
     * casts to Boolean for every kind.
     */
    public final int kind;
    /**
     * The wrapped function. It receives each emitted value unchanged.
     */
    public final kotlin.jvm.functions.Function1 function;

    /**
     * The function comes first and the kind second. Nothing is checked until one of the interface
     * methods is called.
     */
    public LambdaDispatcher(kotlin.jvm.functions.Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public void accept(Object p0) {
        // Both branches do the same thing: they call the function and discard what it returns, so
        // every kind behaves the same when used as a Consumer.
        switch (kind) {
            case 0:
                PaymentDialogFragment.Companion companion = PaymentDialogFragment.Companion;
                // checkNotNullParameter throws, naming $tmp0, if the stored function is null.
                // Every branch in this class starts with this check.
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(p0);
                return;
            default:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(p0);
                return;
        }
    }

    @Override
    public Object apply(Object p0) {
        // The cases differ only in the checked cast. For example, kind 18 requires the function to
        // return a MonTicket, while a null result passes any of these casts and is returned as is.
        switch (kind) {
            case 1:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (io.reactivex.CompletableSource) function.invoke(p0);
            case 2:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (ResultData) function.invoke(p0);
            case 4:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (ResultData) function.invoke(p0);
            case 5:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (ResultData) function.invoke(p0);
            case 6:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (io.reactivex.SingleSource) function.invoke(p0);
            case 7:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (io.reactivex.ObservableSource) function.invoke(p0);
            case 8:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (io.reactivex.ObservableSource) function.invoke(p0);
            case 9:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (io.reactivex.ObservableSource) function.invoke(p0);
            case 11:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (io.reactivex.CompletableSource) function.invoke(p0);
            case 12:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (List) function.invoke(p0);
            case 14:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (List) function.invoke(p0);
            case 15:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (Boolean) function.invoke(p0);
            case 16:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (Message) function.invoke(p0);
            case 17:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (Set) function.invoke(p0);
            case 18:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (MonTicket) function.invoke(p0);
            case 19:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (UpdateBookList) function.invoke(p0);
            case 20:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (List) function.invoke(p0);
            case 21:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (ChapterDetailModel) function.invoke(p0);
            case 22:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (io.reactivex.SingleSource) function.invoke(p0);
            case 23:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (List) function.invoke(p0);
            case 24:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (EndPageBookModel) function.invoke(p0);
            case 25:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (Prompt) function.invoke(p0);
            case 26:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (FanRanksList) function.invoke(p0);
            case 27:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (Message) function.invoke(p0);
            case 28:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (PaymentResultModel) function.invoke(p0);
            default:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                // Kinds without their own case, namely 0, 3, 10, 13 and anything above 28, end
                // here and must return a Resource.
                return (Resource) function.invoke(p0);
        }
    }

    @Override
    public boolean test(Object p0) {
        // Every branch casts the result to Boolean and unboxes it, so a null result throws
        // NullPointerException. The kind does not change the outcome.
        switch (kind) {
            case 0:
                BookDetailFragment.Companion companion = BookDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (Boolean) function.invoke(p0);
            case 3:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (Boolean) function.invoke(p0);
            case 10:
                Regex regex = CommentsListDialog.REGEX;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (Boolean) function.invoke(p0);
            default:
                RxStore rxStore = RxStore.INSTANCE;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (Boolean) function.invoke(p0);
        }
    }

}
