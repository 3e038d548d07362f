/*
 * Shared, stateless click listener for the email verify-code flow; its only action is to report
 * the clicked view to the Sensors Data tracker.
 */
package app.framework.common.ui.login.email;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class LoginEmailVerifyCodeClickListener implements View.OnClickListener {
    public static final LoginEmailVerifyCodeClickListener INSTANCE = new LoginEmailVerifyCodeClickListener();

    @Override
    public final void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
