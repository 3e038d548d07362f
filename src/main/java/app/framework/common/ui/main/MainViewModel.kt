/*
 * Holds the main screen's state as Rx subjects and coroutine flows, fed by the system, user and
 * store repositories. At construction, init subscribes refreshSubject to a debounced user badge
 * fetch whose results go to badgeSubject. fetchDiscoverChannel loads the store's channel list and
 * publishes into channelsSubject a list that starts with a "home" entry, whether the load is
 * pending, succeeded or failed. Every subscription made here goes into disposables, which
 * onCleared disposes. Factory builds the view model from RepositoryProvider.
 */
package app.framework.common.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider

import app.model.AppVersionNew
import app.model.DiscoverChannel
import app.model.DiscoverChannelList
import app.model.UserBadge

import repository.SystemDataSource
import repository.UserRepository

import resource.Resource

import com.elritix.data.StoreDataRepository

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class MainViewModel(
    @JvmField val userRepository: SystemDataSource,
    val badgeRepository: UserRepository,
) : ViewModel() {
    /**
     * The cast throws ClassCastException during construction if the provider returns some other
     * repository type.
     */
    val storeRepository = RepositoryProvider.getStoreRepository() as StoreDataRepository
    /**
     * RequestUpdateConsumer pushes into this subject, and it replays the latest update result to
     * each new subscriber.
     */
    val updateSubject = BehaviorSubject.create<Resource<AppVersionNew>>()
    val disposables = CompositeDisposable()
    val badgeSubject = BehaviorSubject.create<UserBadge>()
    val channelsSubject = BehaviorSubject.create<List<DiscoverChannel>>()

    val refreshSubject = PublishSubject.create<Unit>()
    val positionSubject = PublishSubject.create<Int>()

    /**
     * Starts at position 1. A MutableStateFlow ignores a value equal to its current one, so
     * selecting the tab that is already shown does not notify collectors again.
     */
    val stateFlow = MutableStateFlow(1)
    var selectedPosition = 0

    val loadingSubject = PublishSubject.create<Boolean>()
    val loadingObservable = loadingSubject.hide()

    /** The bottom navigation takes clicks only while this is true. */
    val navigationEnabled = BehaviorSubject.createDefault(true)
    var showLibraryEdit = false
    val loadingState = MutableSharedFlow<Int>()

    var loading = false
    var refreshing = false

    /** The privacy agreement asked for at the first start; PrivacyAgreementFragment's agree button agrees. */
    @JvmField
    val privacyAgreement = PrivacyAgreement()

    inner class PrivacyAgreement {
        // The inner class reads the outer userRepository. After agree runs, this returns false on
        // later checks.
        fun isNeeded(): Boolean = userRepository.isFirstOpen()

        fun agree() = userRepository.markNotFirstOpen()
    }

    init {
        // Debounce refresh requests, then reload the user badge.
        val unit = TimeUnit.SECONDS
        val scheduler = Schedulers.computation()
        Objects.requireNonNull(unit, "unit is null")
        Objects.requireNonNull(scheduler, "scheduler is null")
        // Requests at 0 s and 0.5 s produce a single reload at about 1.5 s. Each quiet gap of a
        // second ends a burst.
        val timed = refreshSubject.debounce(1, unit, scheduler)
        val subscribe = fun(it: Unit): io.reactivex.Completable {
            val badge = badgeRepository.fetchUserBadge()
            val onBadge = fun(journal: UserBadge) {
                badgeSubject.onNext(journal)
            }
            // onErrorComplete turns a failed fetch into completion, so the outer stream does not
            // terminate and later refreshes still reload the badge.
            return badge.doOnSuccess(onBadge).ignoreElement().onErrorComplete()
        }
        disposables.add(timed.flatMapCompletable(subscribe).subscribe())
    }

    fun fetchDiscoverChannel() {
        val single = storeRepository.getChannelList(false)
        // Publishes a home-only list as soon as the request starts, so a home tab exists before
        // any response arrives.
        val withSubscribe = single.doOnSubscribe {
            channelsSubject.onNext(listOf(
                    DiscoverChannel(channelId = "home", name = "Home")
            ))
        }
        val withSuccess = withSubscribe.doOnSuccess(fun(it: DiscoverChannelList) {
            val channels: MutableList<DiscoverChannel> = ArrayList()
            channels.add(DiscoverChannel(channelId = "home", name = "Home"))
            // Home comes first, so each fetched channel's index is one more than its position in
            // the response.
            channels.addAll(it.channels)
            channelsSubject.onNext(channels)
        })
        // On failure only the home entry remains. The empty error callback in subscribe keeps
        // RxJava from passing the error to its global handler.
        disposables.add(withSuccess.doOnError(fun(error: Throwable) {
            channelsSubject.onNext(listOf(DiscoverChannel(channelId = "home", name = "Home")))
        }).subscribe({}, {}))
    }

    fun positionObservable(): Observable<Int> {
        // hide() exposes only the Observable side, so callers cannot push positions.
        return positionSubject.hide()
    }

    fun badgeObservable(): Observable<UserBadge> {
        return badgeSubject.hide()
    }

    /** Shows the tab at this position of the bottom navigation. */
    suspend fun selectTab(position: Int) {
        stateFlow.emit(position)
    }

    override fun onCleared() {
        // Once disposed, a CompositeDisposable disposes anything added to it later, so
        // fetchDiscoverChannel has no effect after this.
        disposables.dispose()
    }

    /**
     * Returns the index of the channel whose id equals getSwitchGenderName(), for example 2 for
     * [home, a, b] when that name is "b". It returns -1 when no channel matches and 0 before any
     * list has been published.
     */
    fun getRealDiscoverChannelPosition(): Int {
        val channels = this.channelsSubject.value
        return if (channels != null) channels.indexOfFirst(fun(it: DiscoverChannel): Boolean {
            return it.channelId == this.userRepository.getSwitchGenderName()
        }) else 0
    }

    class Factory : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only MainViewModel or one of its supertypes is accepted. Any other class reaches the
            // exception below.
            if (modelClass.isAssignableFrom(MainViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return MainViewModel(
                        RepositoryProvider.getSystemRepository(),
                        RepositoryProvider.getUserRepository()
                ) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
