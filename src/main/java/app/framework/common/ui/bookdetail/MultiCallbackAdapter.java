/*
 * Adapts one Kotlin single-argument function to the RxJava Function, Predicate and Consumer
 * interfaces, letting one object serve as a mapper, a filter or a subscriber. The int kind is
 * fixed at construction and decides the cast applied to the function's result in apply. test
 * always unboxes a Boolean and accept always discards the result, whatever the kind. Each kind
 * must be paired with a function whose result matches the cast for the interface it is used
 * through.
 */
package app.framework.common.ui.bookdetail;

import app.framework.common.ui.payment.CompleteOrder;

import kotlin.jvm.functions.Function1;

import app.model.BannerEvents;
import app.model.ComplaintChapter;
import app.model.OrderResult;
import app.model.RankingTabList;
import app.model.RecommendBook2;
import app.model.Message;
import app.model.UserBadge;

import com.elritix.data.network.model.PaymentResultModel;

import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import resource.Resource;

import java.util.List;

/**
 * Wraps a function so it can be passed as a consumer, mapper or predicate;
 * {@code kind} selects the call site and the result type it expects.
 */
public final class MultiCallbackAdapter implements Function, Predicate, Consumer {
    /**
     * Chooses the apply cast. Kinds 5, 7, 8 and 9 have no apply case of their own, and neither do
     * negative values or values above 25, so they all take the PaymentResultModel default.
     */
    public final int kind;
    public final Function1 function;

    /**
     * Takes the function before the kind, in the same order as the other adapter in this package.
     */
    public MultiCallbackAdapter(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public boolean test(Object obj) {
        // Every branch casts the result to Boolean and unboxes it, so the function must return a
        // non-null Boolean. A null result throws NullPointerException at booleanValue, and any
        // other type throws ClassCastException.
        switch (this.kind) {
            case 5:
                return ((Boolean) this.function.invoke(obj)).booleanValue();
            case 7:
                return ((Boolean) this.function.invoke(obj)).booleanValue();
            case 8:
                return ((Boolean) this.function.invoke(obj)).booleanValue();
            default:
                return ((Boolean) this.function.invoke(obj)).booleanValue();
        }
    }

    @Override
    public void accept(Object obj) {
        // All branches invoke the function and ignore what it returns, so the kind has no effect
        // on accept.
        switch (this.kind) {
            case 0:
                this.function.invoke(obj);
                return;
            case 1:
                this.function.invoke(obj);
                return;
            case 2:
                this.function.invoke(obj);
                return;
            case 3:
                this.function.invoke(obj);
                return;
            case 4:
                this.function.invoke(obj);
                return;
            case 5:
                this.function.invoke(obj);
                return;
            case 6:
                this.function.invoke(obj);
                return;
            case 7:
                this.function.invoke(obj);
                return;
            case 8:
                this.function.invoke(obj);
                return;
            case 9:
                this.function.invoke(obj);
                return;
            case 10:
                this.function.invoke(obj);
                return;
            case 11:
                this.function.invoke(obj);
                return;
            case 12:
                this.function.invoke(obj);
                return;
            case 13:
                this.function.invoke(obj);
                return;
            case 14:
                this.function.invoke(obj);
                return;
            case 15:
                this.function.invoke(obj);
                return;
            case 16:
                this.function.invoke(obj);
                return;
            case 17:
                this.function.invoke(obj);
                return;
            case 18:
                this.function.invoke(obj);
                return;
            default:
                this.function.invoke(obj);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Casts are checked only at run time, and only by raw class for List, Resource and
        // SingleSource, so list elements and type arguments are not verified here. A null result
        // passes through any of these casts unchanged.
        switch (this.kind) {
            case 0:
                return (Resource) this.function.invoke(obj);
            case 1:
                return (SingleSource) this.function.invoke(obj);
            case 2:
                return (CompleteOrder) this.function.invoke(obj);
            case 3:
                return (Resource) this.function.invoke(obj);
            case 4:
                return (SingleSource) this.function.invoke(obj);
            case 6:
                return (Resource) this.function.invoke(obj);
            case 10:
                return (List) this.function.invoke(obj);
            case 11:
                return (Message) this.function.invoke(obj);
            case 12:
                return (BannerEvents) this.function.invoke(obj);
            case 13:
                return (List) this.function.invoke(obj);
            case 14:
                return (List) this.function.invoke(obj);
            case 15:
                return (ComplaintChapter) this.function.invoke(obj);
            case 16:
                return (List) this.function.invoke(obj);
            case 17:
                return (List) this.function.invoke(obj);
            case 18:
                return (OrderResult) this.function.invoke(obj);
            case 19:
                return (RankingTabList) this.function.invoke(obj);
            case 20:
                return (RecommendBook2) this.function.invoke(obj);
            case 21:
                return (List) this.function.invoke(obj);
            case 22:
                return (UserBadge) this.function.invoke(obj);
            case 23:
                return (List) this.function.invoke(obj);
            case 24:
                return (Message) this.function.invoke(obj);
            case 25:
                // Kind 25 returns a boxed Boolean as a mapped value, unlike test, which unboxes
                // the result to a primitive.
                return (Boolean) this.function.invoke(obj);
            // As a worked case, kind 9 matches no case and lands here. Its function must return a
            // PaymentResultModel or null, otherwise the cast throws ClassCastException.
            default:
                return (PaymentResultModel) this.function.invoke(obj);
        }
    }
}
