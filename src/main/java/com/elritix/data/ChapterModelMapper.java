/*
 * Adapts a BooleanCallback into an RxJava Function. apply invokes the callback on each item and
 * casts the result to a type chosen by kind, which is fixed at construction. Kind 0 returns the
 * result uncast. Kinds 1 to 9 first check that the callback is not null and then cast. Any other
 * kind, including negatives and values above 9, falls to the default and casts to BindDevice. A
 * result that does not match its cast throws ClassCastException, which RxJava passes downstream as
 * an error.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.data.network.model.ChapterDetailModel;

import app.model.BindDevice;
import app.model.DedicatedData;
import app.model.Message;
import app.model.RankingBookList;
import app.model.User;

import callback.BooleanCallback;

import java.util.List;

import io.reactivex.functions.Function;
import reactive.SearchResult;

public final class ChapterModelMapper implements Function {
    /**
     * Selects the switch branch in apply. It never changes after construction, so one instance
     * always produces one result type.
     */
    public final int kind;
    public final BooleanCallback mapper;

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // Unlike the other branches, there is no null check here, so a null mapper fails
                // with NullPointerException from invoke itself.
                return this.mapper.invoke(obj);
            case 1: {
                BooleanCallback mapper = this.mapper;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                // The List cast is raw and does not check element types. A list holding the wrong
                // elements passes here and fails only where an element is read.
                return (List) mapper.invoke(obj);
            }
            case 2: {
                BooleanCallback mapper = this.mapper;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (List) mapper.invoke(obj);
            }
            case 3: {
                BooleanCallback mapper = this.mapper;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (Boolean) mapper.invoke(obj);
            }
            case 4: {
                BooleanCallback mapper = this.mapper;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (DedicatedData) mapper.invoke(obj);
            }
            case 5: {
                BooleanCallback mapper = this.mapper;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (ChapterDetailModel) mapper.invoke(obj);
            }
            case 6: {
                BooleanCallback mapper = this.mapper;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (Message) mapper.invoke(obj);
            }
            case 7: {
                BooleanCallback mapper = this.mapper;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (SearchResult) mapper.invoke(obj);
            }
            case 8: {
                BooleanCallback mapper = this.mapper;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (RankingBookList) mapper.invoke(obj);
            }
            case 9: {
                BooleanCallback mapper = this.mapper;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (User) mapper.invoke(obj);
            }
            default: {
                BooleanCallback mapper = this.mapper;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (BindDevice) mapper.invoke(obj);
            }
        }
    }

    public ChapterModelMapper(BooleanCallback booleanCallback, int i) {
        this.kind = i;
        this.mapper = booleanCallback;
    }
}
