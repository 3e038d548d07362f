/*
 * Toolbar menu handler for NotificationFragment. The edit item switches the fragment into edit
 * mode: the navigation icon becomes a close icon, the edit and delete items trade visibility,
 * swipe refresh is disabled, and for type 2 the header is hidden before the controller enters edit
 * mode. The delete item asks for confirmation with a NormalDialog, but only when at least one item
 * is selected. Any other item is only reported to the Sensors Data tracker. The method returns
 * false, so the click is not reported as consumed.
 */
package app.framework.common.ui.message;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import app.framework.common.ui.dialog.NormalDialog;

import kotlin.jvm.internal.Intrinsics;
import com.meetstory.app.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.FragmentNotificationBinding;

public final class NotificationMenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    public final NotificationFragment fragment;

    public NotificationMenuItemClickListener(NotificationFragment notificationFragment) {
        this.fragment = notificationFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        NotificationFragment fragment = this.fragment;
        NotificationFragment.Companion companion = NotificationFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        int itemId = menuItem.getItemId();
        if (itemId == R.id.notification_edit) {
            // The flag is set first; the back button and the refresh listener read isEditMode to
            // choose what they do.
            fragment.isEditMode = true;
            ViewBinding viewBinding = fragment.getBinding();
            Intrinsics.checkNotNull(viewBinding);
            ((FragmentNotificationBinding) viewBinding).toolbar.setNavigationIcon(R.drawable.ic_toolbar_close);
            ViewBinding viewBinding2 = fragment.getBinding();
            Intrinsics.checkNotNull(viewBinding2);
            ((FragmentNotificationBinding) viewBinding2).toolbar.getMenu().getItem(0).setVisible(false);
            ViewBinding viewBinding3 = fragment.getBinding();
            Intrinsics.checkNotNull(viewBinding3);
            ((FragmentNotificationBinding) viewBinding3).toolbar.getMenu().getItem(1).setVisible(true);
            ViewBinding viewBinding4 = fragment.getBinding();
            Intrinsics.checkNotNull(viewBinding4);
            ((FragmentNotificationBinding) viewBinding4).refreshLayout.setEnabled(false);
            // Only type 2 hides the header block clHead when entering edit mode; other types keep
            // it.
            if (fragment.getType() == 2) {
                ViewBinding viewBinding5 = fragment.getBinding();
                Intrinsics.checkNotNull(viewBinding5);
                View view = ((FragmentNotificationBinding) viewBinding5).headerRoot.clHead;
                Intrinsics.checkNotNullExpressionValue(view, "mBinding.headerRoot.clHead");
                view.setVisibility(8);
            }
            NotificationController notificationController = fragment.controller;
            if (notificationController != null) {
                notificationController.enterEditMode();
            } else {
                // If the controller was never assigned, this throws Kotlin's
                // uninitialized-property exception instead of a NullPointerException.
                Intrinsics.throwUninitializedPropertyAccessException("controller");
                throw null;
            }
        } else if (itemId == R.id.notification_delete) {
            NotificationController notificationController2 = fragment.controller;
            if (notificationController2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("controller");
                throw null;
            } else if (!notificationController2.getSelectedItems().isEmpty()) {
                String string = fragment.getString(R.string.notification_delete_dialog_title);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.notif\u2026tion_delete_dialog_title)");
                String string2 = fragment.getString(R.string.notification_delete_dialog_multi_desc);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.notif\u2026delete_dialog_multi_desc)");
                String string3 = fragment.getString(R.string.cancel);
                String string4 = fragment.getString(R.string.notification_delete_dialog_delete);
                NormalDialog normalDialog = new NormalDialog();
                // The arguments are written straight into a Bundle under the keys dia_title,
                // dia_desc, dia_negative and dia_positive, which NormalDialog reads back.
                Bundle bundle = new Bundle();
                bundle.putString("dia_title", string);
                bundle.putString("dia_desc", string2);
                bundle.putString("dia_negative", string3);
                bundle.putString("dia_positive", string4);
                normalDialog.setArguments(bundle);
                normalDialog.listener = new NotificationFragment$initView$2$1(fragment);
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                // The dialog is shown with the fragment's child fragment manager, so it belongs to
                // this fragment and not to the activity.
                normalDialog.show(childFragmentManager, null);
            }
        }
        SensorsDataAutoTrackHelper.trackMenuItem(menuItem);
        return false;
    }
}
