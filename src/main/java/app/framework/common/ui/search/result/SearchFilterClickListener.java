/*
 * Stateless click listener for the search result filter, exposed as one shared INSTANCE so any
 * number of views can reuse the same object.
 */
package app.framework.common.ui.search.result;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class SearchFilterClickListener implements View.OnClickListener {
    public static final SearchFilterClickListener INSTANCE = new SearchFilterClickListener();

    // Does nothing but report the click to analytics.
    @Override
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
