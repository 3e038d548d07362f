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

/**
 * Function adapter whose kind only selects the cast applied to the function's result. A result of
 * another type throws ClassCastException.
 */
public final class FunctionAdapter implements oc.Function {
    public final int kind;
    public final bd.BooleanCallback function;

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 0:
                {
                    bd.BooleanCallback message = this.function;
                    Intrinsics.checkNotNullParameter(message, "$tmp0");
                    return (Message) message.invoke(value);
                }
            case 1:
                {
                    bd.BooleanCallback finishMsg = this.function;
                    Intrinsics.checkNotNullParameter(finishMsg, "$tmp0");
                    return (FinishMessage) finishMsg.invoke(value);
                }
            case 2:
                {
                    bd.BooleanCallback price = this.function;
                    Intrinsics.checkNotNullParameter(price, "$tmp0");
                    return (ChapterPrice) price.invoke(value);
                }
            case 3:
                {
                    bd.BooleanCallback book = this.function;
                    Intrinsics.checkNotNullParameter(book, "$tmp0");
                    return (Book) book.invoke(value);
                }
            case 4:
                {
                    bd.BooleanCallback ext = this.function;
                    Intrinsics.checkNotNullParameter(ext, "$tmp0");
                    return (BookAndExtension) ext.invoke(value);
                }
            // Kind 5 returns a CompletableSource rather than a model, so it is the only kind meant
            // for a completable-returning step.
            case 5:
                {
                    bd.BooleanCallback tmp0 = this.function;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    return (kc.CompletableSource) tmp0.invoke(value);
                }
            // Kinds 0 and 6 both cast to Message. Either one works for a Message-returning
            // function.
            case 6:
                {
                    bd.BooleanCallback post = this.function;
                    Intrinsics.checkNotNullParameter(post, "$tmp0");
                    return (Message) post.invoke(value);
                }
            case 7:
                {
                    bd.BooleanCallback share = this.function;
                    Intrinsics.checkNotNullParameter(share, "$tmp0");
                    return (ShareInfo) share.invoke(value);
                }
            case 8:
                {
                    bd.BooleanCallback order = this.function;
                    Intrinsics.checkNotNullParameter(order, "$tmp0");
                    return (OrderResult) order.invoke(value);
                }
            case 9:
                {
                    bd.BooleanCallback recommend = this.function;
                    Intrinsics.checkNotNullParameter(recommend, "$tmp0");
                    return (Recommend) recommend.invoke(value);
                }
            case 10:
                {
                    bd.BooleanCallback saBook = this.function;
                    Intrinsics.checkNotNullParameter(saBook, "$tmp0");
                    return (RecommendBook2) saBook.invoke(value);
                }
            case 11:
                {
                    bd.BooleanCallback info = this.function;
                    Intrinsics.checkNotNullParameter(info, "$tmp0");
                    return (User) info.invoke(value);
                }
            // Kind 12 and default both cast to UserVipOwner. Any kind from 12 upward, or below 0,
            // behaves the same.
            case 12:
                {
                    bd.BooleanCallback message2 = this.function;
                    Intrinsics.checkNotNullParameter(message2, "$tmp0");
                    return (UserVipOwner) message2.invoke(value);
                }
            default:
                {
                    bd.BooleanCallback message3 = this.function;
                    Intrinsics.checkNotNullParameter(message3, "$tmp0");
                    return (UserVipOwner) message3.invoke(value);
                }
        }
    }

    public FunctionAdapter(bd.BooleanCallback function, int kind) {
        this.kind = kind;
        this.function = function;
    }
}
