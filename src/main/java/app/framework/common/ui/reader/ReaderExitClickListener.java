/*
 * Dialog button listener that leaves the reader through the fragment's exitReader and then passes
 * the click to SensorsDataAutoTrackHelper.trackDialog.
 */
package app.framework.common.ui.reader;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class ReaderExitClickListener implements DialogInterface.OnClickListener {
    public final ReaderFragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ReaderFragment fragment = this.fragment;
        ReaderFragment.Companion companion = ReaderFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.exitReader();
        // Runs after exitReader returns, so an exception there skips the report; the pressed
        // button does not change what happens.
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
    }

    public ReaderExitClickListener(ReaderFragment fragment) {
        this.fragment = fragment;
    }
}
