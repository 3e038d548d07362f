/*
 * RxJava consumer with two modes chosen by type. Type 0 forwards the target function and value to
 * MainViewModel$observerUserBadge$subscribe$1.accept. Other types treat target as MainActivity and
 * ignore the emitted value. They decide whether a normal user should see the visitor warning
 * dialog, based on the stored warn time and today's date. When the dialog is shown, the warn time
 * is recorded again.
 */
package app.framework.common.ui.main;

import androidx.fragment.app.FragmentManager;

import app.framework.common.injection.RepositoryProvider;
import app.framework.common.ui.dialog.NormalDialog;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import com.meetstory.app.R;

import datetime.DateUtils;

import java.util.Objects;

import io.reactivex.functions.Consumer;

public final class MainRxConsumer implements Consumer {
    public final int type;
    public final Object target;

    public MainRxConsumer(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                MainViewModel$observerUserBadge$subscribe$1.accept((Function1) this.target, obj);
                return;
            default:
                MainActivity activity = (MainActivity) this.target;
                MainActivity.Companion companion = MainActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                MainViewModel viewModel = activity.getViewModel();
                Objects.requireNonNull(viewModel);
                // The warning is shown only to normal users; every other user skips straight to
                // the final return.
                boolean showWarning = false;
                if (RepositoryProvider.INSTANCE.isNormalUser()) {
                    long lastShownTime = viewModel.userRepository.getVisitorWarnTime();
                    // A stored time of 0 counts as never recorded, so the first pass only saves a
                    // time and shows nothing.
                    if (viewModel.userRepository.getVisitorWarnTime() == 0L) {
                        viewModel.userRepository.saveVisitorWarnTime();
                    } else {
                        // Example: a time stored yesterday is not on the same day as now, so the
                        // dialog appears; a time stored earlier today keeps it hidden.
                        showWarning = !DateUtils.isSameDay(lastShownTime, System.currentTimeMillis());
                    }
                }
                if (showWarning) {
                    NormalDialog.Companion dialogCompanion = NormalDialog.Companion;
                    String string = activity.getString(R.string.visitor_warn_dialog_title);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.visitor_warn_dialog_title)");
                    String string2 = activity.getString(R.string.visitor_warn_dialog_desc);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.visitor_warn_dialog_desc)");
                    NormalDialog dialog = dialogCompanion.newInstance(string, string2, activity.getString(R.string.visitor_warn_negative), activity.getString(R.string.visitor_warn_positive));
                    // The dialog's button handling is delegated to
                    // MainActivity$handleVisitorLoginShow$1 for this activity.
                    dialog.listener = new MainActivity$handleVisitorLoginShow$1(activity);
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                    dialog.show(supportFragmentManager, null);
                    // Saving after showing makes later checks on the same day find a same-day
                    // time, which keeps the dialog to at most one showing per day.
                    activity.getViewModel().userRepository.saveVisitorWarnTime();
                    return;
                }
                return;
        }
    }
}
