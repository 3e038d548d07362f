package app.framework.common.ui.login

import androidx.lifecycle.ViewModel
import app.framework.common.injection.RepositoryProvider
import app.model.User
import com.elritix.common.transform.ExceptionTransform
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import resource.Resource
import resource.ResourceState

/**
 * Signs in with a provider token. loadingState carries each attempt: Loading, then Success or
 * ErrorInfo, with (is a new account, login type name). visitorsAccountList holds the account last
 * signed in on this device, if any.
 */
class SocialLoginViewModel : ViewModel() {
    private val repository = RepositoryProvider.getAuthRepository()
    private val disposables = CompositeDisposable()

    val loadingState = PublishSubject.create<Resource<Pair<Boolean, String>>>()
    val visitorsAccountList = BehaviorSubject.createDefault(listOfNotNull<User>(RepositoryProvider.storeInfo))

    fun doGoogleLogin(token: String) = login(repository.loginWithGoogle(token), "google")

    fun doFacebookLogin(token: String) = login(repository.loginWithFacebook(token), "facebook")

    fun doLineLogin(token: String) = login(repository.loginWithLine(token, 0), "line")

    private fun login(request: Single<Boolean>, type: String) {
        loadingState.onNext(Resource(ResourceState.Loading, false to type))
        disposables.add(request.subscribeOn(Schedulers.io()).subscribe({ isNew ->
            loadingState.onNext(Resource(ResourceState.Success, isNew to type))
        }, { error ->
            val resolved = ExceptionTransform.resolveError(error)
            loadingState.onNext(Resource(ResourceState.ErrorInfo(resolved.code, resolved.desc), false to type))
        }))
    }

    override fun onCleared() {
        disposables.dispose()
    }

    // Provider sign-ins the page's auth manager runs (activitycenter DispatchingClickListener 7).
    val authRequests = PublishSubject.create<group.deny.snsauth.AuthType>()
    // Signs in with the provider: the page authorizes, then the token logs in here.
    fun login(type: group.deny.snsauth.AuthType) = authRequests.onNext(type)
}
