/*
 * Keeps the current user and user history in subjects for the wallet screen and turns balance
 * requests into throttled user info calls on the repository. All repository subscriptions are
 * collected in one container that is disposed when the view model is cleared.
 */
package app.framework.common.ui.wallet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.UserDataRepository
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableFlatMapCompletableCompletable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model.User
import repository.UserRepository
import java.util.concurrent.TimeUnit

class WalletViewModel(private val c: UserRepository) : ViewModel() {

    private val d = CompositeDisposable()

    val userSubject = BehaviorSubject.create<User>()
    val balanceSubject = PublishSubject.create<Int>()
    val historySubject = BehaviorSubject.create<List<User>>()
    /**
     * Read on every call, so login state is checked fresh on each balance request.
     */
    val hasLogin get() = RepositoryProvider.getStoreCount() > 0

    init {
        d.add(
            (c as UserDataRepository).observeUser().subscribe(
                { userSubject.onNext(it) },
                Functions.ON_ERROR_MISSING
            )
        )


        // Each request that passes the login filter and the 300 ms throttle maps to a getUserInfo
        // completable; onErrorComplete turns a failure into completion so the stream keeps serving
        // later requests.
        d.add(
            ObservableFlatMapCompletableCompletable(
                balanceSubject.filter { hasLogin }
                    .throttleFirst(300L, TimeUnit.MILLISECONDS),
                {
                    c.getUserInfo().onErrorComplete()
                },
                false
            ).subscribe()
        )

        d.add(
            c.getUserHistory().subscribe(
                { historySubject.onNext(it) },
                Functions.ON_ERROR_MISSING
            )
        )
    }

    override fun onCleared() {
        d.dispose()
    }

    class WalletViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(c: Class<T>): T {
            return when {
                // Any other class throws IllegalArgumentException.
                c.isAssignableFrom(WalletViewModel::class.java) -> WalletViewModel(
                    RepositoryProvider.getUserRepository()
                ) as T
                else -> throw IllegalArgumentException("No such ViewModel.")
            }
        }
    }

}
