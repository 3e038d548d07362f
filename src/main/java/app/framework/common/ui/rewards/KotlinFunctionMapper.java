package app.framework.common.ui.rewards;

import kotlin.jvm.internal.Intrinsics;

import bd.l_2;

import oc.i_2;

import resource.Resource;

/**
 * Kind 0 hands the function and value to mapResult. Every other kind invokes the function itself
 * and casts the result to Resource, so the function must return one.
 */
public final class KotlinFunctionMapper implements i_2 {
    public final int kind;
    public final l_2 function;

    public KotlinFunctionMapper(l_2 booleanCallback, int kind) {
        this.kind = kind;
        this.function = booleanCallback;
    }

    @Override
    public final Object apply(Object object) {
        switch (this.kind) {
            case 0: {
                return MissionViewModel$addMissionAction$disposable$1.mapResult(this.function, object);
            }
        }
        l_2 booleanCallback = this.function;
        Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
        return (Resource)booleanCallback.invoke(object);
    }
}
