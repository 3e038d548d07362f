/*
 * A shared click listener that only reports the clicked view to the SensorsData auto-track helper;
 * callers reuse the single static instance instead of creating new ones.
 */
package app.framework.common.ui.library;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class ClickTrackListener implements View.OnClickListener {

    public static final ClickTrackListener instance = new ClickTrackListener();

    @Override
    public final void onClick(View view) {
        int initialIndex = LibraryFragment.INITIAL_INDEX;
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
