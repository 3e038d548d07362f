package app.framework.common.ui.gift

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.RewardItem
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import repository.BookRepository
import repository.UserRepository
import resource.Resource
import resource.ResourceState

/**
 * The gifts (type 1, paid in coins) or vote tickets (type 2) a reader can give a book, the balance
 * they are paid from, and the result of giving one: (prize id, type) once the server took it.
 */
class RewardViewModel(
    private val bookId: Int,
    private val books: BookRepository,
    private val users: UserRepository
) : ViewModel() {

    class Factory(private val bookId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            RewardViewModel(bookId, RepositoryProvider.getBookRepository(), RepositoryProvider.getUserRepository()) as T
    }

    private val disposables = CompositeDisposable()

    /** The items of the type last loaded with its balance: coins for gifts, tickets for votes. */
    val rewards: BehaviorSubject<Resource<Pair<List<RewardItem>, Int>>> = BehaviorSubject.create()

    @JvmField
    val rewardResult: PublishSubject<Resource<Pair<Int, Int>>> = PublishSubject.create()

    fun load(type: Int) {
        val balance = if (type == TYPE_VOTE) users.getMonthTicket().map { it.monthTicketNumber } else users.refreshBalance()
        disposables.add(
            Single.zip(books.getBookRewardList(bookId, type), balance) { items, left -> items to left }
                .subscribeOn(Schedulers.io())
                .subscribe({ rewards.onNext(Resource(it)) }, { rewards.onNext(Resource(ResourceState.Error(it))) })
        )
    }

    fun send(prizeId: Int, type: Int) {
        disposables.add(
            books.sendReward(bookId, prizeId, type)
                .subscribeOn(Schedulers.io())
                .subscribe(RewardPairEmitter(this, prizeId, type)) { rewardResult.onNext(Resource(ResourceState.Error(it))) }
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    companion object {
        const val TYPE_GIFT = 1
        const val TYPE_VOTE = 2
    }
}
