/*
 * Wraps one Kotlin Function1 so that the same object can serve RxJava as a Consumer, a Predicate
 * or a Function, with kind picking what accept and apply do. accept hands kinds 0 and 1 to static
 * handle methods on other classes and otherwise just invokes the function. apply casts the result
 * to a type chosen by kind, and test ignores kind.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;

import app.model.ActOperation;
import app.model.Pagination;

/**
 * Consumer, Predicate and Function in one. A given kind means different things in accept and
 * apply. For example, kind 3 only invokes in accept but must return an app.model.SearchFilter in apply.
 */
public final class FunctionConsumerPredicateAdapter implements io.reactivex.functions.Consumer, io.reactivex.functions.Predicate,
        io.reactivex.functions.Function {
    /**
     * Read by accept and apply only; test behaves the same for every kind.
     */
    public final int kind;
    public final kotlin.jvm.functions.Function1 function;

    @Override
    public void accept(Object value) {
        switch (this.kind) {
            case 0:
                // Kind 0 does no null check of its own and leaves the work to
                // BenefitsDataRepository.handle.
                BenefitsDataRepository.handle(this.function, value);
                return;
            case 1:
                AdsConfigLoader.handle(this.function, value);
                return;
            case 2:
                {
                    // Kinds 2, 3 and the default all invoke the function and drop its result, so
                    // only its side effects count.
                    kotlin.jvm.functions.Function1 login = this.function;
                    Intrinsics.checkNotNullParameter(login, "$tmp0");
                    login.invoke(value);
                    return;
                }
            case 3:
                {
                    kotlin.jvm.functions.Function1 sign = this.function;
                    Intrinsics.checkNotNullParameter(sign, "$tmp0");
                    sign.invoke(value);
                    return;
                }
            default:
                {
                    kotlin.jvm.functions.Function1 recommendBook2 = this.function;
                    Intrinsics.checkNotNullParameter(recommendBook2, "$tmp0");
                    recommendBook2.invoke(value);
                    return;
                }
        }
    }

    @Override
    public Object apply(Object value) {
        // No case 0 here, so kind 0 used as a Function falls to default and must return a
        // app.model.ResponseData.
        switch (this.kind) {
            // Casts do not convert: a result of the wrong type throws ClassCastException, and a
            // null result is returned as null.
            case 1:
                {
                    kotlin.jvm.functions.Function1 operation = this.function;
                    Intrinsics.checkNotNullParameter(operation, "$tmp0");
                    return (ActOperation) operation.invoke(value);
                }
            case 2:
                {
                    kotlin.jvm.functions.Function1 pagination = this.function;
                    Intrinsics.checkNotNullParameter(pagination, "$tmp0");
                    return (Pagination) pagination.invoke(value);
                }
            case 3:
                {
                    kotlin.jvm.functions.Function1 filter = this.function;
                    Intrinsics.checkNotNullParameter(filter, "$tmp0");
                    return (app.model.SearchFilter) filter.invoke(value);
                }
            default:
                {
                    kotlin.jvm.functions.Function1 result = this.function;
                    Intrinsics.checkNotNullParameter(result, "$tmp0");
                    return (app.model.ResponseData) result.invoke(value);
                }
        }
    }

    @Override
    public boolean test(Object value) {
        // Whatever the kind, the function must return a Boolean here, and a null result throws
        // NullPointerException on unboxing.
        kotlin.jvm.functions.Function1 book = this.function;
        Intrinsics.checkNotNullParameter(book, "$tmp0");
        return (Boolean) book.invoke(value);
    }

    public FunctionConsumerPredicateAdapter(kotlin.jvm.functions.Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }
}
