/*
 * Handles a dialog button press. If the fragment does not hold all its permissions, it requests
 * the given permissions with request code 1; otherwise it opens the image picker directly. In both
 * cases the dialog click is tracked.
 */
package app.framework.common.ui.profile;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class PermissionRequestListener implements DialogInterface.OnClickListener {
    public final ProfileFragment fragment;

    /**
     * Array captured at construction; requestPermissions receives a copy of it.
     */
    public final String[] permissions;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ProfileFragment profileFragment = this.fragment;
        String[] permissions = this.permissions;
        ProfileFragment.Companion companion = ProfileFragment.Companion;
        Intrinsics.checkNotNullParameter(profileFragment, "this$0");
        Intrinsics.checkNotNullParameter(permissions, "$permissions");
        if (!profileFragment.hasAllPermissions()) {
            // The permissions are requested from a copy of the array
            String[] requested = new String[permissions.length];
            for (int index = 0; index < permissions.length; index++) {
                requested[index] = permissions[index];
            }
            // The permission result comes back to the fragment tagged with request code 1, and the
            // image picker is not opened on this path.
            profileFragment.requestPermissions(requested, 1);
        } else {
            profileFragment.openImagePicker();
        }
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
    }

    public PermissionRequestListener(ProfileFragment profileFragment, String[] permissions) {
        this.fragment = profileFragment;
        this.permissions = permissions;
    }
}
