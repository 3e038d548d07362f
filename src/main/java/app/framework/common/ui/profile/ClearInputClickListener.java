/*
 * Clears the nickname field of the profile binding when its view is clicked, then reports the
 * click to Sensors Data auto-tracking.
 */
package app.framework.common.ui.profile;

import android.text.Editable;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.ui.binding.ProfileBinding;

public final class ClearInputClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ProfileFragment profileFragment = this.fragment;
        ProfileFragment.Companion companion = ProfileFragment.Companion;
        Intrinsics.checkNotNullParameter(profileFragment, "this$0");
        ProfileBinding binding = profileFragment.getBinding();
        // checkNotNull throws if getBinding returns null, so the click must arrive while the
        // binding is set.
        Intrinsics.checkNotNull(binding);
        Editable text = binding.nickname.getText();
        // A null Editable skips the clearing, but the click is still tracked.
        if (text != null) {
            text.clear();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public ClearInputClickListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }
}
