package app.framework.common.ui.rewards.epoxy

import android.view.View
import android.widget.TextView
import app.model.WelfareSign
import com.airbnb.epoxy.EpoxyModel
import com.meetstory.app.R

/** The check-in card: the days with their rewards and the check-in button. */
class MissionCheckInItem(val sign: WelfareSign) : EpoxyModel<View>() {
    var onCheckIn: (() -> Unit)? = null
    var signButton: View? = null

    init {
        id("MissionCheckInItem")
    }

    override fun getDefaultLayout(): Int = R.layout.mission_check_in_item

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.mission_check_in_days)!!.text = sign.welfareList.joinToString("   ") {
            view.context.getString(R.string.mission_check_in_day, it.signedDay, it.premium)
        }
        // The day to check in is the first one not signed yet; a signed one only tracks the click (ReaderPopupClickListener's check-in kind).
        val day = sign.welfareList.firstOrNull { it.status != "signed" } ?: sign.welfareList.lastOrNull()
        signButton = view.findViewById<View>(R.id.mission_check_in)!!.apply {
            setOnClickListener(day?.let { app.framework.common.ui.reader.ReaderPopupClickListener(it, this@MissionCheckInItem, 1) })
        }
    }

    override fun equals(other: Any?): Boolean = other is MissionCheckInItem && other.sign == sign

    override fun hashCode(): Int = sign.hashCode()
}
