/*
 * ItemTouchHelper callback that lets items of the two library adapters be dragged in any
 * direction, swapping them in the adapter data as they pass over others. onSelectedChanged records
 * the drag state, then enlarges and lifts the dragged view. The first onMove of a drag saves the
 * start position, and each move updates the end position. On return to idle, the view is reset and
 * the listener notified, and onFolderOrderChanged receives both positions and sortKey if they
 * differ.
 */
package app.framework.common.ui.library

import android.animation.ObjectAnimator
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.model.ExtendBookShelf
import java.util.Collections

class ItemDragCallback(val adapter: BaseQuickAdapter<ExtendBookShelf, BaseViewHolder>, val listener: OnItemActionListener) : ItemTouchHelper.Callback() {

	companion object {
		private const val DIR_UP_DOWN_LEFT_RIGHT = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
	}

	var draggedView: View? = null
	var dragStartPosition = 0
	var dragEndPosition = 0
	var dragState = 0
	/**
	 * Passed unchanged to onFolderOrderChanged; this class never assigns it.
	 */
	var sortKey = ""

	override fun onMove(recyclerView: RecyclerView,
						viewHolder: RecyclerView.ViewHolder,
						target: RecyclerView.ViewHolder): Boolean {
		val fromPosition: Int = viewHolder.adapterPosition
		val toPosition: Int = target.adapterPosition
		when (adapter) {
			is LibrarySelectAdapter -> {
				// Adjacent swaps shift the item one slot at a time. Moving from 1 to 4 swaps 1-2,
				// 2-3 and 3-4, which leaves the item at 4 and moves the old items 2 to 4 back by
				// one.
				if (fromPosition < toPosition) {
					for (i in fromPosition until toPosition) {
						Collections.swap(adapter.data, i, i + 1)
					}
				} else {
					for (i in fromPosition downTo toPosition + 1) {
						Collections.swap(adapter.data, i, i - 1)
					}
				}
				adapter.notifyItemMoved(fromPosition, toPosition)
			}
			is LibraryFolderBookAdapter -> {
				if (fromPosition < toPosition) {
					for (i in fromPosition until toPosition) {
						Collections.swap(adapter.data, i, i + 1)
					}
				} else {
					for (i in fromPosition downTo toPosition + 1) {
						Collections.swap(adapter.data, i, i - 1)
					}
				}
				adapter.notifyItemMoved(fromPosition, toPosition)
			}
		}
		// dragState holds ACTION_STATE_DRAG only until the first move of a drag, so the start
		// position comes from that first move and later moves keep it.
		if (dragState == ItemTouchHelper.ACTION_STATE_DRAG) {
			dragStartPosition = fromPosition
			dragState = 0
		}
		dragEndPosition = toPosition
		return true
	}

	override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, actionState: Int) {
		super.onSelectedChanged(holder, actionState)
		dragState = actionState
		when {
			actionState == ItemTouchHelper.ACTION_STATE_DRAG && holder != null -> {
				draggedView = holder.itemView
				ObjectAnimator.ofFloat(draggedView, View.SCALE_X, 1f, 1.05f).apply {
					duration = 200
				}.start()
				ObjectAnimator.ofFloat(draggedView, View.SCALE_Y, 1f, 1.05f).apply {
					duration = 200
				}.start()
				ObjectAnimator.ofFloat(draggedView, View.TRANSLATION_Y, 0f, 10f).apply {
					duration = 200
				}.start()
				listener.onDragStateChanged()
			}
			actionState == ItemTouchHelper.ACTION_STATE_IDLE -> {
				// Runs only once a drag has set draggedView. The positions and state are then
				// reset so the next drag starts fresh.
				draggedView?.let {
					ObjectAnimator.ofFloat(it, View.SCALE_X, 1f, 1f).apply {
						duration = 200
					}.start()
					ObjectAnimator.ofFloat(it, View.SCALE_Y, 1f, 1f).apply {
						duration = 200
					}.start()
					ObjectAnimator.ofFloat(it, View.TRANSLATION_Y, 0f, 0f).apply {
						duration = 200
					}.start()
					listener.onDragStateChanged()
					if (dragStartPosition != dragEndPosition) {
						listener.onFolderOrderChanged(dragStartPosition, dragEndPosition, sortKey)
					}
					dragStartPosition = 0
					dragEndPosition = 0
					dragState = 0
				}

			}
		}
	}

	override fun getMovementFlags(recyclerView: RecyclerView,
								  viewHolder: RecyclerView.ViewHolder): Int {
		// Drag is allowed in all four directions so items can cross grid rows and columns; the
		// swipe flags are 0.
		return ItemTouchHelper.Callback.makeMovementFlags(DIR_UP_DOWN_LEFT_RIGHT, 0)
	}

	override fun onSwiped(viewHolder: RecyclerView.ViewHolder,
						  i: Int) {
		//do nothing.
	}
}
