/*
 * Dialog button handler for LoginExpiredAlertActivity that opens LoginActivity for a result and
 * then records the dialog click with the Sensors Data tracker.
 */
package app.framework.common.ui.login;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class LoginExpiredLoginListener implements DialogInterface.OnClickListener {
    public final LoginExpiredAlertActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ComponentActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The login screen's result comes back to the alert activity's onActivityResult under
        // request code 100.
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), 100);
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
    }

    public LoginExpiredLoginListener(LoginExpiredAlertActivity loginExpiredAlertActivity) {
        this.activity = loginExpiredAlertActivity;
    }
}
