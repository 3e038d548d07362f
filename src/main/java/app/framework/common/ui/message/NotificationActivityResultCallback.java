/*
 * Receives the result of an activity launched from NotificationFragment and hides one unread badge
 * in the fragment's header. The intent's int extra "type" selects the badge: 1 for system, 3 for
 * comments, 4 for follows and 5 for writer messages. A missing intent leaves every badge as it
 * was. A missing extra defaults to 2, which matches no branch. Any other number also hides
 * nothing.
 */
package app.framework.common.ui.message;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;

import app.framework.common.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.FragmentNotificationBinding;

public final class NotificationActivityResultCallback implements androidx.activity.result.ActivityResultCallback<ActivityResult> {
    public final NotificationFragment fragment;

    public NotificationActivityResultCallback(NotificationFragment notificationFragment) {
        this.fragment = notificationFragment;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        BaseFragment fragment = this.fragment;
        NotificationFragment.Companion companion = NotificationFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intent data = result.getData();
        // Results with no data intent, such as a plain cancel, change nothing.
        if (data != null) {
            int intExtra = data.getIntExtra("type", 2);
            if (intExtra == 1) {
                // The fragment's binding must still exist; if the view is gone, checkNotNull
                // throws instead of skipping the update.
                ViewBinding viewBinding = fragment.getBinding();
                Intrinsics.checkNotNull(viewBinding);
                View view = ((FragmentNotificationBinding) viewBinding).headerRoot.tvSystemUnread;
                Intrinsics.checkNotNullExpressionValue(view, "mBinding.headerRoot.tvSystemUnread");
                // 8 is View.GONE, so the badge also stops taking layout space.
                view.setVisibility(8);
            } else if (intExtra == 3) {
                ViewBinding viewBinding = fragment.getBinding();
                Intrinsics.checkNotNull(viewBinding);
                View view = ((FragmentNotificationBinding) viewBinding).headerRoot.tvCommentUnread;
                Intrinsics.checkNotNullExpressionValue(view, "mBinding.headerRoot.tvCommentUnread");
                view.setVisibility(8);
            } else if (intExtra == 4) {
                ViewBinding viewBinding = fragment.getBinding();
                Intrinsics.checkNotNull(viewBinding);
                View view = ((FragmentNotificationBinding) viewBinding).headerRoot.tvFollowUnread;
                Intrinsics.checkNotNullExpressionValue(view, "mBinding.headerRoot.tvFollowUnread");
                view.setVisibility(8);
            } else if (intExtra == 5) {
                ViewBinding viewBinding = fragment.getBinding();
                Intrinsics.checkNotNull(viewBinding);
                View view = ((FragmentNotificationBinding) viewBinding).headerRoot.tvWriterUnread;
                Intrinsics.checkNotNullExpressionValue(view, "mBinding.headerRoot.tvWriterUnread");
                view.setVisibility(8);
            }
        }
    }
}
