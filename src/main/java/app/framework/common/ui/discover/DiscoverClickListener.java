/*
 * Handles a tap on a Discover tab by moving the fragment's view pager to the page index this
 * listener was built with, then reports the click to the Sensors Data analytics helper. The
 * fragment's binding is read twice and must be non-null each time, so a tap after the fragment's
 * view is gone throws instead of paging.
 */
package app.framework.common.ui.discover;

import android.view.View;

import app.framework.common.BaseFragment;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import databinding.FragmentDiscoverBinding;

public final class DiscoverClickListener implements View.OnClickListener {
    public final DiscoverFragment fragment;
    /**
     * Target page index in the pager, fixed for the listener's lifetime.
     */
    public final int position;

    public DiscoverClickListener(DiscoverFragment discoverFragment, int i) {
        this.fragment = discoverFragment;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        BaseFragment fragment = this.fragment;
        int position = this.position;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ViewBinding binding = fragment.getBinding();
        Intrinsics.checkNotNull(binding);
        int currentItem = ((FragmentDiscoverBinding) binding).viewPager.getCurrentItem();
        ViewBinding pageBinding = fragment.getBinding();
        Intrinsics.checkNotNull(pageBinding);
        // Scroll smoothly only when moving to a neighbouring page
        ((FragmentDiscoverBinding) pageBinding).viewPager.setCurrentItem(position, Math.abs(currentItem - position) == 1);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
