/*
 * Dialog button listener that leaves the reader through the fragment's exitReader, whatever button
 * was pressed; unlike ReaderExitClickListener it does not report the click for tracking.
 */
package app.framework.common.ui.reader;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class ReaderDialogClickListener implements DialogInterface.OnClickListener {
    public final ReaderFragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ReaderFragment fragment = this.fragment;
        ReaderFragment.Companion companion = ReaderFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.exitReader();
    }

    public ReaderDialogClickListener(ReaderFragment fragment) {
        this.fragment = fragment;
    }
}
