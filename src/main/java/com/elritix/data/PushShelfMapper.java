/*
 * Adapts a Kotlin Function1 into an RxJava Function. apply invokes the function on each item and
 * casts the result to a type chosen by kind. Kind 0 returns the result uncast. Kinds 1 to 10 check
 * that mapper is not null and then cast. Every other kind, negative or above 10, takes the default
 * List cast. Several kinds share a target: 1, 8, 10 and the default cast to List, while 4 and 7
 * cast to Message. A mismatched result throws ClassCastException, which RxJava delivers as an
 * error.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;

import app.model.ChapterLink;
import app.model.Message;
import app.model.PageMessage;
import app.model.RechargeSuccessState;
import app.model.Recommend;
import app.model.Score;

import kotlin.jvm.functions.Function1;

import java.util.List;

import io.reactivex.functions.Function;

public final class PushShelfMapper implements Function {
    /**
     * Fixed at construction, it picks the single cast that apply performs for this instance.
     */
    public final int kind;
    public final Function1 mapper;

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // There is no null check in this branch, so a null mapper fails with
                // NullPointerException from invoke.
                return this.mapper.invoke(obj);
            case 1: {
                Function1 mapper = this.mapper;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                // The List cast is raw and does not check element types. A wrong element fails
                // only where it is read.
                return (List) mapper.invoke(obj);
            }
            case 2: {
                Function1 mapper = this.mapper;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (PageMessage) mapper.invoke(obj);
            }
            case 3: {
                Function1 mapper = this.mapper;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (RechargeSuccessState) mapper.invoke(obj);
            }
            case 4: {
                Function1 mapper = this.mapper;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (Message) mapper.invoke(obj);
            }
            case 5: {
                Function1 mapper = this.mapper;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (Score) mapper.invoke(obj);
            }
            case 6: {
                Function1 mapper = this.mapper;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (ChapterLink) mapper.invoke(obj);
            }
            case 7: {
                Function1 mapper = this.mapper;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (Message) mapper.invoke(obj);
            }
            case 8: {
                Function1 mapper = this.mapper;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (List) mapper.invoke(obj);
            }
            case 9: {
                Function1 mapper = this.mapper;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (Recommend) mapper.invoke(obj);
            }
            case 10: {
                Function1 mapper = this.mapper;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (List) mapper.invoke(obj);
            }
            default: {
                Function1 mapper = this.mapper;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (List) mapper.invoke(obj);
            }
        }
    }

    public PushShelfMapper(Function1 booleanCallback, int i) {
        this.kind = i;
        this.mapper = booleanCallback;
    }
}
