package app.framework.common.ui.reader;

import kotlin.jvm.internal.Intrinsics;

import resource.Resource;

/**
 * One function serves as both mapper and predicate, so apply needs a Resource result and test
 * needs a non-null Boolean.
 */
public final class FunctionPredicateAdapter implements oc.i_2, oc.k_2 {
    public final bd.l_2 function;

    @Override
    public final Object apply(Object value) {
        bd.l_2 handler = this.function;
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        return (Resource) handler.invoke(value);
    }

    @Override
    public final boolean test(Object value) {
        bd.l_2 handler = this.function;
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        return ((Boolean) handler.invoke(value)).booleanValue();
    }

    public FunctionPredicateAdapter(bd.l_2 function) {
        this.function = function;
    }
}
