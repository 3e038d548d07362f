/*
 * Shared, stateless click listener that only passes the clicked view to the Sensors Data
 * auto-tracking helper.
 */
package app.framework.common.ui.login.email;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class LoginEmailClickListener implements View.OnClickListener {
    public static final LoginEmailClickListener INSTANCE = new LoginEmailClickListener();

    @Override
    public final void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
