// HighlightImpl's internal members are used directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.framework.common.ui.wallet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseFragment
import app.framework.common.ui.payment.PayActivity
import app.framework.common.ui.payment.log.PaymentLogActivity
import app.framework.common.ui.payment.premium.PremiumActivity
import app.framework.common.ui.subscribe.record.SubscribeRecordActivity
import com.jakewharton.rxbinding3.view.clicks
import com.meetstory.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.ui.binding.WalletLayoutBinding
import group.deny.highlight.HighlightImpl
import app.model.User
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * Shows the signed-in user's coin, voucher and gem balances and routes taps to payment and history
 * screens; balances reach the view through the view model's userSubject, and each resume asks for
 * a fresh balance.
 */
class WalletFragment() : BaseFragment(), ScreenAutoTracker {

    /**
     * Created on first use through the factory, so the provider keeps one view model per fragment
     * that survives view recreation; the first access happens in onViewCreated.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(this, WalletViewModel.WalletViewModelFactory()).get(
            WalletViewModel::class.java
        )
    }
    private val viewModel by viewModelLazy
    /**
     * Holds the view subscriptions; cleared rather than disposed in onDestroyView so the same
     * container accepts new subscriptions when the view is created again.
     */
    private val disposables = CompositeDisposable()

    /**
     * Inflates without attaching to the parent, since the fragment hands the returned root to its
     * container itself.
     */
    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding =
        WalletLayoutBinding.bind(
            inflater.inflate(
                R.layout.fragment_wallet_layout,
                parent,
                false
            )
        )

    /**
     * Screen tracking reports both the title and the screen URL as wallet, the same value passed
     * as sourcePage when opening PayActivity.
     */
    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "wallet")
    override fun getScreenUrl(): String {
        return "wallet"
    }

    override fun onResume() {
        super.onResume()
        // The pushed number is ignored; the emission only triggers a user info request in the view
        // model, which drops it when not logged in and throttles repeats within 300 ms.
        viewModel.balanceSubject.onNext(1)
    }

    override fun onDestroyView() {
        // Cleared before super, so click and user callbacks stop before the base fragment finishes
        // tearing down the view.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The base class exposes a generic ViewBinding; createViewBinding always builds a
        // WalletLayoutBinding, so the cast holds.
        val binding = binding as WalletLayoutBinding

        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        // throttleFirst keeps the first click and drops others for 300 ms, so a double tap opens
        // one popup; the same guard is used on every button below.
        disposables.add(binding.ivWalletHelp.clicks().throttleFirst(300L, TimeUnit.MILLISECONDS).subscribe {
            val highlight = HighlightImpl(this)
            // Balance tips anchored to the help icon.
            val parameter = {
                val builder = ac.b_2()
                builder.b = binding.ivWalletHelp
                builder.c = R.layout.pop_wallet_balance_tips_top
                val constraints = ac.a_2.g_2.a(ac.a_2.c_2)
                builder.j.clear()
                builder.j.addAll(constraints)
                val endOffset = com.bumptech.glide.AppHelpers.dpToPx(-7)
                val topOffset = com.bumptech.glide.AppHelpers.dpToPx(-5)
                builder.i = ac.c_2(0, topOffset, endOffset, 0)
                builder
            }
            // The builder lambda is only invoked and added when highlight.g is false.
            if (!highlight.g) {
                highlight.c.add(listOf(parameter()))
            }
            highlight.f.enableHighlight = false
            highlight.f.interceptBackPressed = true
            highlight.c()
        })

        disposables.add(
            binding.btnTopUp.clicks().throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Navigation runs inside runIfLoggedIn from the base class, as do the three
                    // history buttons below.
                    runIfLoggedIn {
                        startActivity(
                            PayActivity.newIntent(
                                requireContext(),
                                sourcePage = "wallet"
                            )
                        )
                    }
                }
        )

        disposables.add(
            binding.llTopupHistory.clicks().throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe {
                    runIfLoggedIn {
                        val context = requireContext()
                        context.startActivity(Intent(context, PaymentLogActivity::class.java))
                    }
                }
        )

        disposables.add(
            binding.llVouchersHistory.clicks().throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe {
                    runIfLoggedIn {
                        val context = requireContext()
                        context.startActivity(Intent(context, PremiumActivity::class.java))
                    }
                }
        )

        disposables.add(
            binding.llMyUnlock.clicks().throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe {
                    runIfLoggedIn {
                        SubscribeRecordActivity.start(requireContext())
                    }
                }
        )

        // userSubject is a BehaviorSubject, so a recreated view immediately gets the last known
        // user; updates are delivered on the main thread because they write to views.
        disposables.add(
            viewModel.userSubject.hide()
                .observeOn(AndroidSchedulers.mainThread()).subscribe { user ->
                    setUpUser(user)
                }
        )
    }

    private fun setUpUser(user: User) {
        // Without a login nothing is written, leaving the layout's existing text.
        if (viewModel.hasLogin) {
            with(binding as WalletLayoutBinding) {
                tvCoinCount.text = user.coin.toString()
                // Counts above one take the plural string, e.g. coin 3 shows the coins label while
                // coin 1 shows the singular.
                tvCoinLabel.text =
                    if (user.coin > 1) getString(R.string.account_center_header_coins) else getString(
                        R.string.account_center_header_coin
                    )
                tvVoucherLabel.text =
                    if (user.premium > 1) getString(R.string.account_center_header_vouchers) else getString(
                        R.string.account_center_header_voucher
                    )
                tvGemLabel.text =
                    if (user.dedicatedPremium > 1) getString(R.string.account_center_header_gems) else getString(
                        R.string.account_center_header_gem
                    )
                tvVoucherCount.text = user.premium.toString()
                tvGemCount.text = user.dedicatedPremium.toString()
            }
        }
    }

    companion object {

        const val DEFAULT_INDEX = 0
        @JvmField
        var initMarker = 0
        @JvmField
        val classInit = 0

    }

}
