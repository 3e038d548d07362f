// Stand-in for BRVAH 2.x's SimpleClickListener (the base of its OnItemClickListener and OnItemLongClickListener
// classes), which the served BRVAH 3.0.14 lacks: built on 3.x's adapter listeners.
package com.chad.library.adapter.base.listener

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

abstract class SimpleClickListener {
    open fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {}

    open fun onSimpleItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {}

    open fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {}

    /** 2.x added the listener to the list, beside any other; 3.x takes the clicks from the adapter, so the
     *  listeners already there go on hearing them. */
    fun attachTo(adapter: BaseQuickAdapter<*, *>) {
        val click = adapter.getOnItemClickListener()
        val longClick = adapter.getOnItemLongClickListener()
        val childClick = adapter.getOnItemChildClickListener()
        adapter.setOnItemClickListener { a, v, p -> click?.onItemClick(a, v, p); onSimpleItemClick(a, v, p) }
        adapter.setOnItemLongClickListener { a, v, p -> longClick?.onItemLongClick(a, v, p); onSimpleItemLongClick(a, v, p); true }
        adapter.setOnItemChildClickListener { a, v, p -> childClick?.onItemChildClick(a, v, p); onItemChildClick(a, v, p) }
    }
}
