/*
 * Checks that the Mine tab's vouchers entry starts PremiumActivity, then builds that activity from
 * the intent Mine started and waits until its vouchers are listed. The first two rows are checked
 * by view type and a further row by its remaining-count text.
 */
package app.framework.common.ui.payment.premium

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import app.framework.common.ui.mine.MineTabTest
import com.meetstory.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PaymentPremiumTest : BackendTestBase() {
    @Test
    fun minesVouchersOpenTheListWithARowForEachKindOfVoucher() {
        signIn()
        val mine = MineTabTest.openMine()
        mine.findViewById<View>(R.id.clickVouchers)!!.performClick()
        val intent = shadowOf(mine).nextStartedActivity
        assertEquals(PremiumActivity::class.java.name, intent.component!!.className)
        // Built from the captured intent, since Robolectric records started activities but does
        // not launch them.
        val root = Robolectric.buildActivity(PremiumActivity::class.java, intent).setup().get().window.decorView
        AppScreen.waitUntil { AppScreen.shows(root, "Welcome") && AppScreen.shows(root, "4 of 10 left") }
        // The RecyclerView is the first child of record_list, not record_list itself.
        val adapter = (root.findViewById<View>(R.id.record_list) as android.view.ViewGroup).getChildAt(0) as RecyclerView
        // a voucher with a description takes the text row, one without it the plain row
        assertEquals(listOf(2, 1), (0 until 2).map { adapter.adapter!!.getItemViewType(it) })
        AppScreen.find(root, "20 of 20 left")!!
    }
}
