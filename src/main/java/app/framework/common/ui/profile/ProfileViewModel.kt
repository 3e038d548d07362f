package app.framework.common.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.User
import com.elritix.common.transform.ExceptionTransform
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.io.File
import repository.AuthRepository
import repository.UserRepository

/** What the profile page tells its user: the nickname was saved, or an error to show. */
sealed class PageState {
    object Updated : PageState()
    class Message(val code: Int, val message: String) : PageState()
}

/**
 * The profile page's data: the signed-in user, the nickname save (nicknameSubject), the avatar
 * upload (fileSubject, then refreshSubject), the sign-out (refreshSignal) and the device-id
 * sign-in that follows it (loginWithUUID, then rewardsSubject).
 */
class ProfileViewModel(
    @JvmField val repository: AuthRepository,
    private val userRepository: UserRepository,
) : ViewModel() {
    @JvmField
    val disposables = CompositeDisposable()

    val userSubject: BehaviorSubject<User> = BehaviorSubject.create()
    val userHistorySubject: PublishSubject<List<User>> = PublishSubject.create()
    val vipSubject: PublishSubject<Boolean> = PublishSubject.create()
    val nicknameSubject: PublishSubject<String> = PublishSubject.create()
    val messageSubject: PublishSubject<PageState> = PublishSubject.create()
    val fileSubject: PublishSubject<File> = PublishSubject.create()
    @JvmField
    val avatarFile: BehaviorSubject<File> = BehaviorSubject.create()

    /** The avatar upload finished. */
    val refreshSubject: PublishSubject<Any> = PublishSubject.create()

    /** The sign-out finished. */
    @JvmField
    val refreshSignal: PublishSubject<Any> = PublishSubject.create()

    /** The device-id sign-in after the sign-out finished. */
    val rewardsSubject: PublishSubject<User> = PublishSubject.create()

    init {
        disposables.add(userRepository.observeUser().subscribe(userSubject::onNext) {})
        disposables.add(userRepository.getUserHistory().subscribe(userHistorySubject::onNext) {})
        disposables.add(nicknameSubject.subscribe { nick ->
            disposables.add(userRepository.updateNick(nick)
                .subscribe({ messageSubject.onNext(PageState.Updated) }, ::logOutError))
        })
        disposables.add(fileSubject.subscribe { file ->
            avatarFile.onNext(file)
            disposables.add(userRepository.uploadAvatar(file)
                .subscribe({ refreshSubject.onNext(file) }, ::logOutError))
        })
    }

    fun updateUserInfo() {
        disposables.add(userRepository.getUserInfo().subscribe({}, {}))
    }

    fun loginWithUUID(uuid: Long, token: String) {
        disposables.add(repository.loginWithUUID(uuid, token).subscribe(rewardsSubject::onNext, ::logOutError))
    }

    /** Shows a failed request's message. */
    fun logOutError(error: Throwable) {
        val resolved = ExceptionTransform.resolveError(error)
        messageSubject.onNext(PageState.Message(resolved.code, resolved.desc))
    }

    override fun onCleared() {
        disposables.dispose()
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ProfileViewModel(RepositoryProvider.getAuthRepository(), RepositoryProvider.getUserRepository()) as T
    }
}
