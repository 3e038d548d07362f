// Stand-in for BRVAH 2.x adapter members that the served BRVAH 3.0.14 lacks, built on 3.x.
package com.chad.library.adapter.base

import androidx.recyclerview.widget.RecyclerView

/** 2.x bound the adapter to its list by hand; 3.x binds when the list takes the adapter. */
fun BaseQuickAdapter<*, *>.bindToRecyclerView(recyclerView: RecyclerView) {
    if (recyclerView.adapter !== this) recyclerView.adapter = this
}

/** 2.x's load-more calls on the adapter; 3.x keeps them in the load-more module of an adapter that has one. */
fun BaseQuickAdapter<*, *>.disableLoadMoreIfNotFullPage() {
    loadMoreModule.isEnableLoadMoreIfNotFullPage = false
}

fun BaseQuickAdapter<*, *>.setOnLoadMoreListener(listener: () -> Unit, recyclerView: RecyclerView) {
    bindToRecyclerView(recyclerView)
    loadMoreModule.setOnLoadMoreListener { listener() }
}

fun BaseQuickAdapter<*, *>.loadMoreComplete() = loadMoreModule.loadMoreComplete()

fun BaseQuickAdapter<*, *>.loadMoreEnd() = loadMoreModule.loadMoreEnd()
