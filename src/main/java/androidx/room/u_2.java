/*
 * Runnable that dispatches on an integer type code to one of seven small actions, each casting the
 * single stored target to the type that branch expects. The actions are a database configuration
 * call through a y_2 holder, pushing a value into a download view model, resetting the history
 * list, attaching a listener to the comment overlay, scheduling a notifier slide-out, a
 * conditional messaging call, and finishing an action task. Case 4 is the middle step of a
 * notifier animation chain: v_2's default branch starts it after the slide-in, and it hands off to
 * w_2 case 2 when the slide-out ends.
 */
package androidx.room;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import app.framework.common.BaseFragment;
import app.framework.common.ui.download.ChapterDownloadFragment;
import app.framework.common.ui.history.HistoryFragment;
import app.framework.common.ui.reader.dialog.comment.CommentFloatFragment;
import app.framework.common.widgets.swipedismiss.NotifierView;
import databinding.CommentFloatBinding;
import app.ui.binding.HistoryBinding;
import helper.ViewHelper;
import messaging.TaskHolder;

import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Collections;

public final class u_2 implements Runnable {
    /**
     * Branch selector: 0 to 5 pick a case, and any other value runs the default branch, which
     * treats target as a TaskHolder.ActionTask.
     */
    public final int type;

    /**
     * Must match the type the chosen branch casts to, otherwise run throws ClassCastException.
     */
    public final Object target;

    public u_2(Object target, int type) {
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
                return;
            case 1:
                ChapterDownloadFragment downloadFragment = (ChapterDownloadFragment) target;
                Intrinsics.checkNotNullParameter(downloadFragment, "this$0");
                // Emits the value 1 on the view model's action subject; what that value triggers
                // is up to its subscribers.
                downloadFragment.getViewModel().actionSubject.onNext(1);
                return;
            case 2:
                BaseFragment historyFragment = (HistoryFragment) target;
                Intrinsics.checkNotNullParameter(historyFragment, "this$0");
                HistoryBinding historyBinding = (HistoryBinding) historyFragment.binding;
                Intrinsics.checkNotNull(historyBinding);
                historyBinding.historyList.v0(0);
                return;
            case 3:
                CommentFloatFragment this$0 = (CommentFloatFragment)target;
                CommentFloatFragment.Companion companion = CommentFloatFragment.Companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                CommentFloatBinding commentFloatBinding = (CommentFloatBinding) this$0.mBinding;
                Intrinsics.checkNotNull(commentFloatBinding);
                // The root frame is wrapped in a new ViewHelper whose listener forwards to the
                // fragment; the helper is not kept in a field here.
                FrameLayout frameLayout = commentFloatBinding.rootView;
                Intrinsics.checkNotNullExpressionValue(frameLayout, "mBinding.root");
                CommentFloatFragment.ViewListener listener = new CommentFloatFragment.ViewListener(this$0);
                ViewHelper viewHelper = new ViewHelper(frameLayout);
                viewHelper.listener = listener;
                return;
            case 4:
                NotifierView notifierView = (NotifierView) target;
                Intrinsics.checkNotNullParameter(notifierView, "this$0");
                // A displayDuration of zero or less leaves the notifier on screen, because no
                // slide-out is scheduled.
                if (notifierView.displayDuration > 0L) {
                    // Slides the view up by its full height after waiting displayDuration
                    // milliseconds; for a 120-pixel view and 3000 ms it reaches translationY -120
                    // shortly after three seconds, and then w_2 case 2 calls onHideEnd.
                    notifierView.animate().withEndAction(new w_2(notifierView, 2)).withStartAction(new androidx.activity.d_2(notifierView, 2)).translationY(-(float) notifierView.getHeight()).setInterpolator(new AccelerateDecelerateInterpolator()).setStartDelay(notifierView.displayDuration).start();
                }
                return;
            case 5:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
                // h runs only when g.b() returns true.
                if (firebaseMessaging.g.b()) {
                    firebaseMessaging.h();
                }
                return;
            // Any type outside 0 to 5 lands here and finishes the action task held in target.
            default:
                ((TaskHolder.ActionTask) ((Object) this.target)).intent.getAction();
                ((TaskHolder.ActionTask) ((Object) this.target)).finish();
        }
    }
}
