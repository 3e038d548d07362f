/*
 * Handles a tap on a search hint keyword: it saves that keyword through the fragment's view model
 * on an IO-scheduler thread, then reports the click to analytics.
 */
package app.framework.common.ui.search.hint;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.Completable;

import io.reactivex.schedulers.Schedulers;

public final class SearchHintClickListener implements View.OnClickListener {
    public final SearchHintFragment fragment;

    public final String keyword;

    @Override
    public void onClick(View view) {
        SearchHintViewModel model = this.fragment.getViewModel();
        // The save is started and not waited on, so onClick returns at once; the view model is
        // read fresh on each click rather than stored.
        Completable.fromAction(new SearchHintKeywordRunnable(model, this.keyword)).subscribeOn(Schedulers.io()).subscribe();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public SearchHintClickListener(SearchHintFragment searchHintFragment, String str) {
        this.fragment = searchHintFragment;
        this.keyword = str;
    }
}
