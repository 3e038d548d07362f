/*
 * Adapts one Kotlin single-argument function to the RxJava Consumer and Function interfaces, so
 * the same object can be handed to a subscribe call or used as a mapping step. The int kind is
 * fixed at construction and only matters in apply, where it picks the type that the function's
 * result is cast to before being returned. accept runs the function the same way for every kind.
 * Both fields are final and are set once by the constructor.
 */
package app.framework.common.ui.bookdetail;

import kotlin.jvm.functions.Function1;

import app.model.BookInfo;
import app.model.PaymentChannelsPayList;
import app.model.RewardTopThree;
import app.model.SubRecommend;
import app.model.User;
import app.model.Message;

import io.reactivex.CompletableSource;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Wraps a function so it can be passed as a consumer or mapper;
 * {@code kind} selects the call site and the result type it expects.
 */
public final class ActionCallbackAdapter implements Consumer, Function {
    /**
     * Picks the cast in apply. Any int is accepted, and values without their own case fall through
     * to the default branch.
     */
    public final int kind;
    /**
     * Kotlin function of one argument whose invoke returns Object, which is why apply has to cast
     * its result.
     */
    public final Function1 function;

    /**
     * The function comes first and the kind second, the reverse of the field order.
     */
    public ActionCallbackAdapter(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public void accept(Object obj) {
        // Each branch, default included, calls the function with obj and drops its return value,
        // so for accept the kind makes no difference. Any unchecked exception thrown by the
        // function propagates to the caller.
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
            case 19:
                this.function.invoke(obj);
                return;
            case 20:
                this.function.invoke(obj);
                return;
            case 21:
                this.function.invoke(obj);
                return;
            case 22:
                this.function.invoke(obj);
                return;
            case 23:
                this.function.invoke(obj);
                return;
            case 24:
                this.function.invoke(obj);
                return;
            case 25:
                this.function.invoke(obj);
                return;
            case 26:
                this.function.invoke(obj);
                return;
            case 27:
                this.function.invoke(obj);
                return;
            case 28:
                this.function.invoke(obj);
                return;
            default:
                this.function.invoke(obj);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Each cast checks the result only at run time. A result of another type throws
        // ClassCastException, while a null result passes every cast and is returned as null. For
        // example, kind 4 expects a BookInfo, so a function returning a User for kind 4 fails at
        // the cast. Generic types such as SingleSource are checked by raw class only.
        switch (this.kind) {
            case 0:
                return (User) this.function.invoke(obj);
            case 1:
                return (Message) this.function.invoke(obj);
            case 2:
                return (RewardTopThree) this.function.invoke(obj);
            case 3:
                return (Message) this.function.invoke(obj);
            case 4:
                return (BookInfo) this.function.invoke(obj);
            case 5:
                // Kind 5 is the only kind cast to CompletableSource, while kinds 6 and 9 are cast
                // to SingleSource.
                return (CompletableSource) this.function.invoke(obj);
            case 6:
                return (SingleSource) this.function.invoke(obj);
            case 7:
                return (Message) this.function.invoke(obj);
            case 8:
                return (PaymentChannelsPayList) this.function.invoke(obj);
            case 9:
                return (SingleSource) this.function.invoke(obj);
            case 10:
                return (SubRecommend) this.function.invoke(obj);
            // Kinds 11 and up, and negative ones, share this branch with kinds 6 and 9, so their
            // functions must return a SingleSource.
            default:
                return (SingleSource) this.function.invoke(obj);
        }
    }
}
