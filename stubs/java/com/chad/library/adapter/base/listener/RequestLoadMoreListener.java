// Stand-in for BRVAH 2.x's BaseQuickAdapter.RequestLoadMoreListener, which the served 3.0.14 lacks: a 3.x
// load-more listener, so a load-more module that takes it asks the 2.x method.
package com.chad.library.adapter.base.listener;

public interface RequestLoadMoreListener extends OnLoadMoreListener {
    void onLoadMoreRequested();

    @Override
    default void onLoadMore() {
        onLoadMoreRequested();
    }
}
