// Stand-in for the third-party sign-in SDK group.deny.snsauth: the sign-in service. It shows no UI and
// knows no account: a provider sign-in succeeds only for an account that a test handed it first with
// AuthManager.handToken(type, providerToken). It then answers {"token": <a token it issued>}, which the
// backend stand-in accepts (AuthManager.accountOf); otherwise it reports a failure (code -1).
package group.deny.snsauth

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class AuthManager(fragmentManager: FragmentManager, builder: Builder) {
    class Builder(val fragmentManager: FragmentManager) {
        var googleClientId = ""
        var lineChannelId = ""
    }

    class AuthViewModel {
        val authResult = MutableLiveData<AuthResult?>()
    }

    private val authViewModel = AuthViewModel()
    fun getAuthViewModel() = authViewModel

    // The login screen's callbacks: (code, type) on failure, (result, type) on success.
    @JvmField var onSignIn: ((Int, AuthType) -> Unit)? = null
    @JvmField var onSignOut: ((Int, AuthType) -> Unit)? = null
    @JvmField var onSignInSuccessful: ((Map<String, String>, AuthType) -> Unit)? = null

    // The account screen's callbacks.
    @JvmField var onLoading: ((Map<String, String>, AuthType) -> Unit)? = null
    @JvmField var onSuccess: ((Map<String, String>, AuthType) -> Unit)? = null
    @JvmField var onCancel: ((Map<String, String>, AuthType) -> Unit)? = null
    @JvmField var onFailure: ((Map<String, String>, AuthType) -> Unit)? = null

    /** Signs in with the provider for the login screen. */
    fun doLogin(type: AuthType) {
        val token = signIn(type)
        if (token == null) onSignOut?.invoke(-1, type) else onSignInSuccessful?.invoke(mapOf("token" to token), type)
    }

    /**
     * Signs in with the provider for linking or, from the login screen (its Facebook button), for a
     * login; the result also goes to the auth view model and to the login screen's callbacks, as doLogin's.
     */
    fun authorize(type: AuthType) {
        val token = signIn(type)
        val result = if (token == null) AuthResult.Failure(type, emptyMap()) else AuthResult.Success(type, mapOf("token" to token))
        authViewModel.authResult.value = result
        if (token == null) onFailure?.invoke(emptyMap(), type) else onSuccess?.invoke(mapOf("token" to token), type)
        if (token == null) onSignOut?.invoke(-1, type) else onSignInSuccessful?.invoke(mapOf("token" to token), type)
    }

    companion object {
        private val accounts = ConcurrentHashMap<AuthType, String>()
        private val issued = ConcurrentHashMap<String, Pair<AuthType, String>>()

        /** A test's call: the provider account that the next sign-in with [type] finds. */
        @JvmStatic
        fun handToken(type: AuthType, providerToken: String) {
            accounts[type] = providerToken
        }

        /** The provider account a test handed for [type] and no sign-in has taken yet, or null. */
        @JvmStatic
        fun handedAccount(type: AuthType): String? = accounts[type]

        /** The provider and account behind a token this service issued, or null for any other token. */
        @JvmStatic
        fun accountOf(token: String): Pair<AuthType, String>? = issued[token]

        private fun signIn(type: AuthType): String? = accounts.remove(type)?.let { account ->
            "sns-${UUID.randomUUID()}".also { issued[it] = type to account }
        }
    }
}
