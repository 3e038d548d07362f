/*
 * Keeps the account screen's state in Rx subjects that the UI subscribes to, filled from the user,
 * benefits, system and profile repositories. The init block starts the user and history streams
 * and the balance pipeline, then makes the first banner and system-warning requests. When the user
 * id changes, the banner is requested again. The screen triggers a balance refresh by pushing onto
 * balanceSubject. Share info and the menu are fetched on demand and delivered through separate
 * Consumer classes. Every subscription goes into one CompositeDisposable, which onCleared clears.
 */
package app.framework.common.ui.mine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elritix.common.transform.ExceptionTransform
import app.framework.common.injection.RepositoryProvider
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import app.model.ActOperation
import app.model.BannerEvents
import app.model.MotionMenu
import app.model.ShareInfo
import app.model.User
import prefs.GlobalPrefs
import repository.BenefitsRepository
import repository.ProfileRepository
import repository.SystemDataSource
import repository.UserRepository
import resource.Resource
import resource.ResourceState

internal class AccountCenterViewModel(
    private val userDataSource: UserRepository,
    private val actRepository: BenefitsRepository,
    private val systemRepository: SystemDataSource,
    private val settingsRepository: ProfileRepository
) : ViewModel() {
    /**
     * BehaviorSubjects replay their latest value to a new subscriber, so a recreated screen gets
     * the current state at once; the PublishSubjects deliver only what is emitted after
     * subscribing.
     */
    val userInfoSubject = BehaviorSubject.create<User>()
    val historySubject = BehaviorSubject.create<List<User>>()
    /**
     * This is an input: each push asks for a balance refresh through the pipeline in init, and the
     * Int itself is ignored.
     */
    val balanceSubject = PublishSubject.create<Int>()
    val actOperationSubject = BehaviorSubject.create<BannerEvents>()
    val systemWarnSubject = BehaviorSubject.create<Resource<ActOperation>>()
    val shareInfoSubject = PublishSubject.create<Resource<ShareInfo>>()
    val userCenterMenuSubject = BehaviorSubject.create<List<MotionMenu>>()

    private val disposables = CompositeDisposable()
    private var observer: ConsumerSingleObserver<*>? = null
    /**
     * Seeded from RepositoryProvider so that a first user emission with the same id adds no banner
     * request beyond the one init makes.
     */
    private var userId = RepositoryProvider.getUserId()

    /**
     * Errors are only printed, so actOperationSubject keeps its last banner when a request fails.
     */
    private fun requestActOperation() {
        disposables.add(
            actRepository.requestActOperation(
                19
            ).subscribe({
                actOperationSubject.onNext(it)
            }, {
                it.printStackTrace()
            })
        )
    }

    init {
        disposables.add(
            userDataSource.observeUser().subscribe {
                userInfoSubject.onNext(it)
                // Only a changed id refetches the banner: with seeded id 5 and emissions 5, 5, 7,
                // one extra request is made, for 7.
                if (it.id != userId) {
                    userId = it.id
                    requestActOperation()
                }
            }
        )

        //余额查询
        disposables.add(
            balanceSubject.filter { RepositoryProvider.getStoreCount() > 0 }
                .debounce(300, TimeUnit.MILLISECONDS).flatMapCompletable {
                    // Pushes are dropped while the store count is zero or less. Debounce waits for
                    // 300 ms of quiet, so a burst of pushes gives one refreshBalance.
                    // onErrorComplete stops one failed refresh from ending the whole pipeline.
                    Completable.fromSingle(userDataSource.refreshBalance()).onErrorComplete()
                }.subscribe()
        )
        disposables.add(
            userDataSource.getUserHistory().subscribe {
                historySubject.onNext(it)
            }
        )
        // requestSystemWarn is also public, so it can be called again after these first requests.
        requestActOperation()
        requestSystemWarn()
    }

    fun requestSystemWarn() {
        // The request is made only when the repository reports a warning and its mark is not yet
        // stored in GlobalPrefs; otherwise systemWarnSubject gets nothing.
        if (systemRepository.hasSystemWarn() && !GlobalPrefs.isMarked(
                systemRepository.getSystemWarnMark()
            )
        ) {
            disposables.add(
                systemRepository.requestSystemWarn()
                    .doOnSuccess {
                        systemWarnSubject.onNext(Resource(ResourceState.Success, it))
                    }.doOnError {
                        // The failure is published as ErrorInfo, with code and description
                        // resolved from the throwable. The empty subscribe handlers consume the
                        // error that doOnError passes on.
                        val code = ExceptionTransform.resolveError(it).code
                        val desc = ExceptionTransform.resolveError(it).desc
                        systemWarnSubject.onNext(Resource(ResourceState.ErrorInfo(code, desc)))
                    }.subscribe({}, {})
            )
        }
    }

    /** Asks the server for the Mine tab's extra menu entries, which userCenterMenuSubject replays. */
    fun getUserCenterMotionMenu() {
        // Failures are only printed, so userCenterMenuSubject keeps its previous list.
        disposables.add(
            settingsRepository.getUserCenterMotionMenu()
                .subscribe(UserCenterMenuAction(this), Consumer { it.printStackTrace() })
        )
    }

    /** Fetches what the share dialog shows; shareInfoSubject gets Loading, then the info or the error. */
    fun getShareInfo() {
        shareInfoSubject.onNext(Resource(ResourceState.Loading))
        // Loading is pushed at once on the caller's thread. The result or error is pushed later on
        // the main thread through the two action classes.
        disposables.add(
            settingsRepository.getShareInfo(0, 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ShareInfoSuccessAction(this), ShareInfoErrorAction(this))
        )
    }

    override fun onCleared() {
        // All subscriptions are disposed, but the subjects are not completed, so subscribers
        // simply stop receiving.
        disposables.clear()
    }

    @Suppress("UNCHECKED_CAST")
    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Accepts AccountCenterViewModel or any supertype of it; any other class gets the
            // exception below.
            if (modelClass.isAssignableFrom(AccountCenterViewModel::class.java)) {
                return AccountCenterViewModel(
                    RepositoryProvider.getUserRepository(),
                    RepositoryProvider.getBenefitsRepository(),
                    RepositoryProvider.getSystemRepository(),
                    RepositoryProvider.getProfileRepository(),
                ) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
