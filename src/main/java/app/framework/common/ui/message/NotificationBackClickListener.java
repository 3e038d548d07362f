/*
 * Toolbar navigation click handler for NotificationFragment. In edit mode it leaves edit mode and
 * stays on the screen; otherwise it sends a back press to the host activity. Both paths then
 * report the click to the Sensors Data tracker.
 */
package app.framework.common.ui.message;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class NotificationBackClickListener implements View.OnClickListener {
    public final NotificationFragment fragment;

    public NotificationBackClickListener(NotificationFragment notificationFragment) {
        this.fragment = notificationFragment;
    }

    @Override
    public final void onClick(View view) {
        NotificationFragment fragment = this.fragment;
        NotificationFragment.Companion companion = NotificationFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (fragment.isEditMode) {
            fragment.exitEditMode();
        } else {
            fragment.requireActivity().onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
