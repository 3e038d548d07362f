/*
 * Runnable that dispatches on an integer type code. Case 0 makes the shared database configuration
 * call through a y_2 holder, and case 1 draws attention to a check-in button that is not yet
 * signed. Every other value slides a NotifierView into place, the first step of the notifier
 * chain, whose end action hands the view to u_2 case 4 to schedule the slide-out.
 */
package androidx.room;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import app.framework.common.ui.bookdetail.epoxy_models.ActionRunnable;
import app.framework.common.ui.rewards.epoxy.MissionCheckInItem;
import app.framework.common.widgets.swipedismiss.NotifierView;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;

public final class v_2 implements Runnable {
    public final int type;

    public final Object target;

    public v_2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                RoomDatabase.d_2 roomDatabaseConfiguration = ((y_2) target).database;
                Collections.emptyList();
                roomDatabaseConfiguration.a();
                return ;
            case 1:
                MissionCheckInItem checkInItem = (MissionCheckInItem) target;
                Intrinsics.checkNotNullParameter(checkInItem, "this$0");
                // Animates only while the record at signIndex is not marked "signed"; signIndex
                // must be a valid index into the records list, otherwise get throws.
                if (!Intrinsics.areEqual(checkInItem.getSign().records.get(checkInItem.signIndex).status, "signed")) {
                    View signButton = checkInItem.signButton;
                    // The button may not be bound yet, and in that case nothing animates.
                    if (signButton != null) {
                        // Pulse: both scales go from 1.0 to 1.1 and back to 1.0 over 800 ms at
                        // constant speed.
                        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(signButton,
                                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0F, 1.1F, 1.0F),
                                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0F, 1.1F, 1.0F));
                        animator.setDuration(800L);
                        animator.setInterpolator(new LinearInterpolator());
                        animator.start();
                        // Wobble in degrees, tilting left, then right, then left, and ending
                        // level; both animators start together and run the same 800 ms.
                        ObjectAnimator animator2 = ObjectAnimator.ofFloat(signButton, View.ROTATION,
                                new float[]{0.0F, -5.0F, 0.0F, 5.0F, 0.0F, -5.0F, 0.0F});
                        // The pivot sits at the bottom centre, so the button rocks on its base; a
                        // 120 by 40 button pivots at (60, 40).
                        signButton.setPivotX(signButton.getWidth() / 2.0F);
                        signButton.setPivotY(signButton.getHeight() * 1.0F);
                        animator2.setDuration(800L);
                        animator2.setInterpolator(new AccelerateDecelerateInterpolator());
                        animator2.start();
                    }
                }
                return ;
            default:
                NotifierView this$0 = (NotifierView)target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Moves to targetTranslationY with an overshoot that passes the target and settles
                // back; the end action, u_2 case 4, then schedules the hide.
                this$0.animate().withStartAction(new ActionRunnable(this$0, 1)).withEndAction(new u_2(this$0, 4)).translationY(this$0.targetTranslationY).setInterpolator(new OvershootInterpolator()).start();
                return;
        }
    }
}
