/*
 * Adapts a single callback into both an Rx Function and an Rx Predicate, so one class can serve
 * map and filter steps. apply calls the callback and casts its result to the type expected for
 * this.type, which is Resource, List, ObservableSource or Recommend. test calls the same callback
 * and unboxes its result as a boolean, ignoring type.
 */
package app.framework.common.ui.exclusive;

import callback.BooleanCallback;

import kotlin.jvm.internal.Intrinsics;

import app.model.Recommend;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.List;

import io.reactivex.ObservableSource;

import resource.Resource;

public final class ExclusiveRxAdapter implements Function, Predicate {
    public final BooleanCallback mapper;
    /**
     * Selects only the cast applied in apply; test never reads it.
     */
    public final int type;

    public ExclusiveRxAdapter(BooleanCallback booleanCallback, int i) {
        this.type = i;
        this.mapper = booleanCallback;
    }

    @Override
    public final Object apply(Object obj) {
        // There is no case 4, so type 4 falls through to default and its result is cast to
        // Recommend, as is any other unlisted type.
        switch (this.type) {
            // Every branch throws if the callback is null. Because the result is returned as
            // Object, the cast only checks it, so a result of another class fails here with
            // ClassCastException rather than later downstream.
            case 0: {
                BooleanCallback callback = this.mapper;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                return (Resource) callback.invoke(obj);
            }
            case 1: {
                BooleanCallback callback = this.mapper;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                return (Resource) callback.invoke(obj);
            }
            case 2: {
                BooleanCallback callback = this.mapper;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                return (List) callback.invoke(obj);
            }
            case 3: {
                BooleanCallback callback = this.mapper;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                return (Resource) callback.invoke(obj);
            }
            case 5: {
                BooleanCallback callback = this.mapper;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                return (Resource) callback.invoke(obj);
            }
            case 6: {
                BooleanCallback callback = this.mapper;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                return (ObservableSource) callback.invoke(obj);
            }
            case 7: {
                BooleanCallback callback = this.mapper;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                return (ObservableSource) callback.invoke(obj);
            }
            case 8: {
                BooleanCallback callback = this.mapper;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                return (Resource) callback.invoke(obj);
            }
            default: {
                BooleanCallback callback = this.mapper;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                return (Recommend) callback.invoke(obj);
            }
        }
    }

    @Override
    public final boolean test(Object obj) {
        BooleanCallback booleanCallback = this.mapper;
        Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
        // A null or non-Boolean result from the callback throws here instead of being treated as
        // false.
        return ((Boolean) booleanCallback.invoke(obj)).booleanValue();
    }

    // The reading-time report's filter hands a Kotlin function (ReportingViewModel).
    public ExclusiveRxAdapter(kotlin.jvm.functions.Function1 function, int i) {
        // The Kotlin function is wrapped as a BooleanCallback through its invoke method, so both
        // constructors end with the same mapper and type fields.
        this((BooleanCallback) function::invoke, i);
    }
}
