/*
 * Forwards a bind-account list to the view model's bindAccountsSubject, replacing null with an
 * empty list so subscribers never receive null.
 */
package app.framework.common.ui.settings.account

import app.model.AccountList

/**观察绑定列表的更新*/
class ObserveBindAccountListHandler(private val viewModel: AccountSettingViewModel) :
    (List<AccountList>?) -> Unit {
    override fun invoke(list: List<AccountList>?) {
        viewModel.bindAccountsSubject.onNext(list ?: listOf())
    }
}
