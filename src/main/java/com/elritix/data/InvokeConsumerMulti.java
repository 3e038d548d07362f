package com.elritix.data;

import com.google.android.play.core.assetpacks.m2_2;

/**
 * Consumer that passes each value to function and ignores the result. All five branches, including
 * default, behave the same, so any int kind gives this result.
 */
public final class InvokeConsumerMulti implements oc.Consumer {
    public final int kind;
    public final bd.BooleanCallback function;

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 1:
                {
                    bd.BooleanCallback book = this.function;
                    m2_2.h(book, "$tmp0");
                    book.invoke(value);
                    return;
                }
            case 2:
                {
                    bd.BooleanCallback act = this.function;
                    m2_2.h(act, "$tmp0");
                    act.invoke(value);
                    return;
                }
            case 3:
                {
                    bd.BooleanCallback notice = this.function;
                    m2_2.h(notice, "$tmp0");
                    notice.invoke(value);
                    return;
                }
            case 4:
                {
                    bd.BooleanCallback xlist = this.function;
                    m2_2.h(xlist, "$tmp0");
                    xlist.invoke(value);
                    return;
                }
            default:
                {
                    bd.BooleanCallback popupAct = this.function;
                    m2_2.h(popupAct, "$tmp0");
                    popupAct.invoke(value);
                    return;
                }
        }
    }

    public InvokeConsumerMulti(bd.BooleanCallback function, int kind) {
        this.kind = kind;
        this.function = function;
    }
}
