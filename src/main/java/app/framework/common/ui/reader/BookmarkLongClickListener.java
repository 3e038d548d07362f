/*
 * Serves two roles chosen by kind. As an RxJava Function it passes each value to the Function1
 * held in target and returns the result, which is cast to List for any kind other than 0. As a
 * list long-click listener it treats target as a ReaderFragment and asks for confirmation before
 * removing the bookmark at the pressed position. Each method casts target to its own type, so an
 * instance built for one role throws ClassCastException if used in the other.
 */
package app.framework.common.ui.reader;

import android.view.View;

import app.framework.common.ui.settings.CommonTwoDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import kotlin.jvm.internal.Intrinsics;
import com.meetstory.app.R;

import kotlin.jvm.functions.Function1;

import java.util.List;

// 阅读 书签长按监听器
public final class BookmarkLongClickListener implements io.reactivex.functions.Function, OnItemLongClickListener {

    public final int kind;
    public final Object target;

    public BookmarkLongClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        // Kind 0 returns the callback's result unchanged. Every other kind first checks that the
        // callback is not null, then casts its result to List.
        switch (this.kind) {
            case 0:
                return ((Function1) this.target).invoke(obj);
            default:
                Function1 booleanCallback = (Function1) this.target;
                ReaderFragment.Companion companion = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                return (List) booleanCallback.invoke(obj);
        }
    }

    @Override
    public final boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        ReaderFragment this$0 = (ReaderFragment) this.target;
        ReaderFragment.Companion companion = ReaderFragment.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The dialog is built only while the fragment has a context, because getString and
        // getChildFragmentManager need an attached fragment.
        if (this$0.getContext() != null) {
            CommonTwoDialog.DialogFactory dialogFactory = CommonTwoDialog.DialogFactory;
            String string = this$0.getString(R.string.remove_bookmark_title);
            String string2 = this$0.getString(R.string.remove_bookmark_desc);
            String string3 = this$0.getString(R.string.reader_remove_mark_confirm);
            CommonTwoDialog newInstance = CommonTwoDialog.DialogFactory.newInstance(string, string2, null, string3, R.drawable.bg_stroke_605c64_20);
            // The right button carries the adapter position i, so the removal acts on the item
            // that was pressed.
            newInstance.setOnRightClick(new ReaderFragment$initStateHelper$5$1$1$1(this$0, i));
            newInstance.show(this$0.getChildFragmentManager(), "BookmarkDialog");
        }
        // True is returned even when no dialog is shown, so the long press is consumed in every
        // case.
        return true;
    }
}
