/*
 * Handles the button in the permission dialog on the feedback-submit screen. What it does depends
 * on the fragment's removeGrantedPermissions result. When that returns false, it opens this app's
 * page in the system app-details settings. When it returns true, it asks again for the stored
 * permission array with request code 1. In both cases the click is then sent to the analytics
 * tracker.
 */
package app.framework.common.ui.feedback.submit;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Arrays;

public final class PermissionSettingsClickListener implements DialogInterface.OnClickListener {
    public final SubmitFeedBackFragment fragment;

    public PermissionSettingsClickListener(SubmitFeedBackFragment submitFeedBackFragment) {
        this.fragment = submitFeedBackFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SubmitFeedBackFragment submitFeedBackFragment = this.fragment;
        SubmitFeedBackFragment.Companion companion = SubmitFeedBackFragment.Companion;
        Intrinsics.checkNotNullParameter(submitFeedBackFragment, "this$0");
        if (!submitFeedBackFragment.removeGrantedPermissions()) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // Builds a "package:" URI from this app's own package name, so the settings screen
            // opens on this app's page.
            String format = String.format("package:%s", Arrays.copyOf(new Object[]{submitFeedBackFragment.requireActivity().getPackageName()}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            intent.setData(Uri.parse(format));
            submitFeedBackFragment.startActivity(intent);
        } else {
            String[] strArr = submitFeedBackFragment.permissionArray;
            if (strArr != null) {
                submitFeedBackFragment.requestPermissions(strArr, 1);
            } else {
                // permissionArray is a property that is set later. Reaching this branch means it
                // was never set, so the Kotlin uninitialized-property exception is thrown.
                Intrinsics.throwUninitializedPropertyAccessException("array");
                throw null;
            }
        }
        // Runs after both branches, so every successful click is tracked.
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
    }
}
