/*
 * Adapts a Kotlin Function1 to an RxJava Function, and kind picks the type the result is cast to
 * before it is returned. Kinds 0 and 6 both cast to Message, and kind 12 and every kind outside 0
 * to 12 cast to UserVipOwner. Each remaining kind casts to one model type of its own, with kind 5
 * giving a CompletableSource. Every branch checks the held function for null and then passes the
 * input to it unchanged.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;

import app.model.Book;
import app.model.BookAndExtension;
import app.model.ChapterPrice;
import app.model.FinishMessage;
import app.model.Message;
import app.model.OrderResult;
import app.model.Recommend;
import app.model.RecommendBook2;
import app.model.ShareInfo;
import app.model.User;
import app.model.UserVipOwner;

public final class FunctionAdapter implements io.reactivex.functions.Function {
    /**
     * Fixed at construction; it picks only the cast, since every branch calls the same function
     * with the same input.
     */
    public final int kind;
    /**
     * Must not be null: each branch rejects a null function with an exception when apply runs, not
     * when the adapter is built.
     */
    public final kotlin.jvm.functions.Function1 function;

    @Override
    public final Object apply(Object value) {
        // A cast never converts: a result of another type throws ClassCastException, and a null
        // result passes every cast and is returned as null, which RxJava 2 operators such as map
        // reject with NullPointerException.
        switch (this.kind) {
            case 0:
                {
                    kotlin.jvm.functions.Function1 message = this.function;
                    Intrinsics.checkNotNullParameter(message, "$tmp0");
                    return (Message) message.invoke(value);
                }
            case 1:
                {
                    kotlin.jvm.functions.Function1 finishMsg = this.function;
                    Intrinsics.checkNotNullParameter(finishMsg, "$tmp0");
                    return (FinishMessage) finishMsg.invoke(value);
                }
            case 2:
                {
                    kotlin.jvm.functions.Function1 price = this.function;
                    Intrinsics.checkNotNullParameter(price, "$tmp0");
                    return (ChapterPrice) price.invoke(value);
                }
            case 3:
                {
                    kotlin.jvm.functions.Function1 book = this.function;
                    Intrinsics.checkNotNullParameter(book, "$tmp0");
                    return (Book) book.invoke(value);
                }
            case 4:
                {
                    kotlin.jvm.functions.Function1 ext = this.function;
                    Intrinsics.checkNotNullParameter(ext, "$tmp0");
                    return (BookAndExtension) ext.invoke(value);
                }
            case 5:
                {
                    kotlin.jvm.functions.Function1 tmp0 = this.function;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    // Kind 5 returns a CompletableSource, so this adapter can also serve operators
                    // such as flatMapCompletable.
                    return (io.reactivex.CompletableSource) tmp0.invoke(value);
                }
            case 6:
                {
                    kotlin.jvm.functions.Function1 post = this.function;
                    Intrinsics.checkNotNullParameter(post, "$tmp0");
                    // Same cast as kind 0; the two kinds differ only by number.
                    return (Message) post.invoke(value);
                }
            case 7:
                {
                    kotlin.jvm.functions.Function1 share = this.function;
                    Intrinsics.checkNotNullParameter(share, "$tmp0");
                    return (ShareInfo) share.invoke(value);
                }
            case 8:
                {
                    kotlin.jvm.functions.Function1 order = this.function;
                    Intrinsics.checkNotNullParameter(order, "$tmp0");
                    return (OrderResult) order.invoke(value);
                }
            case 9:
                {
                    kotlin.jvm.functions.Function1 recommend = this.function;
                    Intrinsics.checkNotNullParameter(recommend, "$tmp0");
                    return (Recommend) recommend.invoke(value);
                }
            case 10:
                {
                    kotlin.jvm.functions.Function1 saBook = this.function;
                    Intrinsics.checkNotNullParameter(saBook, "$tmp0");
                    return (RecommendBook2) saBook.invoke(value);
                }
            case 11:
                {
                    kotlin.jvm.functions.Function1 info = this.function;
                    Intrinsics.checkNotNullParameter(info, "$tmp0");
                    return (User) info.invoke(value);
                }
            case 12:
                {
                    kotlin.jvm.functions.Function1 message2 = this.function;
                    Intrinsics.checkNotNullParameter(message2, "$tmp0");
                    // Kind 12 and the default branch cast the same way, so kind 12, 13 or -1 all
                    // yield a UserVipOwner.
                    return (UserVipOwner) message2.invoke(value);
                }
            default:
                {
                    kotlin.jvm.functions.Function1 message3 = this.function;
                    Intrinsics.checkNotNullParameter(message3, "$tmp0");
                    return (UserVipOwner) message3.invoke(value);
                }
        }
    }

    /**
     * Arguments come function first and kind second, the reverse of the field order.
     */
    public FunctionAdapter(kotlin.jvm.functions.Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }
}
