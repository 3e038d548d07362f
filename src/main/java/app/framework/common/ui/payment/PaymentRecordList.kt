/*
 * Builds a page view from payment_record_list for a host Fragment. The constructor inflates it,
 * sets the toolbar title and back navigation, and prepares the empty view of the status layout.
 * The host returns root or binding as its view, then calls one of the two show methods when
 * records arrive. Each call clears record_list first, so the latest call wins, and then switches
 * the status layout between empty and content.
 */
package app.framework.common.ui.payment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.framework.common.widgets.DefaultStateHelper
import app.framework.common.widgets.StatusLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.meetstory.app.R

/** The list page of the top-up history and the vouchers: a toolbar with back, then one line a record. */
internal class PaymentRecordList(private val fragment: Fragment, inflater: LayoutInflater, container: ViewGroup?, title: Int) {
    val root: View = inflater.inflate(R.layout.payment_record_list, container, false)
    /**
     * Wraps the already inflated root, so a host that expects a ViewBinding can return it.
     */
    val binding = ViewBinding { root }
    val stateHelper = DefaultStateHelper(root.findViewById<StatusLayout>(R.id.status_layout)).apply {
        setEmptyView(R.drawable.img_list_empty_state, fragment.getString(R.string.there_is_nothing))
    }

    init {
        root.findViewById<Toolbar>(R.id.toolbar)!!.apply {
            setTitle(title)
            setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            // Back is routed to the host Activity, so the fragment must be attached when the icon
            // is clicked.
            setNavigationOnClickListener { fragment.requireActivity().onBackPressed() }
        }
    }

    fun show(lines: List<String>) {
        val list = root.findViewById<LinearLayout>(R.id.record_list)!!
        list.removeAllViews()
        lines.forEach { line ->
            list.addView(TextView(root.context).apply {
                text = line
                setTextColor(root.context.getColor(R.color.payment_text))
                // The padding is in raw pixels, 12 above and 12 below each line.
                setPadding(0, 12, 0, 12)
            })
        }
        if (lines.isEmpty()) stateHelper.showEmpty() else stateHelper.showContent()
    }

    /** Shows the records through the page's own adapter in place of the plain lines. */
    fun show(adapter: BaseQuickAdapter<*, *>) {
        val list = root.findViewById<LinearLayout>(R.id.record_list)!!
        list.removeAllViews()
        list.addView(RecyclerView(root.context).apply {
            layoutManager = LinearLayoutManager(root.context)
            this.adapter = adapter
        })
        // Empty or not is judged from adapter.data at this call only. Rows added later do not
        // switch the status layout.
        if (adapter.data.isEmpty()) stateHelper.showEmpty() else stateHelper.showContent()
    }
}
