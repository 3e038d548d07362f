/*
 * Shows which Google, Facebook, Line and Apple sign-ins and which email are tied to the account,
 * and lets the user link or unlink them. In onViewCreated the fragment subscribes to the view
 * model's subjects. Bound-account lists go to setUpBindAccounts, bind and unbind results go to
 * their handlers, and user info goes to setUpUser. Linking runs from viewModel.link through
 * linkRequests into authManager.authorize, and a successful sign-in comes back as
 * viewModel.bindAccount with the token. Unlinking goes through showUnbindDialog, whose confirm
 * calls viewModel.unbindPlatform. That dialog reads the shared state bindCount, hasApple and user,
 * so the account list and user must have arrived first.
 */
package app.framework.common.ui.settings.account

import app.framework.common.ui.activitycenter.DispatchingClickListener
import app.framework.common.ui.activitycenter.ActionClickListener
import app.framework.common.ui.bookdetail.topfans.ViewClickDispatcher
import app.framework.common.ui.bookdetail.ClickDispatcher
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import app.framework.common.BaseBindingFragment
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdActivity
import app.framework.common.ui.settings.email.changeemail.ChangeEmailActivity

import com.meetstory.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker

import app.ui.binding.AccountSettingBinding

import dialog.LoadingDialog

import group.deny.snsauth.AuthManager
import group.deny.snsauth.AuthType

import io.reactivex.android.schedulers.AndroidSchedulers

import app.mapper.formatEmail

import app.model.AccountList
import app.model.User

import network.NetworkConstants

import org.json.JSONObject

import resource.Resource
import resource.ResourceState

import toast.ToastUtils

/**
 * Implements ScreenAutoTracker so the analytics SDK reports this screen as "account_settings"
 * through getScreenUrl and getTrackProperties.
 */
class AccountSettingFragment : BaseBindingFragment<AccountSettingBinding>(), ScreenAutoTracker {
    /**
     * Created lazily through ViewModelProvider with this fragment as owner, so repeated reads
     * return the same instance for the fragment's lifetime.
     */
    private val viewModel: AccountSettingViewModel by lazy {
        ViewModelProvider(this, AccountSettingViewModel.Factory())
            .get(AccountSettingViewModel::class.java)
    }
    /**
     * Size of the last account list, or 0 when it was null; duplicate sites would each be counted.
     */
    private var bindCount = 0
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Set only by setUpUser; reading it through mUser or showUnbindDialog before userInfoSubject
     * has emitted throws UninitializedPropertyAccessException.
     */
    private lateinit var user: User
    val mUser: User get() = user
    private var hasApple = false

    /**
     * Built on first use, which is the linkRequests subscription or the callback setup in
     * onViewCreated; it uses the child fragment manager and the Google and Line ids from string
     * resources.
     */
    val authManager: AuthManager by lazy {
        val fragmentManager = childFragmentManager
        val builder = AuthManager.Builder(fragmentManager)
        builder.googleClientId = getString(R.string.google_client_id)
        builder.lineChannelId = getString(R.string.line_channel_id)
        AuthManager(fragmentManager, builder)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): AccountSettingBinding =
        AccountSettingBinding.bind(inflater.inflate(R.layout.fragment_account_settings, container, false))


    /**
     * Counts a verified, non-empty email as a remaining way to sign in. For example, with no such
     * email and bindCount 1, the first branch hides cancel. Unlinking "apple" while an email
     * exists shows the Apple text with cancel. With no email and bindCount 2 including Apple,
     * unlinking Google hides cancel.
     */
    private fun showUnbindDialog(platform: String) {
        val dialog = UnbindConfirmDialog()
        val hasEmail = user.emailVerify && user.email.isNotEmpty()
        // The message and whether cancelling is allowed depend on which sign-in methods remain
        if (!hasEmail && bindCount <= 1) {
            dialog.message = getString(R.string.account_unbind_dialog_other_without_apple).format(platform)
            dialog.useConfirmText = true
            dialog.hideCancel = true
        } else if (platform == "apple") {
            dialog.message = getString(R.string.account_unbind_dialog_apple)
            dialog.useConfirmText = true
            dialog.hideCancel = false
        } else if (!hasEmail && bindCount == 2 && hasApple) {
            dialog.message = getString(R.string.account_unbind_dialog_other_with_apple).format(platform)
            dialog.useConfirmText = true
            dialog.hideCancel = true
        } else if (hasEmail || bindCount != 1) {
            dialog.message = getString(R.string.account_unbind_dialog_des)
            dialog.useConfirmText = true
            dialog.hideCancel = false
        } else {
            dialog.message = getString(R.string.account_unbind_dialog_other_without_apple).format(platform)
            dialog.useConfirmText = true
            dialog.hideCancel = true
        }
        // Nothing is unbound until the user confirms; the outcome comes back through
        // unbindResultSubject to unbindPlatformHandler.
        dialog.callback = object : UnbindConfirmDialog.Callback {
            override fun onConfirm() {
                viewModel.unbindPlatform(platform)
            }
        }
        dialog.showDialog(childFragmentManager, "UnbindConfirmDialog")
    }

    /**
     * Works in two passes: the loop writes "(nick)" for each linked site, then the flags clear the
     * names of unlinked sites and set every switch. A null list clears every row and hides Apple.
     */
    private fun setUpBindAccounts(accounts: List<AccountList>?) {
        bindCount = accounts?.size ?: 0
        if (accounts != null) {
            accounts.forEach {
                when (it.site) {
                    "google" -> {
                        binding.googleName.text = "(%s)".format(it.nick)
                    }
                    "facebook" -> {
                        binding.facebookName.text = "(%s)".format(it.nick)
                    }
                    "line" -> {
                        binding.lineName.text = "(%s)".format(it.nick)
                    }
                    "apple" -> {
                        binding.linkToApple.visibility = View.VISIBLE
                        // An empty Apple nickname shows as blank instead of "()".
                        binding.appleName.text = if (it.nick.isEmpty()) {
                            ""
                        } else {
                            "(%s)".format(it.nick)
                        }
                    }
                }
            }

        }

        // siteList is null when accounts is null, so each contains check falls back to false.
        val siteList = accounts?.map { it.site }
        val googleIsBind = siteList?.contains("google") ?: false
        val facebookIsBind = siteList?.contains("facebook") ?: false
        val lineIsBind = siteList?.contains("line") ?: false

        hasApple = siteList?.contains("apple") ?: false


        // Clearing here removes a nickname left from an earlier call, since the loop only writes
        // names for sites that are still linked.
        if (!googleIsBind) {
            binding.googleName.text = ""
        }
        binding.googleSwitch.isChecked = googleIsBind


        if (!facebookIsBind) {
            binding.facebookName.text = ""
        }
        binding.facebookSwitch.isChecked = facebookIsBind

        if (!lineIsBind) {
            binding.lineName.text = ""
        }
        binding.lineSwitch.isChecked = lineIsBind


        // The Apple row is shown only while Apple is linked; this screen offers unlinking for
        // Apple but no linking.
        if (!hasApple) {
            binding.appleName.text = ""
            binding.linkToApple.visibility = View.GONE
        } else {
            binding.linkToApple.visibility = View.VISIBLE
        }
        binding.appleSwitch.isChecked = hasApple
    }

    override fun getScreenUrl(): String = "account_settings"
    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "account_settings")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            binding.linkToGoogle.visibility = View.VISIBLE
        } catch (e: ClassNotFoundException) {
            binding.linkToGoogle.visibility = View.GONE
        }
        loadingDialog = LoadingDialog(requireContext())

        binding.toolbar.setNavigationOnClickListener(ViewClickDispatcher(this, 15))

        // The Line row is hidden, although it still gets a click listener further down.
        binding.linkToLine.visibility = View.GONE
        binding.emailLayout.setOnClickListener(ClickDispatcher(this, 23))
        // Opens ChangeEmailActivity with the extra "type_key_code_type" set to "reset_pass";
        // setUpUser decides whether this row is visible.
        view.findViewById<View>(R.id.reset_password)!!.setOnClickListener {
            startActivity(Intent(requireContext(), ChangeEmailActivity::class.java).putExtra("type_key_code_type", "reset_pass"))
        }

        binding.linkToFacebook.setOnClickListener {
            showUnbindDialog("facebook")
        }

        binding.linkToGoogle.setOnClickListener(ActionClickListener(this, 17))

        binding.linkToLine.setOnClickListener(DispatchingClickListener(this, 18))
        // Each AuthType emitted by the view model starts that platform's sign-in; this
        // subscription goes into disposables with the others.
        disposables.add(viewModel.linkRequests.subscribe { authManager.authorize(it) })

        binding.linkToApple.setOnClickListener {
            showUnbindDialog("apple")
        }

        // hide() exposes the subject only as an Observable, and observeOn moves delivery to the
        // main thread because every handler writes to views.
        val getBindAccount = viewModel.bindAccountsSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                setUpBindAccounts(it)
            }

        val refreshBindAccount = viewModel.bindResultSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                refreshBindAccountHandler(it)
            }
            .subscribe()

        val unbindPlatform = viewModel.unbindResultSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                unbindPlatformHandler(it)
            }
            .subscribe()

        val userInfo = viewModel.userInfoSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                setUpUser(it)
            }

        // All four UI subscriptions are held in the same disposables container as linkRequests.
        disposables.addAll(getBindAccount, refreshBindAccount, unbindPlatform, userInfo)

        authManager.run {
            // Every sign-in outcome dismisses the loading dialog; a successful sign-in leads to a
            // bind request, whose Loading state shows the dialog again.
            onLoading = { _, _ ->
                loadingDialog.dismiss()
            }
            onFailure = { _, _ ->
                loadingDialog.dismiss()
                ToastUtils.showToast(requireContext(), getString(R.string.link_in_failed))
            }
            // Maps the auth type to the site string the view model expects; a missing "token"
            // entry is sent as an empty string, and other types such as Apple are ignored.
            onSuccess = { userToken, authType ->
                when (authType) {
                    AuthType.AUTH_TYPE_GOOGLE -> viewModel.bindAccount("google", userToken["token"] ?: "")
                    AuthType.AUTH_TYPE_FACEBOOK -> viewModel.bindAccount("facebook", userToken["token"] ?: "")
                    AuthType.AUTH_TYPE_LINE -> viewModel.bindAccount("line", userToken["token"] ?: "")
                    else -> {}
                }
            }
        }
    }

    /**
     * Handles the link result: Loading shows the dialog with the linking text, Success toasts and
     * redraws from the returned list, and an error toasts the message NetworkConstants builds from
     * its code and text.
     */
    private fun refreshBindAccountHandler(res: Resource<List<AccountList>>) {
        when (res.state) {
            ResourceState.Loading -> {
                loadingDialog.message = getString(R.string.account_linking)
                loadingDialog.show()
            }
            ResourceState.Success -> {
                loadingDialog.dismiss()
                ToastUtils.showToast(requireContext(), "Bind account successful")
                setUpBindAccounts(res.data)
            }
            is ResourceState.ErrorInfo -> {
                loadingDialog.dismiss()
                ToastUtils.showToast(
                    requireContext(),
                    NetworkConstants.errorMessage(
                        requireContext(),
                        res.state.code,
                        res.state.message
                    )
                )
            }
            else -> {}
        }

    }

    /**
     * The payload here is a String, so Success redraws from viewModel.bindAccounts instead of
     * res.data; no loading dialog is shown while unbinding.
     */
    private fun unbindPlatformHandler(res: Resource<String>) {
        when (res.state) {
            ResourceState.Loading -> {
            }
            ResourceState.Success -> {
                setUpBindAccounts(viewModel.bindAccounts)
                ToastUtils.showToast(requireContext(), "Unbind successfully")
            }
            is ResourceState.ErrorInfo -> {
                ToastUtils.showToast(
                    requireContext(),
                    NetworkConstants.errorMessage(
                        requireContext(),
                        res.state.code,
                        res.state.message
                    )
                )
            }
            else -> {}
        }

    }

    /**
     * Stores the user for showUnbindDialog. The reset-password row and masked email appear only
     * when the email is verified and non-empty; otherwise the row shows the connect-email prompt.
     */
    private fun setUpUser(user: User) {
        this.user = user
        binding.root.findViewById<View>(R.id.reset_password)!!.visibility =
            if (user.emailVerify && user.email.isNotEmpty()) View.VISIBLE else View.GONE
        if (user.emailVerify && user.email.isNotEmpty()) {
            binding.emailText.text = formatEmail(user.email)
        } else {
            binding.emailText.text = getString(R.string.account_email_to_connect)
        }
    }

    companion object {
        /** No flag set. */
        const val UNSET_FLAG = 0
    }

    /** The loading dialog, as ViewClickListener 19 (the Facebook row) shows it. */
    val mLoadingDialog: LoadingDialog get() = loadingDialog

    /** Unbinding a linked platform (ViewClickListener 19): asks first, as the other rows do. */
    fun unBindThirdAccount(platform: String) = showUnbindDialog(platform)
    // Unbinding a platform asks first (the row of a linked platform).
    fun unbindAccount(platform: String) = showUnbindDialog(platform)
    // The same, under the line row's name.
    fun unlinkAccount(platform: String) = showUnbindDialog(platform)
    // The page's view model.
    fun viewModel() = viewModel
    // The link click (epoxy_models/DispatchingClickListener 19): the platform's sign-in links it, where the app has one.
    fun bindAccount(platform: String) {
        // Builds the enum name from the platform, so "line" becomes "AUTH_TYPE_LINE". uppercase()
        // is locale-independent, and a platform with no matching AuthType does nothing.
        group.deny.snsauth.AuthType.values().find { it.name == "AUTH_TYPE_" + platform.uppercase() }?.let { viewModel.link(it) }
    }
}
