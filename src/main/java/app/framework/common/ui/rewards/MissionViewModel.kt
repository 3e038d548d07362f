package app.framework.common.ui.rewards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.errorCodeOf
import app.framework.common.getDesc
import app.framework.common.injection.RepositoryProvider
import app.model.RechargeSuccessState
import app.model.WelfareSign
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import repository.BenefitsRepository
import resource.Resource
import resource.ResourceState

/**
 * The missions of the rewards page through the benefits repository: the check-in days, and the daily
 * check-in, which the server grants once a day (a second one answers with its error).
 */
class MissionViewModel(private val repository: BenefitsRepository) : ViewModel() {
    private val disposables = CompositeDisposable()
    val signSubject = BehaviorSubject.create<Resource<WelfareSign>>()
    val checkInSubject = PublishSubject.create<Resource<RechargeSuccessState>>()

    init {
        refresh()
    }

    fun refresh() {
        disposables.add(
            repository.listSign()
                .map { Resource(it) }
                .onErrorReturn { Resource(ResourceState.ErrorInfo(errorCodeOf(it), getDesc(it))) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(KotlinConsumer({ it: Any? -> signSubject.onNext(it as Resource<WelfareSign>) }, 0))
        )
        refreshMissions()
    }

    fun checkIn() {
        disposables.add(
            repository.checkIn(null)
                .map { Resource(it) }
                .onErrorReturn { Resource(ResourceState.ErrorInfo(errorCodeOf(it), getDesc(it))) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(KotlinConsumerAlt({ it: Any? ->
                    checkInSubject.onNext(it as Resource<RechargeSuccessState>)
                    if (it.state !is ResourceState.ErrorInfo) refresh()
                }, 0))
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(MissionViewModel::class.java)) {
                return MissionViewModel(RepositoryProvider.getBenefitsRepository()) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }

    // The missions of the page (daily tasks and ad missions) from the benefits list; a failed load leaves none.
    val missionsSubject = BehaviorSubject.create<List<app.model.BenefitItem>>()

    // The result of receiving a task's reward; on success the missions load again.
    val receiveSubject = PublishSubject.create<Resource<app.model.Message>>()

    private fun refreshMissions() {
        disposables.add(
            repository.listBenefitsNew()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ missionsSubject.onNext(it.items) }, { missionsSubject.onNext(emptyList()) })
        )
    }

    // A daily task's click: its reward is received (requestBenefits), which the server grants once.
    fun receive(task: app.model.BenefitItem) {
        disposables.add(
            repository.requestBenefits(task.id)
                .map { Resource(it) }
                .onErrorReturn { Resource(ResourceState.ErrorInfo(errorCodeOf(it), getDesc(it))) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { it ->
                    receiveSubject.onNext(it)
                    if (it.state !is ResourceState.ErrorInfo) refreshMissions()
                }
        )
    }
}
