package app.framework.common.ui.payment

import androidx.fragment.app.Fragment
import app.framework.common.ui.reader.RechargeType

/** Opens the top-up store for a page whose balance is short. */
object StoreManager {
    /** The pay page, which goes back by itself once the top-up is done. */
    fun openStoreAuto(fragment: Fragment, type: RechargeType) {
        fragment.startActivity(PayActivity.newIntent(fragment.requireContext(), true, null, "reader", type.eventType))
    }
}
