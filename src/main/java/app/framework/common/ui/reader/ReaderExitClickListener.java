package app.framework.common.ui.reader;

import android.content.DialogInterface;

import com.google.android.play.core.assetpacks.m2_2;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class ReaderExitClickListener implements DialogInterface.OnClickListener {
    public final ReaderFragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ReaderFragment fragment = this.fragment;
        ReaderFragment.Companion companion = ReaderFragment.Companion;
        m2_2.h(fragment, "this$0");
        // Exit comes first, so if exitReader throws, the click is not tracked.
        fragment.exitReader();
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
    }

    public ReaderExitClickListener(ReaderFragment fragment) {
        this.fragment = fragment;
    }
}
