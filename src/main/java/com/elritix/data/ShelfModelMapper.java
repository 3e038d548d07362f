/*
 * Adapts a Kotlin Function1 into an RxJava Function. apply invokes the function on each item and
 * casts the result to a type chosen by kind. Kind 0 returns the result uncast. Kinds 1 to 10 check
 * that mapper is not null and then cast. Every other kind casts to VipDailyRewards. Several kinds
 * share a target: 1, 4 and 10 cast to List, and 2, 3 and 8 cast to Message. Kind 5 casts to the
 * app model Book and kind 7 to the network model CloudBookDataModel. A mismatch throws
 * ClassCastException, which RxJava delivers as an error.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.data.network.model.CloudBookDataModel;

import app.model.Book;
import app.model.ComplaintChapter;
import app.model.Message;
import app.model.RetainPayment;
import app.model.VipDailyRewards;

import kotlin.jvm.functions.Function1;

import java.util.List;

import io.reactivex.functions.Function;

public final class ShelfModelMapper implements Function {
    /**
     * Set once in the constructor, it decides which cast apply uses. Negative values and values
     * above 10 reach the default branch.
     */
    public final int kind;
    public final Function1 mapper;

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // There is no null check here, so a null mapper fails with NullPointerException
                // from invoke itself.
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
                return (Message) mapper.invoke(obj);
            }
            case 3: {
                Function1 mapper = this.mapper;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (Message) mapper.invoke(obj);
            }
            case 4: {
                Function1 mapper = this.mapper;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (List) mapper.invoke(obj);
            }
            case 5: {
                Function1 mapper = this.mapper;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (Book) mapper.invoke(obj);
            }
            case 6: {
                Function1 mapper = this.mapper;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (ComplaintChapter) mapper.invoke(obj);
            }
            case 7: {
                Function1 mapper = this.mapper;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (CloudBookDataModel) mapper.invoke(obj);
            }
            case 8: {
                Function1 mapper = this.mapper;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (Message) mapper.invoke(obj);
            }
            case 9: {
                Function1 mapper = this.mapper;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (RetainPayment) mapper.invoke(obj);
            }
            case 10: {
                Function1 mapper = this.mapper;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (List) mapper.invoke(obj);
            }
            default: {
                Function1 mapper = this.mapper;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (VipDailyRewards) mapper.invoke(obj);
            }
        }
    }

    public ShelfModelMapper(Function1 booleanCallback, int i) {
        this.kind = i;
        this.mapper = booleanCallback;
    }
}
