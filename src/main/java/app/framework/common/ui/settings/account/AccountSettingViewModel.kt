/*
 * Backs the account-binding screen: on creation it loads the bound-account list into
 * bindAccountsSubject and forwards user updates to userInfoSubject. bindAccount and unbindPlatform
 * call the repository, and on success both reload the list through refreshBindAccounts. Its bind
 * flag decides whether the new list goes to bindResultSubject, or is stored in bindAccounts while
 * a Resource holding an empty string goes to unbindResultSubject. linkRequests carries a platform
 * to authorize, and its token comes back through bindAccount. All subscriptions share one
 * CompositeDisposable, which onCleared disposes.
 */
package app.framework.common.ui.settings.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.errorCodeOf
import app.framework.common.errorDesc
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import app.model.AccountList
import app.model.User
import repository.UserRepository
import resource.Resource
import resource.ResourceState

class AccountSettingViewModel(
    private val repository: UserRepository
) : ViewModel() {

    private val disposables = CompositeDisposable()
    //绑定回调
    val bindResultSubject = PublishSubject.create<Resource<List<AccountList>>>()
    //解绑回调
    val unbindResultSubject = PublishSubject.create<Resource<String>>()
    //接受绑定列表
    val bindAccountsSubject = BehaviorSubject.create<List<AccountList>>()
    //接受用户信息
    val userInfoSubject = BehaviorSubject.create<User>()

    /**
     * Starts as an empty list rather than null; only a reload after an unbind overwrites it, never
     * one after a bind.
     */
    var bindAccounts: List<AccountList>? = listOf<AccountList>()

    init {
        // The cast requires the injected UserRepository to be a UserDataRepository, otherwise init
        // throws ClassCastException.
        disposables.add(
            (repository as UserDataRepository)
                .loadBindAccounts()
                .subscribeOn(Schedulers.io())
                .doOnSuccess { bindAccountsSubject.onNext(it.accounts) }
                .subscribe()
        )
        // No subscribeOn, so the subscription is made on the thread that constructs the ViewModel;
        // userInfoSubject keeps the latest user for late subscribers.
        disposables.add(
            repository.observeUser()
                .doOnNext { userInfoSubject.onNext(it) }
                .subscribe()
        )
    }

    /**
     * Set true when an unbind starts; AccountSettingRunnable, run by doFinally, receives this
     * ViewModel after success, error or disposal.
     */
    var loading = false

    //解除绑定
    fun unbindPlatform(platform: String) {
        loading = true
        // Success reloads the list with bind=false, which reports on unbindResultSubject; errors
        // reach the same subject through UnbindAccountErrorHandler.
        disposables.add(
            repository.unbindSnsAccount(platform)
                .subscribeOn(Schedulers.io())
                .doFinally(AccountSettingRunnable(this))
                .subscribe({ refreshBindAccounts(false) }, UnbindAccountErrorHandler(this)::invoke)
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    //开始绑定
    fun bindAccount(platform: String, jwt: String) {
        // Loading is emitted synchronously before the request, and a PublishSubject does not
        // replay, so only listeners already subscribed see it.
        bindResultSubject.onNext(Resource(ResourceState.Loading))
        // Errors are pushed as ErrorInfo in doOnError; on completion the list is reloaded with
        // bind=true, so the final result on bindResultSubject is the refreshed list.
        disposables.add(
            repository.bindSnsAccount(platform, jwt)
                .subscribeOn(Schedulers.io())
                .doOnError {
                    bindResultSubject.onNext(
                        Resource(
                            ResourceState.ErrorInfo(
                                code = it.errorCodeOf(),
                                message = it.errorDesc()
                            )
                        )
                    )
                }
                .doOnComplete { refreshBindAccounts(true) }
                .subscribe()
        )
    }

    /**
     * onErrorReturn turns a failed reload into an ErrorInfo Resource, so the doOnSuccess branches
     * below also run on failure, on the io thread.
     */
    fun refreshBindAccounts(bind: Boolean) {
        disposables.add(
            repository.loadBindAccounts()
                .subscribeOn(Schedulers.io())
                .map { Resource(it.accounts) }
                .onErrorReturn {
                    Resource(
                        ResourceState.ErrorInfo(
                            code = it.errorCodeOf(),
                            message = it.errorDesc()
                        )
                    )
                }
                .doOnSuccess { response ->

                    if (bind) {
                        bindResultSubject.onNext(response)
                    } else {
                        bindAccounts = response.data
                        unbindResultSubject.onNext(Resource(""))

                    }

                }
                .subscribe()
        )

    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Same isAssignableFrom check as SettingsViewModel.Factory; the user repository
            // supplied here must be a UserDataRepository for init to succeed.
            if (modelClass.isAssignableFrom(AccountSettingViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return AccountSettingViewModel(
                    RepositoryProvider.getUserRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }

    }

    // Link requests the page's auth manager authorizes; its token then binds through bindAccount.
    val linkRequests = PublishSubject.create<group.deny.snsauth.AuthType>()
    // Links a platform (activitycenter DispatchingClickListener 18).
    fun link(type: group.deny.snsauth.AuthType) = linkRequests.onNext(type)
}
