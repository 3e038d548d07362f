/*
 * Dialog button listener that calls the fragment's onConfirm only while isConfirmHandled is false,
 * then reports the click to SensorsDataAutoTrackHelper.
 */
package app.framework.common.ui.reader;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class ReaderConfirmClickListener implements DialogInterface.OnClickListener {
    public final ReaderFragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ReaderFragment fragment = this.fragment;
        ReaderFragment.Companion companion = ReaderFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        if (!fragment.isConfirmHandled()) {
            fragment.onConfirm();
        }
        // Runs whether or not onConfirm was called, and after it, so an exception from onConfirm
        // skips the report.
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
    }

    public ReaderConfirmClickListener(ReaderFragment fragment) {
        this.fragment = fragment;
    }
}
