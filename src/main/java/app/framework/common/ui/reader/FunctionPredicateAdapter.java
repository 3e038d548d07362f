/*
 * Lets one Kotlin lambda serve as an RxJava mapper producing a Resource and as a filter, with no
 * kind switch; both methods null-check the lambda first.
 */
package app.framework.common.ui.reader;

import kotlin.jvm.internal.Intrinsics;

import resource.Resource;

public final class FunctionPredicateAdapter implements io.reactivex.functions.Function, io.reactivex.functions.Predicate {
    public final kotlin.jvm.functions.Function1 function;

    @Override
    public final Object apply(Object value) {
        kotlin.jvm.functions.Function1 handler = this.function;
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        return (Resource) handler.invoke(value);
    }

    @Override
    public final boolean test(Object value) {
        kotlin.jvm.functions.Function1 handler = this.function;
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        // A null result from the lambda throws on unboxing, and a non-Boolean result fails the
        // cast.
        return ((Boolean) handler.invoke(value)).booleanValue();
    }

    public FunctionPredicateAdapter(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }
}
