package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;

/**
 * Consumer adapter. Kind 0 hands both the function and the value to a static handler, while every
 * other kind invokes function directly.
 */
public final class InvokeConsumerQuad implements oc.Consumer {
    public final int kind;
    public final bd.BooleanCallback function;

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                // Kind 0 skips the local null check and leaves all handling to this static method.
                BenefitsDataRepository$getActQuick$1.handle(this.function, value);
                return;
            case 1:
                {
                    bd.BooleanCallback act = this.function;
                    Intrinsics.checkNotNullParameter(act, "$tmp0");
                    act.invoke(value);
                    return;
                }
            case 2:
                {
                    bd.BooleanCallback topic = this.function;
                    Intrinsics.checkNotNullParameter(topic, "$tmp0");
                    topic.invoke(value);
                    return;
                }
            default:
                {
                    bd.BooleanCallback version = this.function;
                    Intrinsics.checkNotNullParameter(version, "$tmp0");
                    version.invoke(value);
                    return;
                }
        }
    }

    public InvokeConsumerQuad(bd.BooleanCallback function, int kind) {
        this.kind = kind;
        this.function = function;
    }
}
