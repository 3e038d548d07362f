package app.framework.common.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.LambdaAdapter
import app.framework.common.ads.FilterCallbackAdapter
import app.framework.common.ads.SwitchingFunctionAdapter
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.FunctionAdapter

import app.model.AppVersionNew
import app.model.DiscoverChannel
import app.model.DiscoverChannelList
import app.model.UserBadge

import app.repository.SystemRepository
import repository.UserRepository

import app.resource.Resource

import app.util.ListUtils

import com.elritix.data.StoreDataRepository

import io.reactivex.internal.operators.observable.ObservableDebounceTimed
import io.reactivex.internal.operators.observable.ObservableFlatMapCompletableCompletable
import io.reactivex.internal.operators.observable.n_2
import io.reactivex.subjects.PublishSubject

import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.MutableStateFlow

class MainViewModel(
    val userRepository: SystemRepository,
    val badgeRepository: UserRepository,
) : ViewModel() {
    val storeRepository = RepositoryProvider.getStoreRepository() as StoreDataRepository
    val updateSubject = io.reactivex.subjects.a_2<Resource<AppVersionNew>>()
    val disposables = io.reactivex.disposables.a_2()
    val badgeSubject = io.reactivex.subjects.a_2<UserBadge>()
    val channelsSubject = io.reactivex.subjects.a_2<List<DiscoverChannel>>()

    val refreshSubject = PublishSubject<Unit>()
    val positionSubject = PublishSubject<Int>()

    val stateFlow = MutableStateFlow(1)
    var selectedPosition = 0

    val loadingSubject = PublishSubject<Boolean>()
    val loadingObservable = n_2(loadingSubject)

    var loading = false
    var refreshing = false

    init {
        // Debounce refresh requests, then reload the user badge.
        val unit = TimeUnit.SECONDS
        val scheduler = uc.a_2.b
        Objects.requireNonNull(unit, "unit is null")
        Objects.requireNonNull(scheduler, "scheduler is null")
        val timed = ObservableDebounceTimed(refreshSubject, scheduler)
        // Each debounced refresh signal fetches the user badge and pushes the result to
        // badgeSubject.
        val subscribe = SwitchingFunctionAdapter(fun(it: Unit): kc.c_2 {
            val badge = badgeRepository.fetchUserBadge()
            val onBadge = fun(journal: UserBadge) {
                badgeSubject.onNext(journal)
            }
            return io.reactivex.internal.operators.completable.e_2(badge.g(ConsumerAdapter(onBadge, 0))).i()
        }, 4)
        // Registered in disposables so the refresh chain ends when the ViewModel is cleared.
        disposables.b(ObservableFlatMapCompletableCompletable(timed, subscribe).j())
    }

    fun fetchDiscoverChannel() {
        val single = storeRepository.getDiscoverChannels(false)
        // Emit a Home-only list as soon as the request is subscribed, so observers have a channel
        // before the network result arrives.
        val withSubscribe = io.reactivex.internal.operators.single.d_2(single, LambdaAdapter(fun(it: io.reactivex.disposables.b_2) {
            channelsSubject.onNext(com.facebook.appevents.codeless.internal.b_2.o(
                    DiscoverChannel(channelId = "home", name = "Home")
            ))
        }, 25))
        val withSuccess = io.reactivex.internal.operators.single.e_2(withSubscribe, FilterCallbackAdapter(fun(it: DiscoverChannelList) {
            val channels: MutableList<DiscoverChannel> = ArrayList()
            // Home is always inserted first, so the list is never empty and server channels follow
            // it from index 1.
            channels.add(DiscoverChannel(channelId = "home", name = "Home"))
            channels.addAll(it.channels)
            channelsSubject.onNext(channels)
        }, 23))
        // On failure, fall back to the Home-only list so observers still receive a usable channel
        // list.
        disposables.b(io.reactivex.internal.operators.single.c_2(withSuccess, FunctionAdapter(fun(error: Throwable) {
            channelsSubject.onNext(com.facebook.appevents.codeless.internal.b_2.o(DiscoverChannel(channelId = "home", name = "Home")))
        }, 18)).r())
    }

    fun positionObservable(): kc.n_2<Int> {
        return androidx.constraintlayout.core.widgets.analyzer.e_2.b(positionSubject, positionSubject)
    }

    fun badgeObservable(): kc.n_2<UserBadge> {
        return androidx.fragment.app.l_2.b(badgeSubject, badgeSubject)
    }

    override fun onCleared() {
        // Disposes the badge refresh chain and every channel request added to disposables.
        disposables.e()
    }

    /**
     * The returned index counts the prepended Home entry; with no list emitted yet it is 0.
     */
    fun getRealDiscoverChannelPosition(): Int {
        val channels = this.channelsSubject.p()
        return if (channels != null) ListUtils.indexOfFirst(channels, fun(it: DiscoverChannel): Boolean {
            return it.channelId == this.userRepository.getSwitchGenderName()
        }) else 0
    }

    class Factory : ViewModelProvider.Factory {

        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(MainViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return MainViewModel(
                        RepositoryProvider.getSystemRepository(),
                        RepositoryProvider.getUserRepository()
                ) as T
            } else {
                // Only MainViewModel can be built by this factory; any other class is rejected.
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
