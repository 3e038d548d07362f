/*
 * Opens ReadingPreferenceActivity from the profile fragment's context when clicked. It then logs a
 * reading-preference event to the Facebook logger and the analytics tracker, and reports the view
 * click to Sensors Data. The activity is started before any logging, so a missing logger throws
 * only after navigation has been requested. In that case the Sensors Data call is skipped.
 */
package app.framework.common.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.framework.common.ui.reading_preference.ReadingPreferenceActivity;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import group.deny.app.analytics.AnalyticsHolder;

public final class ReadingPrefClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        ProfileFragment.Companion companion = ProfileFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ReadingPreferenceActivity.Companion activityCompanion = ReadingPreferenceActivity.Companion;
        Context requireContext = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // A plain explicit Intent with no extras. requireContext above throws if the fragment is
        // detached, before anything starts.
        requireContext.startActivity(new Intent(requireContext, ReadingPreferenceActivity.class));
        AnalyticsHolder.FbLogger appEventsLogger = AnalyticsHolder.mFbLogger;
        // mFbLogger is checked first and mAnalytics only inside that branch, so with both unset
        // the exception names mFbLogger.
        if (appEventsLogger != null) {
            appEventsLogger.logEvent("reading_pref_click", null);
            AnalyticsHolder.Tracker platformAnalytics = AnalyticsHolder.mAnalytics;
            if (platformAnalytics != null) {
                platformAnalytics.logReadingPrefClick();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mAnalytics");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mFbLogger");
            throw null;
        }
        // Reached only when both analytics holders are set, since a missing one throws above.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public ReadingPrefClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }
}
