/*
 * Checks an address by asking the repository to send it a "login" code on the io scheduler; a
 * successful send counts as a valid address. Unlike the code step, no Loading is emitted, and both
 * outcomes carry the address.
 */
package app.framework.common.ui.login.email

import androidx.lifecycle.ViewModel
import app.framework.common.injection.RepositoryProvider
import com.elritix.common.transform.ExceptionTransform
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import resource.Resource
import resource.ResourceState

/**
 * The e-mail step: the server checks the address by sending it a sign-in code. checkResult
 * carries Success with the address, or ErrorInfo.
 */
class LoginEmailViewModel : ViewModel() {
    private val repository = RepositoryProvider.getAuthRepository()
    private val disposables = CompositeDisposable()

    val checkResult = PublishSubject.create<Resource<String>>()

    fun checkEmail(email: String) {
        // Each call starts a new send without cancelling earlier ones, so quick repeated calls can
        // emit several results in completion order.
        disposables.add(repository.sendNoLoginCode(email, "login").subscribeOn(Schedulers.io()).subscribe({
            checkResult.onNext(Resource(ResourceState.Success, email))
        }, { error ->
            val resolved = ExceptionTransform.resolveError(error)
            // ErrorInfo still carries email as its data, unlike the code step's errors.
            checkResult.onNext(Resource(ResourceState.ErrorInfo(resolved.code, resolved.desc), email))
        }))
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
