/*
 * Dialog button handler for LoginExpiredAlertActivity: it closes the alert by calling the
 * activity's onBackPressed, then reports the dialog click to the Sensors Data tracker.
 */
package app.framework.common.ui.login;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class LoginExpiredCloseListener implements DialogInterface.OnClickListener {
    public final LoginExpiredAlertActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LoginExpiredAlertActivity activity = this.activity;
        // A null activity fails here with Kotlin's null-parameter exception, before the back
        // action runs.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
    }

    public LoginExpiredCloseListener(LoginExpiredAlertActivity loginExpiredAlertActivity) {
        this.activity = loginExpiredAlertActivity;
    }
}
