/*
 * Runs as an RxJava action that signals one of four view models, chosen by kind. Kind 0 emits TRUE
 * on a BookDetailViewModel's completedSubject, 1 emits FALSE on a LibraryViewModel's
 * loadingSubject, and 2 pushes a signal to a ProfileViewModel. Any other value asks an
 * AccountSettingViewModel to refresh its bound accounts. The cast happens on each run, so a view
 * model of the wrong type for kind throws ClassCastException only then.
 */
package app.framework.common.ui.bookdetail;

import androidx.lifecycle.ViewModel;

import app.framework.common.ui.library.LibraryViewModel;
import app.framework.common.ui.profile.ProfileViewModel;
import app.framework.common.ui.settings.account.AccountSettingViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelTaskRunnable implements io.reactivex.functions.Action {
    public final ViewModel viewModel;
    public final int kind;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BookDetailViewModel viewModel = (BookDetailViewModel) this.viewModel;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.completedSubject.onNext(Boolean.TRUE);
                return;
            case 1:
                LibraryViewModel libraryViewModel = (LibraryViewModel) this.viewModel;
                Intrinsics.checkNotNullParameter(libraryViewModel, "this$0");
                libraryViewModel.loadingSubject.onNext(Boolean.FALSE);
                return;
            case 2:
                ProfileViewModel profileViewModel = (ProfileViewModel) this.viewModel;
                Intrinsics.checkNotNullParameter(profileViewModel, "this$0");
                // A new Object is emitted on each run, so successive signals are always distinct
                // instances, even to a step that compares items by identity.
                profileViewModel.refreshSignal.onNext(new Object());
                return;
            default:
                AccountSettingViewModel accountSettingViewModel = (AccountSettingViewModel) this.viewModel;
                Intrinsics.checkNotNullParameter(accountSettingViewModel, "this$0");
                accountSettingViewModel.refreshBindAccounts(true);
                return;
        }
    }

    public ViewModelTaskRunnable(ViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }
}
