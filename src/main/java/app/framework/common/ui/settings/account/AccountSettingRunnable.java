/*
 * RxJava Action whose only effect, each time it runs, is to set the account settings view model's
 * loading flag to false.
 */
package app.framework.common.ui.settings.account;

import io.reactivex.functions.Action;

public final class AccountSettingRunnable implements Action {
    public final AccountSettingViewModel viewModel;

    @Override
    public void run() {
        this.viewModel.setLoading(false);
    }

    public AccountSettingRunnable(AccountSettingViewModel accountSettingViewModel) {
        this.viewModel = accountSettingViewModel;
    }
}
