/*
 * Click listener that closes the rewards dialog it was given, then reports the click to the
 * analytics auto-track helper.
 */
package app.framework.common.ui.rewards;

import android.view.View;

import app.framework.common.ui.rewards.dialog.RewardsDialog;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class FragmentClickListener implements View.OnClickListener {
    public final RewardsDialog dialog;

    public FragmentClickListener(RewardsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        androidx.fragment.app.DialogFragment dialogFragment = this.dialog;
        // Fails at once if the dialog is null. Tracking runs only after dismiss has returned.
        Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
        dialogFragment.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
