/*
 * Runs the code step's two requests on the io scheduler and reports each through its own subject.
 * The shared request helper emits Loading first, then Success or ErrorInfo. Every subscription is
 * added to one CompositeDisposable, and onCleared disposes it, so pending results are dropped.
 */
package app.framework.common.ui.login.email

import androidx.lifecycle.ViewModel
import app.framework.common.injection.RepositoryProvider
import com.elritix.common.transform.ExceptionTransform
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import resource.Resource
import resource.ResourceState

/**
 * The code step: sends the sign-in code again and signs in with the code. sendResult and
 * loginResult carry Success or ErrorInfo; loginResult's data is whether the account is new.
 */
class LoginEmailVerifyCodeViewModel : ViewModel() {
    private val repository = RepositoryProvider.getAuthRepository()
    private val disposables = CompositeDisposable()

    val sendResult = PublishSubject.create<Resource<Unit>>()
    val loginResult = PublishSubject.create<Resource<Boolean>>()

    /**
     * `map { }` turns whatever the send returns into Unit, so the shared helper fits sendResult's
     * `Resource<Unit>`. "login" is the purpose passed to the repository.
     */
    fun sendVerifyCode(email: String) = request(repository.sendNoLoginCode(email, "login").map { }, sendResult)

    fun emailCodeLogin(email: String, code: String) = request(repository.emailCodeLogin(email, code), loginResult)

    private fun <T : Any> request(single: Single<T>, result: PublishSubject<Resource<T>>) {
        // Loading is emitted synchronously on the caller's thread, before subscribing.
        // PublishSubject keeps no value, so an observer must subscribe before the call to see it.
        result.onNext(Resource(ResourceState.Loading))
        // Success and error arrive on an io thread, so observers must move to the main thread
        // themselves.
        disposables.add(single.subscribeOn(Schedulers.io()).subscribe({
            result.onNext(Resource(ResourceState.Success, it))
        }, { error ->
            val resolved = ExceptionTransform.resolveError(error)
            // The resolved code and desc become an ErrorInfo that carries no data.
            result.onNext(Resource(ResourceState.ErrorInfo(resolved.code, resolved.desc)))
        }))
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
