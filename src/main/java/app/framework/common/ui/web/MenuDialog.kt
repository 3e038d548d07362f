/*
 * Shows a dialog pinned to the bottom of the screen with fixed web-page actions and a horizontal
 * strip of extra entries. The fixed buttons report an Action through onActionSelected, and strip
 * entries hand their Bundle to onItemClick. The host assigns both callbacks, and taps do nothing
 * while a callback is null. The strip contents and the heading come from a ReportWebViewViewModel2
 * shared at activity scope, so the dialog mirrors whatever the activity's model publishes.
 */
package app.framework.common.ui.web

import app.framework.common.ui.bookdetail.topfans.ViewClickDispatcher
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meetstory.app.R
import databinding.ExternalWebMenuDialogBinding
import image.ImageLoader

class MenuDialog : DialogFragment() {
    @JvmField var onActionSelected: ((Action) -> Unit)? = null
    var onItemClick: ((Bundle) -> Unit)? = null

    private val viewModel: ReportWebViewViewModel2 by activityViewModels()
    lateinit var mBinding: ExternalWebMenuDialogBinding

    companion object {
        const val DEFAULT_INDEX = 0
        // The class's flag, as topfans/ViewClickDispatcher 18 reads it.
        const val DEFAULT_FLAG = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // mBinding is lateinit and is set only here, so any use of it before onCreateView throws.
        mBinding = ExternalWebMenuDialogBinding.bind(inflater.inflate(R.layout.external_web_menu_dialog, container, false))
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart: it is stretched to full width, sized to its content,
        // anchored to the bottom and given no background of its own.
        dialog?.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BottomSheetEditStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Forward is the only button delegated to ViewClickDispatcher rather than to
        // onActionSelected.
        mBinding.forward.setOnClickListener(ViewClickDispatcher(this, 18))
        mBinding.copyLink.setOnClickListener { onActionSelected?.invoke(Action.COPY_LINK)  }
        mBinding.refresh.setOnClickListener { onActionSelected?.invoke(Action.REFRESH) }
        mBinding.report.setOnClickListener { onActionSelected?.invoke(Action.REPORT) }
        mBinding.openWithBrowser.setOnClickListener { onActionSelected?.invoke(Action.OPEN_WITH_BROWSER) }

        mBinding.externalList.adapter = externalAdapter
        mBinding.externalList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // Each emission replaces the whole list rather than merging, and the strip's container is
        // hidden when the new list is empty.
        viewModel.menuItems.observe(this, Observer {
            externalAdapter.items.clear()
            externalAdapter.items.addAll(it)
            externalAdapter.notifyDataSetChanged()
            mBinding.externalView.visibility = if(externalAdapter.items.isNotEmpty()) View.VISIBLE else View.GONE
        })
        viewModel.title.observe(this, Observer {
            mBinding.menuTitle.text = it
        })
    }

    class MenuAdapter(private val onClick: (Bundle) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The observer in onViewCreated fills this list; the adapter keeps no copy of its own.
         */
        val items = arrayListOf<Bundle>()
        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ) = MenuItemHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.external_web_menu_item, parent, false),onClick
        )

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as MenuItemHolder).apply {
                items[position].let {
                    item = it
                    // Each Bundle is read by its "icon" and "title" keys; getString yields null
                    // for a missing key, which leaves the title text empty.
                    ImageLoader.with(icon).load(it.getString("icon")).into(icon)
                    title.text = it.getString("title")
                }
            }
        }
    }

    class MenuItemHolder(view: View, internal val onClick: (Bundle) -> Unit) :
        RecyclerView.ViewHolder(view) {
        val icon: ImageView = ViewCompat.requireViewById(itemView, R.id.icon)
        val title: TextView = ViewCompat.requireViewById(itemView, R.id.title)

        companion object {
            const val DEFAULT_POSITION = 0
        }

        /**
         * Set on every bind; the click listener reads it at tap time, so a recycled holder reports
         * the Bundle it currently shows, and a tap before the first bind is ignored.
         */
        var item: Bundle? = null

        init {
            itemView.setOnClickListener { item?.let { onClick(it) } }
        }

    }

    /**
     * Created on first use in onViewCreated; the lambda reads onItemClick at each click, so the
     * host may assign it after the view is built.
     */
    private val externalAdapter: MenuAdapter by lazy { MenuAdapter({
        onItemClick?.invoke(it)
    }) }
}
