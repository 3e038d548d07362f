package app.framework.common.ui.wallet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.UserDataRepository
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableFlatMapCompletableCompletable
import io.reactivex.subjects.PublishSubject
import app.model.User
import repository.UserRepository
import java.util.concurrent.TimeUnit

/**
 * Every subscription made in init is held in d and disposed together in onCleared.
 */
class WalletViewModel(private val c: UserRepository) : ViewModel() {

    private val d = io.reactivex.disposables.a_2()

    val userSubject = io.reactivex.subjects.a_2<User>()
    val balanceSubject = PublishSubject.create<Int>()
    val historySubject = io.reactivex.subjects.a_2<List<User>>()
    /**
     * This is recomputed on every read, so it always reflects the current store count.
     */
    val hasLogin get() = RepositoryProvider.getStoreCount() > 0

    init {
        d.b(
            io.reactivex.internal.operators.flowable.e_2(
                (c as UserDataRepository).observeUser(),
                { userSubject.onNext(it) },
                Functions.d
            ).g()
        )


        // Each balanceSubject emission maps to its own getUserInfo completable. As with any
        // flatMap, a new emission does not cancel a call still in flight.
        d.b(
            ObservableFlatMapCompletableCompletable(
                io.reactivex.internal.operators.observable.h_2(balanceSubject) { hasLogin }
                    .m(300L, TimeUnit.MILLISECONDS)
            ) {
                io.reactivex.internal.operators.completable.e_2(c.getUserInfo()).i()
            }.j()
        )

        d.b(
            io.reactivex.internal.operators.flowable.e_2(
                c.getUserHistory(),
                { historySubject.onNext(it) },
                Functions.d
            ).g()
        )
    }

    override fun onCleared() {
        d.e()
    }

    class WalletViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(c: Class<T>): T {
            return when {
                // Any other ViewModel class is rejected with IllegalArgumentException.
                c.isAssignableFrom(WalletViewModel::class.java) -> WalletViewModel(
                    RepositoryProvider.getUserRepository()
                ) as T
                else -> throw IllegalArgumentException("No such ViewModel.")
            }
        }
    }

}
