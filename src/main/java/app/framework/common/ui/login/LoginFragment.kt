/*
 * Runs the login screen. Its buttons start Google or LINE sign-in through AuthManager, or open the
 * email login screen. The provider token from onSignInSuccessful goes to SocialLoginViewModel, and
 * the view model's loadingState stream drives the loading dialog, the toasts, the analytics events
 * and closing the screen. A second stream, visitorsAccountList, sets the title and marks it with
 * an icon for the last login type of the first stored account. The authRequests stream lets the
 * view model start a provider login itself. All subscriptions go into the inherited disposables in
 * onViewCreated and are disposed in onDestroyView.
 */
package app.framework.common.ui.login

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseBindingFragment
import app.framework.common.m_2
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.email.LoginEmailFragment
import com.meetstory.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import databinding.LoginFragBinding
import dialog.LoadingDialog
import group.deny.app.analytics.AnalyticsHolder
import group.deny.app.analytics.EventLogger
import group.deny.app.util.HtmlTextFormatter
import group.deny.snsauth.AuthManager
import group.deny.snsauth.AuthType
import io.reactivex.android.schedulers.AndroidSchedulers
import navigation.LoginChecker
import network.NetworkConstants
import org.json.JSONObject
import resource.ResourceState
import services.ServiceChecker
import toast.ToastUtils

class LoginFragment : BaseBindingFragment<LoginFragBinding>(), ScreenAutoTracker {
    /**
     * Scoped to this fragment and built by NewInstanceFactory, so SocialLoginViewModel must have a
     * no-argument constructor. It is created on first access in onViewCreated.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(SocialLoginViewModel::class.java)
    }

    /**
     * The child fragment manager is passed both directly and to the Builder, along with the Google
     * client id and LINE channel id from resources. getString needs an attached fragment, so this
     * must not be touched before attachment.
     */
    private val mAuthManager: AuthManager by lazy {
        AuthManager(
            childFragmentManager,
            AuthManager.Builder(childFragmentManager).apply {
                googleClientId = getString(R.string.google_client_id)
                lineChannelId = getString(R.string.line_channel_id)
            }
        )
    }
    /**
     * Is false when there are no arguments or no key. When true, the toolbar shows a menu instead
     * of a navigation icon, and closing pops the back stack instead of calling onBackPressed.
     */
    private val mShowSkip: Boolean by lazy {
        arguments?.getBoolean("show_skip", false) ?: false
    }
    /**
     * Read from the host activity's intent and empty when absent. Only a non-blank value is handed
     * to LoginChecker.navigate after a successful login.
     */
    private val loginUri: String by lazy {
        requireActivity().intent.getStringExtra("login_uri") ?: ""
    }
    /**
     * Defaults to "other" and is sent as the source of every login analytics event.
     */
    private val source: String by lazy {
        requireActivity().intent.getStringExtra("source_page") ?: "other"
    }

    /**
     * Assigned in onViewCreated. The stream handlers and the AuthManager callbacks that dismiss it
     * must not run before then.
     */
    lateinit var mLoadingDialog: LoadingDialog

    /**
     * These public accessors expose the lazy AuthManager and view model to holders of this
     * fragment, and the first access creates them.
     */
    val authManager get() = mAuthManager

    fun viewModel() = mViewModel

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LoginFragBinding {
        // Inflated without attaching, because the fragment framework attaches the returned root
        // itself.
        return LoginFragBinding.bind(
            inflater.inflate(R.layout.login_frag, container, false)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Swallow clicks on the background
        mBinding.root.setOnClickListener(LoginClickListener.INSTANCE)
        ServiceChecker.instance.check(requireContext())
        // The Google row is always shown and the LINE row hidden, although the LINE button keeps
        // its click listener.
        mBinding.groupGoogle.visibility = View.VISIBLE
        mBinding.groupLine.visibility = View.GONE
        mLoadingDialog = LoadingDialog(requireContext())
        // The tip's current text is parsed as markup, and its link clicks go to HtmlLinkListener.
        // LinkMovementMethod is required for the formatted link spans to receive taps.
        HtmlTextFormatter(mBinding.loginTip.text.toString())
            .apply {
                parse()
                linkListener = HtmlLinkListener(this@LoginFragment)
            }
            .let {
                mBinding.loginTip.movementMethod = LinkMovementMethod.getInstance()
                mBinding.loginTip.text = it.format(requireContext(), 0)
            }
        // In skip mode the back arrow is removed, and any menu item pops the top entry of the
        // activity's back stack.
        if (mShowSkip) {
            mBinding.toolbar.navigationIcon = null
            mBinding.toolbar.inflateMenu(R.menu.login_menu)
            mBinding.toolbar.setOnMenuItemClickListener {
                requireActivity()
                    .supportFragmentManager
                    .popBackStack()
                true
            }
        }
        mBinding.toolbar.setNavigationOnClickListener {
            requireActivity()
                .onBackPressed()
        }
        mBinding.loginEmail.setOnClickListener { openEmailLogin() }
        // Continuing as a visitor finishes the activity without calling setResult, so the caller
        // gets the default RESULT_CANCELED.
        mBinding.loginVisitor.setOnClickListener {
            requireActivity().finish()
        }
        mBinding.loginLine.setOnClickListener {
            mAuthManager.doLogin(AuthType.AUTH_TYPE_LINE)
        }
        mBinding.loginGoogle.setOnClickListener {
            mAuthManager.doLogin(AuthType.AUTH_TYPE_GOOGLE)
        }
        mBinding.loginFacebook.setOnClickListener(app.framework.common.ui.bookdetail.ViewClickListener(this, 8))
        // hide() exposes the stream as a plain Observable. observeOn moves handling to the main
        // thread because it touches the dialog, toasts and views.
        val resultDisposable = mViewModel
            .loadingState
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                when {
                    it.state == ResourceState.Loading -> {
                        mLoadingDialog.message = getString(R.string.sign_in_signing)
                        mLoadingDialog.show()
                    }
                    it.state == ResourceState.Success -> {
                        mLoadingDialog.dismiss()
                        ToastUtils.showToast(
                            requireContext(),
                            getString(R.string.sign_in_successful)
                        )
                        AnalyticsHolder.logVisitor()
                        RepositoryProvider.storeInfo?.let { user ->
                            EventLogger.setUserId(user.id)
                        }
                        // A true first flag counts as a new registration and tracks a "register"
                        // event with the login type from the second value. Otherwise a successful
                        // login is logged for the current source.
                        it.data?.let { pair ->
                            if (pair.first) {
                                val properties = JSONObject()
                                properties.put("login_type", pair.second)
                                properties.put("success", true)
                                EventLogger.sensorsApi?.track("register", properties)
                            } else {
                                EventLogger.logLogin(pair.second, true, source, null)
                            }
                        }
                        m_2.u(requireContext())
                        // RESULT_OK is set before any navigation and before the screen closes, so
                        // the caller sees success.
                        requireActivity().setResult(Activity.RESULT_OK)
                        if (loginUri.isNotBlank()) {
                            LoginChecker().navigate(
                                requireContext(),
                                loginUri,
                                source
                            )
                        }
                        // The same closing rule as the toolbar: pop the back stack in skip mode,
                        // otherwise go back.
                        if (mShowSkip) {
                            requireActivity().supportFragmentManager.popBackStack()
                        } else {
                            requireActivity().onBackPressed()
                        }
                    }
                    it.state is ResourceState.ErrorInfo -> {
                        mLoadingDialog.dismiss()
                        ToastUtils.showToast(
                            requireContext(),
                            (it.state as ResourceState.ErrorInfo).let { failed ->
                                NetworkConstants.getErrorMessage(
                                    requireContext(),
                                    failed.code,
                                    failed.message
                                )
                            }
                        )
                        // Codes -1 and -2 get the prefix "n~" and every other code gets "s~". For
                        // example, -1 gives "n~-1" and 500 gives "s~500". The failure is logged
                        // only when data carries the login type pair.
                        val errStr = (it.state as ResourceState.ErrorInfo).code
                        val error = when (errStr) {
                            (-2),
                            (-1) -> "n~$errStr"
                            else -> "s~$errStr"
                        }
                        it.data?.let { pair ->
                            EventLogger.logLogin(pair.second, false, source, error)
                        }
                    }
                }
            }
            .subscribe()
        disposables.add(resultDisposable)

        val historyUsersDisposable = mViewModel
            .visitorsAccountList
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { result ->
                if (result.isEmpty()) {
                    mBinding.loginTitle.setText(R.string.login_hi)
                } else {
                    mBinding.loginTitle.setText(R.string.sign_in_title)
                    val user = result[0]
                    // lastLoginType 2 picks the LINE icon, 3 Google, 4 Facebook and 6 email. Any
                    // other value, such as 1 or 5, falls back to the Google icon.
                    val drawable: Drawable? = when (user.lastLoginType) {
                        2 ->
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_login_history_line
                            )
                        3 ->
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_login_history_google
                            )
                        4 ->
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_login_history_facebook
                            )
                        6 ->
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_login_history_email
                            )
                        else ->
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_login_history_google
                            )
                    }
                    // setCompoundDrawables draws with the drawable's existing bounds, so the
                    // bounds are set to its minimum size first. Without them the icon would have
                    // empty bounds.
                    if (drawable != null) {
                        drawable.setBounds(
                            0,
                            0,
                            drawable.minimumWidth,
                            drawable.minimumHeight
                        )
                    }
                    mBinding.loginTitle.setCompoundDrawables(null, null, drawable, null)
                }
            }
            .subscribe()
        disposables.add(historyUsersDisposable)
        // Each AuthType emitted by the view model starts that provider's sign-in. This
        // subscription has no observeOn of its own.
        disposables.add(mViewModel.authRequests.subscribe { mAuthManager.doLogin(it) })

        // The onSignIn and onSignOut callbacks both dismiss the dialog and log a failed login with
        // a "t~" code. Only onSignOut also shows the failure toast.
        mAuthManager.onSignIn = { code, type ->
            mLoadingDialog.dismiss()
            EventLogger.logLogin(authTypeName(type), false, source, "t~$code")
        }
        mAuthManager.onSignOut = { code, type ->
            mLoadingDialog.dismiss()
            ToastUtils.showToast(requireContext(), getString(R.string.sign_in_failed))
            EventLogger.logLogin(authTypeName(type), false, source, "t~$code")
        }
        // The token map's "token" entry is passed on, or an empty string if it is missing. Twitter
        // tokens are ignored.
        mAuthManager.onSignInSuccessful = { token, type ->
            when (type) {
                AuthType.AUTH_TYPE_GOOGLE ->
                    mViewModel.doGoogleLogin(token["token"] ?: "")
                AuthType.AUTH_TYPE_FACEBOOK ->
                    mViewModel.doFacebookLogin(token["token"] ?: "")
                AuthType.AUTH_TYPE_TWITTER ->
                    Unit
                AuthType.AUTH_TYPE_LINE ->
                    mViewModel.doLineLogin(token["token"] ?: "")
            }
        }
    }

    /**
     * Gives the screen name and the "$title" property reported for this page through
     * ScreenAutoTracker.
     */
    override fun getScreenUrl(): String = "login"

    override fun getTrackProperties(): JSONObject {
        return JSONObject().put(
            "\$title",
            "login"
        )
    }

    override fun onDestroyView() {
        // Disposed before super, so no stream callback touches mBinding after the view is gone.
        disposables.dispose()
        super.onDestroyView()
    }

    /**
     * An exhaustive when over the four AuthType values, giving the names used in the AuthManager
     * failure events.
     */
    private fun authTypeName(type: AuthType) =
        when (type) {
            AuthType.AUTH_TYPE_FACEBOOK -> "facebook"
            AuthType.AUTH_TYPE_GOOGLE -> "google"
            AuthType.AUTH_TYPE_LINE -> "line"
            AuthType.AUTH_TYPE_TWITTER -> "twitter"
        }

    /**
     * The email screen is added over android.R.id.content rather than replacing this one, with a
     * back stack entry of the same name, so back returns here. Its loginSuccessful callback pops
     * one entry and logs the visitor.
     */
    private fun openEmailLogin() {
        requireActivity().supportFragmentManager.commit {
            // The skip flag is copied once and forwarded, so the email screen follows the same
            // toolbar behaviour.
            val showSkip = mShowSkip
            val fragment =
                LoginEmailFragment()
                    .apply {
                        arguments = bundleOf("show_skip" to showSkip)
                        loginSuccessful = {
                            requireActivity()
                                .supportFragmentManager
                                .popBackStack()
                            AnalyticsHolder.logVisitor()
                        }
                    }
            add(android.R.id.content, fragment, "LoginEmailFragment")
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            addToBackStack("LoginEmailFragment")
        }
    }

    companion object {
        /** Read by the merged adapters' kind cases (they only load this class). */
        const val NO_FLAG = 0
        /** Read by the merged adapters' kind cases (they only load this class). */
        @JvmField
        val companionId = 0
        // The back click (epoxy_models/DispatchingClickListener 8): back to the page before.
        @JvmStatic
        fun clickBack(fragment: LoginFragment, v: android.view.View) {
            fragment.requireActivity().onBackPressed()
            // The click is reported to the Sensors auto-track helper after the activity has
            // handled back.
            com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }
}
