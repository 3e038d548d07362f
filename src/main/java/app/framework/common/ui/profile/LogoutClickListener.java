package app.framework.common.ui.profile;

import android.view.View;

import app.framework.common.ui.bookdetail.ConsumerAdapter;
import app.framework.common.ui.bookdetail.ViewModelTaskRunnable;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.operators.completable.CompletableObserveOn;

import java.util.Objects;

import kc.r_2;

/**
 * Starts the repository logout from a click and hands the resulting observer to the view model.
 */
public final class LogoutClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ProfileFragment profileFragment = this.fragment;
        ProfileFragment.Companion companion = ProfileFragment.companion;
        Intrinsics.checkNotNullParameter(profileFragment, "this$0");
        ProfileViewModel viewModel = profileFragment.getViewModel();
        kc.a_2 logout = viewModel.repository.logout();
        r_2 scheduler = mc.a_2.b();
        // Both must be non-null before wrapping. A null scheduler fails here with the message
        // "scheduler is null".
        Objects.requireNonNull(logout);
        Objects.requireNonNull(scheduler, "scheduler is null");
        // Logout completion is observed on the scheduler from mc.a_2
        kc.a_2 observedLogout = new CompletableObserveOn(logout, scheduler);
        // Completion runs ViewModelTaskRunnable kind 2 on the view model. Errors go to the logOut
        // error body through ConsumerAdapter kind 26.
        ViewModelTaskRunnable onComplete = new ViewModelTaskRunnable(viewModel, 2);
        ProfileViewModel$logOut$disposable$2 onErrorBody = new ProfileViewModel$logOut$disposable$2(viewModel);
        ConsumerAdapter onError = new ConsumerAdapter(onErrorBody, 26);
        CallbackCompletableObserver observer = new CallbackCompletableObserver(onError, onComplete);
        observedLogout.b(observer);
        // Subscription starts the logout first; only then is the observer passed to
        // viewModel.disposables.
        viewModel.disposables.b(observer);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public LogoutClickListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }
}
