/*
 * Starts a logout from the profile screen. It takes the repository's logout Completable from the
 * fragment's view model and observes it on the Android main thread. It subscribes a callback
 * observer whose completion pushes a new object into refreshSignal and whose error goes to
 * logOutError. The observer is added to the view model's disposables, and the click is tracked
 * last.
 */
package app.framework.common.ui.profile;

import android.view.View;


import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.operators.completable.CompletableObserveOn;

import java.util.Objects;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public final class LogoutClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ProfileFragment profileFragment = this.fragment;
        ProfileFragment.Companion companion = ProfileFragment.Companion;
        Intrinsics.checkNotNullParameter(profileFragment, "this$0");
        ProfileViewModel viewModel = profileFragment.getViewModel();
        Completable logout = viewModel.repository.logout();
        Scheduler scheduler = AndroidSchedulers.mainThread();
        // Fails with NullPointerException before any subscription if the repository returned no
        // Completable.
        Objects.requireNonNull(logout);
        Objects.requireNonNull(scheduler, "scheduler is null");
        // Logout completion is observed on the scheduler from AndroidSchedulers.mainThread()
        Completable observedLogout = new CompletableObserveOn(logout, scheduler);
        // Completion signals refreshSignal on the view model. Errors go to its logOut error
        // body.
        Action onComplete = () -> viewModel.refreshSignal.onNext(new Object());
        Consumer<Throwable> onError = viewModel::logOutError;
        // CallbackCompletableObserver takes the error consumer first and the completion action
        // second, so swapping the arguments would not compile against their types.
        CallbackCompletableObserver observer = new CallbackCompletableObserver(onError, onComplete);
        observedLogout.subscribe(observer);
        // Adding after subscribe works because the observer is itself the Disposable. Disposing
        // viewModel.disposables stops delivery of a logout result still pending.
        viewModel.disposables.add(observer);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public LogoutClickListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }
}
