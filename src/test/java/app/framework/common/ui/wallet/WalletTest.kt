/*
 * Tests the wallet page reached through the app link that Mine's menu uses. The link is resolved
 * through the package manager rather than by naming a class, so the test also covers the intent
 * filter. After sign-in the page shows the coin and voucher balances from the account refresh, and
 * top-up starts `PayActivity` tagged with the source page "wallet".
 */
package app.framework.common.ui.wallet

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import app.framework.common.ui.payment.PayActivity
import com.meetstory.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WalletTest : BackendTestBase() {
    @Suppress("UNCHECKED_CAST")
    @Test
    fun theWalletShowsTheBalanceAndTopUpOpensThePayPage() {
        val main = AppScreen.launch()
        // Signing in after the launch means the wallet's own refresh is what brings in the
        // balances.
        signIn()
        // Mine's menu entry: the app link under the app's scheme and host
        val link = Intent("example.intent.action.NAVIGATION", Uri.parse("meetstory://app/wallet"))
            .setPackage(main.packageName).addCategory(Intent.CATEGORY_DEFAULT)
        // Resolving the link finds whichever activity declares the action, scheme and host; this
        // fails if the filter does not match.
        val target = main.packageManager.resolveActivity(link, 0)!!.activityInfo.name
        val wallet = Robolectric.buildActivity(Class.forName(target) as Class<Activity>, link).setup().get()
        val root = wallet.window.decorView
        // The 50 coins are the signed-in user's balance in the backend.
        AppScreen.waitUntil { root.findViewById<TextView>(R.id.tv_coin_count)?.text == "50" }
        assertEquals("Coins", root.findViewById<TextView>(R.id.tv_coin_label)!!.text)
        // the vouchers' balance comes with the same account refresh
        assertEquals("24 Vouchers", "${root.findViewById<TextView>(R.id.tv_voucher_count)!!.text} ${root.findViewById<TextView>(R.id.tv_voucher_label)!!.text}")
        root.findViewById<TextView>(R.id.btn_top_up)!!.performClick()
        val started = shadowOf(wallet).nextStartedActivity
        assertEquals(PayActivity::class.java.name, started.component!!.className)
        // The pay page gets the "source_page" extra "wallet".
        assertEquals("wallet", started.getStringExtra("source_page"))
    }
}
