// Stand-in for the third-party sign-in SDK group.deny.snsauth: its Google sign-in member. It shows no UI and
// knows no account: its client's sign-in intent carries the Google account that a test handed AuthManager
// (AuthManager.handToken), or none.
package group.deny.snsauth

import android.content.Intent

class GoogleLoginManager {
    fun interface SignInIntentListener {
        fun onResult(intent: Intent)
    }

    class SignInClient {
        val signInIntent: Intent
            get() = Intent(ACTION_SIGN_IN).apply {
                AuthManager.handedAccount(AuthType.AUTH_TYPE_GOOGLE)?.let { putExtra(EXTRA_ACCOUNT, it) }
            }
    }

    @JvmField val mGoogleSignInClient = SignInClient()
    @JvmField var signInIntentListener: SignInIntentListener? = null

    companion object {
        const val ACTION_SIGN_IN = "group.deny.snsauth.GOOGLE_SIGN_IN"
        const val EXTRA_ACCOUNT = "account"
    }
}
