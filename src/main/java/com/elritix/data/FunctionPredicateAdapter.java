/*
 * Adapts a Kotlin Function1 for RxJava both as a Function, whose result is cast to a type chosen
 * by kind, and as a Predicate, whose result must be a Boolean. Kinds 0, 2, 4, 6, 7 and 11, and any
 * kind with no case, cast to List. The other kinds cast to Message, ChapterPrice, entity.Book,
 * NewGenreList, ItemList or AppVersionNew. Both interfaces share one function and one null check.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;

import app.model.AppVersionNew;
import app.model.ChapterPrice;
import app.model.ItemList;
import app.model.Message;
import app.model.NewGenreList;

import java.util.List;

public final class FunctionPredicateAdapter implements io.reactivex.functions.Function, io.reactivex.functions.Predicate {
    public final int kind;
    /**
     * Shared by both interfaces, so an instance used as a Function and as a Predicate calls the
     * same function.
     */
    public final kotlin.jvm.functions.Function1 function;

    @Override
    public final Object apply(Object value) {
        // There is no case 4, so kind 4 falls to default and, like any unlisted kind, yields a
        // List.
        switch (this.kind) {
            case 0:
                {
                    kotlin.jvm.functions.Function1 tmp0 = this.function;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    // The cast to raw List only checks that the result is some List; element types
                    // are not checked, so a wrong element type fails later, where an element is
                    // used.
                    return (List) tmp0.invoke(value);
                }
            case 1:
                {
                    kotlin.jvm.functions.Function1 tmp0 = this.function;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    return (Message) tmp0.invoke(value);
                }
            case 2:
                {
                    kotlin.jvm.functions.Function1 tmp0 = this.function;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    return (List) tmp0.invoke(value);
                }
            case 3:
                {
                    kotlin.jvm.functions.Function1 tmp0 = this.function;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    return (ChapterPrice) tmp0.invoke(value);
                }
            case 5:
                {
                    kotlin.jvm.functions.Function1 tmp0 = this.function;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    // Kind 5 casts to entity.Book, a class in a different package from the
                    // app.model types.
                    return (entity.Book) tmp0.invoke(value);
                }
            case 6:
                {
                    kotlin.jvm.functions.Function1 tmp0 = this.function;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    return (List) tmp0.invoke(value);
                }
            case 7:
                {
                    kotlin.jvm.functions.Function1 tmp0 = this.function;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    return (List) tmp0.invoke(value);
                }
            case 8:
                {
                    kotlin.jvm.functions.Function1 tmp0 = this.function;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    return (NewGenreList) tmp0.invoke(value);
                }
            case 9:
                {
                    kotlin.jvm.functions.Function1 tmp0 = this.function;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    return (ItemList) tmp0.invoke(value);
                }
            case 10:
                {
                    kotlin.jvm.functions.Function1 tmp0 = this.function;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    return (AppVersionNew) tmp0.invoke(value);
                }
            case 11:
                {
                    kotlin.jvm.functions.Function1 tmp0 = this.function;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    return (List) tmp0.invoke(value);
                }
            default:
                {
                    kotlin.jvm.functions.Function1 tmp0 = this.function;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    return (List) tmp0.invoke(value);
                }
        }
    }

    @Override
    public final boolean test(Object value) {
        // test ignores kind; a null result fails with NullPointerException and a non-Boolean
        // result with ClassCastException.
        kotlin.jvm.functions.Function1 param = this.function;
        Intrinsics.checkNotNullParameter(param, "$tmp0");
        return (Boolean) param.invoke(value);
    }

    /**
     * Nothing is checked here; a null function is only caught when apply or test runs.
     */
    public FunctionPredicateAdapter(kotlin.jvm.functions.Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }
}
