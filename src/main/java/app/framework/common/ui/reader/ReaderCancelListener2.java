/*
 * When a dialog is cancelled, closes the reader unless the fragment reports the user as
 * subscribed, in which case the reader stays open.
 */
package app.framework.common.ui.reader;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

// 取消阅读器监听器 2
public final class ReaderCancelListener2 implements DialogInterface.OnCancelListener {

    public final ReaderFragment fragment;

    public ReaderCancelListener2(ReaderFragment readerFragment) {
        this.fragment = readerFragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        ReaderFragment this$0 = this.fragment;
        ReaderFragment.Companion companion = ReaderFragment.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.isSubscribed()) {
            return;
        }
        // This is reached on every cancel while isSubscribed is false, whether by back press or,
        // if the dialog allows it, by an outside touch.
        this$0.exitReader();
    }
}
