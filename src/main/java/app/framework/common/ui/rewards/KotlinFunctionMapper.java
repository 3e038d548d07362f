package app.framework.common.ui.rewards;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Function;

import resource.Resource;

/**
 * Kind 0 returns what the function returns. Every other kind invokes the function itself
 * and casts the result to Resource, so the function must return one.
 */
public final class KotlinFunctionMapper implements Function {
    public final int kind;
    public final Function1 function;

    public KotlinFunctionMapper(Function1 booleanCallback, int kind) {
        this.kind = kind;
        this.function = booleanCallback;
    }

    @Override
    public final Object apply(Object object) {
        switch (this.kind) {
            case 0: {
                return this.function.invoke(object);
            }
        }
        Function1 booleanCallback = this.function;
        Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
        return (Resource)booleanCallback.invoke(object);
    }
}
